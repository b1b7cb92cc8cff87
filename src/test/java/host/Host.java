/*
 * Runs the app as a scripted session outside any test suite: main hands the steps file path to a
 * JUnit run of Session, prints each failure's trace and exits 0 on success, 1 otherwise. Session
 * starts the local servers, signs the app, installs the process-lifecycle provider and starts
 * MainActivity, then runs each step line through step() and drains the main looper after it. Views
 * are found by resource id name across window roots, topmost first. Session's counters and sets
 * remember what dump and logcat already printed, so each later call prints only what is new.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.evdavik.translator.MainActivity;
import com.evdavik.translator.util.FirebaseMessagingWorker;
import com.google.common.util.concurrent.Futures;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The host program: boots the real App and MainActivity under Robolectric, as a device would, and
 * plays the user and the device from an optional steps file (one step a line, see the README).
 * Not a test: run it with the README's start command.
 */
public final class Host {

    public static void main(String[] args) {
        // Makes Robolectric instrument the Android jars itself instead of using its
        // pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore builds Session itself and passes no arguments, so the steps path travels as a
        // system property; an empty value means the built-in steps.
        System.setProperty("host.steps", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private ActivityController<MainActivity> controller;
        /**
         * Compared by identity, so two equal notifications are still each printed once by dump.
         */
        private final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<>());
        /**
         * Count of spoken texts dump has printed; the speech engine's list only grows.
         */
        private int spokenSeen;
        /**
         * Last printed rate in the engine's stored form, speed times 100; starting at 0 makes the
         * first dump print any nonzero rate.
         */
        private int spokenRate;
        private String lastClip = "";
        /**
         * Index into ShadowLog's growing list up to which logcat has printed.
         */
        private int logsSeen;

        @Test
        public void run() throws Exception {
            Device.startServers();
            Device.sign(RuntimeEnvironment.getApplication());
            // A device installs the manifest's providers at start; Robolectric does not.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app().getPackageName() + ".lifecycle-process");
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            String file = System.getProperty("host.steps", "");
            // With no file the session prints the screen and saves it as screen.png.
            List<String> steps = file.isEmpty()
                    ? List.of("dump", "shot screen.png") : Files.readAllLines(Paths.get(file));
            for (String line : steps) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                step(line);
                // Draining after each step lets posted UI work settle before the next step looks
                // up views.
                idle();
            }
        }

        private Activity activity() {
            return controller.get();
        }

        private Context app() {
            return RuntimeEnvironment.getApplication();
        }

        private void step(String line) throws Exception {
            // Limit 3 keeps the tail whole: "type editText hello world" gives ["type", "editText",
            // "hello world"]; rest is everything after the step name.
            String[] w = line.split("\\s+", 3);
            String rest = line.substring(w[0].length()).trim();
            switch (w[0]) {
                case "type": {
                    View v = view(w[1]);
                    String text = w.length > 2 ? w[2] : "";
                    // Passing true submits the query, as pressing search on the keyboard would.
                    if (v instanceof SearchView) ((SearchView) v).setQuery(text, true);
                    else ((EditText) v).setText(text);
                    break;
                }
                case "click": view(w[1]).performClick(); break;
                case "longclick": {
                    View v = view(w[1]);
                    while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performLongClick();
                    break;
                }
                case "tap": tap(rest); break;
                case "row": {
                    RecyclerView list = (RecyclerView) view(w[1]);
                    // w[2] holds the position and an optional id: "row recyclerSuggestion 2
                    // btnAction" clicks btnAction in row 2; without an id the whole row is
                    // clicked.
                    RecyclerView.ViewHolder holder = holder(list, Integer.parseInt(w[2].split("\\s+")[0]));
                    String[] more = w[2].split("\\s+");
                    View target = more.length > 1 ? holder.itemView.findViewById(id(more[1])) : holder.itemView;
                    target.performClick();
                    break;
                }
                case "scroll": ((RecyclerView) view(w[1])).scrollToPosition(Integer.parseInt(w[2])); break;
                case "swipe": {
                    RecyclerView list = (RecyclerView) view(w[1]);
                    RecyclerView.ViewHolder holder = holder(list, Integer.parseInt(w[2]));
                    // Calls the helper's callback directly, as a finished left swipe would, with
                    // no gesture or animation.
                    swipeCallback(list).onSwiped(holder, ItemTouchHelper.LEFT);
                    break;
                }
                case "menu": menu(w[1]); break;
                case "drawer": {
                    NavigationView nav = find(NavigationView.class);
                    // Runs the drawer item's action through the menu, which calls the navigation
                    // listener.
                    nav.getMenu().performIdentifierAction(id(w[1]), 0);
                    break;
                }
                case "back": activity().onBackPressed(); break;
                case "seek": {
                    SeekBar bar = (SeekBar) view(w[1]);
                    int to = Integer.parseInt(w[2]);
                    while (bar.getProgress() != to) bar.onKeyDown(bar.getProgress() < to ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
                    break;
                }
                case "restart": {
                    // A new activity instance; database, preferences and static fields live on in
                    // the same process.
                    controller.pause().stop().destroy();
                    controller = Robolectric.buildActivity(MainActivity.class).setup();
                    break;
                }
                case "push": {
                    Map<String, String> data = new HashMap<>();
                    // Splits only before a word followed by '=', so values may hold spaces:
                    // "title=Good news body=Hi" gives title "Good news" and body "Hi".
                    for (String pair : rest.split("\\s+(?=\\w+=)")) {
                        int eq = pair.indexOf('=');
                        data.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                    // FCM stamps every message with the time it was sent.
                    data.putIfAbsent("google.sent_time", String.valueOf(System.currentTimeMillis()));
                    Robolectric.setupService(com.evdavik.translator.util.FirebaseMessagingService.class)
                            .onMessageReceived(new RemoteMessage.Builder("host@fcm").setData(data).build());
                    // The device shows what the push's background work posts before the next step.
                    WorkManager work = WorkManager.getInstance(app());
                    // Waits until all work tagged with the worker's class name has finished; with
                    // none enqueued, allMatch on an empty stream is true and nothing is waited
                    // for.
                    Device.waitFor(() -> Futures.getUnchecked(work.getWorkInfosByTag(FirebaseMessagingWorker.class.getName()))
                            .stream().allMatch(info -> info.getState().isFinished()));
                    break;
                }
                case "opennotification": {
                    List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
                    // The number is 1-based, matching what dump prints; the shadow gives back the
                    // intent saved in the notification's PendingIntent.
                    Intent intent = shadowOf(all.get(Integer.parseInt(w[1]) - 1).contentIntent).getSavedIntent();
                    // An intent for MainActivity replaces the current activity, which then gets it
                    // at creation; any other target is started from the application context, which
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    if (MainActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                        controller.pause().stop().destroy();
                        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
                    } else {
                        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                }
                case "wait": {
                    // Real time passes for background threads while the main looper's clock
                    // advances in 20 ms steps alongside.
                    long end = System.currentTimeMillis() + Long.parseLong(w[1]);
                    while (System.currentTimeMillis() < end) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the device's clock runs too
                        Thread.sleep(20);
                    }
                    break;
                }
                case "away": {
                    // The app is in the background for the given milliseconds of looper time, then
                    // comes back through restart and resume.
                    controller.pause().stop();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                    controller.restart().resume();
                    break;
                }
                // Advances only the looper's clock, with no real waiting, so background threads
                // get no extra time.
                case "later": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1]))); break;
                case "logcat": {
                    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
                    for (int i = logsSeen; i < logs.size(); i++) System.out.println("log " + logs.get(i).tag + ": " + logs.get(i).msg);
                    logsSeen = logs.size();
                    break;
                }
                case "prefs": System.out.println("prefs: " + new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(app()).getAll())); break;
                case "offline": // no active network, as isInternetAvailable reads it
                case "online": {
                    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Online reports a connected Wi-Fi network.
                    shadowOf(cm).setActiveNetworkInfo(w[0].equals("offline") ? null : ShadowNetworkInfo.newInstance(
                            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                    break;
                }
                case "tts": { // the speech engine has started, with voices for the given languages
                    for (String language : rest.split("\\s+")) ShadowTextToSpeech.addLanguageAvailability(new Locale(language));
                    // The init callback goes to the most recently created engine instance.
                    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                    break;
                }
                case "dump": dump(); break;
                // An optional third word names the view to capture; otherwise the topmost window
                // is used.
                case "shot": shot(w[1], w.length > 2 ? w[2] : null); break;
                case "definition": definition(); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
        }

        private void idle() {
            // Runs every task already due on the main looper without moving its clock.
            shadowOf(Looper.getMainLooper()).idle();
        }

        private int id(String name) {
            int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
            // getIdentifier returns 0 for an unknown name.
            if (id == 0) throw new IllegalArgumentException("no id " + name);
            return id;
        }

        /** The window views, the topmost first. */
        private List<View> windows() {
            List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
            // The window manager lists roots in the order they were added, so reversing puts
            // dialogs and popups ahead of the activity window.
            Collections.reverse(roots);
            return roots;
        }

        private View view(String name) {
            int id = id(name);
            for (View root : windows()) {
                View v = root.findViewById(id);
                // Only a shown view counts, so an id that also exists in a hidden or covered
                // layout does not match there.
                if (v != null && v.isShown()) return v;
            }
            MenuItem item = toolbarMenu() == null ? null : toolbarMenu().findItem(id);
            if (item != null && item.getActionView() != null) {
                // An action view, such as a search field in the toolbar, exists only once its item
                // is expanded.
                item.expandActionView();
                return item.getActionView();
            }
            throw new IllegalArgumentException("no visible view " + name);
        }

        /**
         * Depth-first over each window in turn; the first instance found wins.
         */
        private <T extends View> T find(Class<T> type) {
            for (View root : windows()) {
                T found = find(root, type);
                if (found != null) return found;
            }
            throw new IllegalArgumentException("no " + type.getSimpleName());
        }

        private <T extends View> T find(View v, Class<T> type) {
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    T found = find(((ViewGroup) v).getChildAt(i), type);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private Menu toolbarMenu() {
            for (View root : windows()) {
                Toolbar toolbar = find(root, Toolbar.class);
                if (toolbar != null) return toolbar.getMenu();
            }
            return null;
        }

        private void menu(String name) {
            int id = id(name);
            Menu menu = toolbarMenu();
            // performIdentifierAction returns false when no listener handles the item, and then
            // the activity's options menu handling is tried.
            if (menu == null || !menu.performIdentifierAction(id, 0)) {
                shadowOf(activity()).clickMenuItem(id);
            }
        }

        private void tap(String text) {
            for (View root : windows()) {
                View v = withText(root, text);
                if (v != null) {
                    // Climbs from the matched text to the nearest clickable ancestor; inside an
                    // AdapterView the row is clicked as an item instead, since its rows are
                    // usually not clickable.
                    while (!v.isClickable() && v.getParent() instanceof View) {
                        if (v.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) v.getParent();
                            list.performItemClick(v, list.getPositionForView(v), 0);
                            return;
                        }
                        v = (View) v.getParent();
                    }
                    v.performClick();
                    return;
                }
            }
            // With no shown text to match, the titles of the latest popup menu are tried.
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            if (popup != null) {
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    MenuItem item = popup.getMenu().getItem(i);
                    if (text.contentEquals(item.getTitle())) {
                        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                        return;
                    }
                }
            }
            throw new IllegalArgumentException("no visible text " + text);
        }

        private View withText(View v, String text) {
            // Hidden subtrees are skipped entirely; contentEquals matches the characters whatever
            // CharSequence type the text is.
            if (!v.isShown()) return null;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = withText(((ViewGroup) v).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private RecyclerView.ViewHolder holder(RecyclerView list, int position) {
            // Scrolling first brings a far row into the laid-out range; the 1080 by at most 1920
            // px pass then creates its holder. A row still not laid out gives null.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position);
        }

        /** The swipe callback of the list's ItemTouchHelper: the device's finger. */
        private ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
            for (int i = 0; i < list.getItemDecorationCount(); i++) {
                // The first ItemTouchHelper decoration on the list is used; its callback field is
                // private, so reflection reads it.
                if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                    Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                    f.setAccessible(true);
                    return (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
                }
            }
            throw new IllegalArgumentException("no swipe on list");
        }

        private NotificationManager notificationManager() {
            return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        private Object field(Object o, String name) throws Exception {
            // getDeclaredField looks only at the object's own class, not at its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }

        private void dump() throws Exception {
            for (View root : windows()) {
                System.out.println("window " + root.getClass().getSimpleName());
                dump(root, "  ");
            }
            Intent started;
            // Both queues are drained as they are printed, so each started activity appears in one
            // dump only.
            while ((started = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null) {
                System.out.println("started activity: " + started + " " + started.getExtras());
            }
            while ((started = shadowOf(activity()).getNextStartedActivity()) != null) {
                System.out.println("started activity: " + started + " " + started.getExtras());
            }
            ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                String clip = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                // The clipboard is printed only when its text differs from what the last dump saw.
                if (!clip.equals(lastClip)) System.out.println("clipboard: " + clip);
                lastClip = clip;
            }
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null) {
                List<String> spoken = shadowOf(tts).getSpokenTextList();
                for (int i = spokenSeen; i < spoken.size(); i++) System.out.println("spoken: " + spoken.get(i));
                spokenSeen = spoken.size();
                Bundle params = (Bundle) field(tts, "mParams");
                // The engine keeps the rate as speed times 100, so a stored 150 prints as 1.5.
                if (params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE) != spokenRate) System.out.println("speech rate: " + params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE) / 100f);
                spokenRate = params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
            }
            // Each posting in the shade that no dump printed yet, under the number opennotification takes.
            List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
            for (int i = 0; i < all.size(); i++) {
                Notification n = all.get(i);
                // add returns false for a notification already printed, so only new ones are
                // listed, each under its position in the full list.
                if (!notificationsShown.add(n)) continue;
                System.out.println("notification " + (i + 1) + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }

        private void dump(View v, String indent) {
            if (!v.isShown()) return;
            // Ids whose top byte is 0x7f belong to the app's own resources, e.g. 0x7f0a0123 >>> 24
            // == 0x7f; framework ids and NO_ID get no name.
            String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f
                    ? app().getResources().getResourceEntryName(v.getId()) : null;
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v instanceof WebView ? ((WebView) v).getUrl() : null;
            // Views with neither an app id nor text are not printed, but their children still are,
            // one level deeper.
            if (id != null || (text != null && text.length() > 0)) {
                System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                        + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    dump(((ViewGroup) v).getChildAt(i), indent + "  ");
                }
            }
        }

        /** The definition table's rows and the translate screen's onlineResult. */
        private void definition() {
            // Reads the definition table directly through the database's open helper with raw SQL,
            // one line per row.
            try (android.database.Cursor c = com.evdavik.translator.data.db.LocalDatabase.getInstance(app()).getOpenHelper()
                    .getReadableDatabase().query("SELECT word, meanings FROM definition")) {
                while (c.moveToNext()) System.out.println("definition row: " + c.getString(0) + " " + c.getString(1));
            }
            for (androidx.fragment.app.Fragment host : ((androidx.fragment.app.FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
                // The translate screen sits in a child fragment manager of a top-level fragment,
                // so each top fragment's children are searched.
                for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof com.evdavik.translator.ui.translate.translate.TranslateFragment) System.out.println("onlineResult: "
                            + ((com.evdavik.translator.ui.translate.translate.TranslateFragment) f).getTranslateViewModel().onlineResult.getValue());
                }
            }
        }

        private void shot(String file, String id) throws Exception {
            View root = id == null ? windows().get(0) : view(id);
            // The bitmap matches the view's laid-out size; a view with width or height 0 makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file);
        }
    }
}
