/*
 * Feeds data messages straight into FirebaseMessagingService and checks what follows: the
 * notification posted through NotificationManager, the list opened from it, and the work enqueued
 * for FirebaseMessagingWorker. start gives each test a fresh WorkManager and an empty notification
 * table. push builds a message from key and value pairs with a rising sent time. posted and
 * postedTitle read back the shadow's notifications, while row and swipeCallback reach the list's
 * rows and its swipe handler.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evdavik.translator.data.db.LocalDatabase;
import com.evdavik.translator.util.FirebaseMessagingService;
import com.evdavik.translator.util.FirebaseMessagingWorker;
import com.google.firebase.messaging.RemoteMessage;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Application app;
    /**
     * push adds 1000 to this before each message, so every message has a later sent time than the
     * one before it.
     */
    private long sentTime = System.currentTimeMillis();

    @Before
    public void start() throws Exception {
        Device.startServers();
        Device.sign(app = RuntimeEnvironment.getApplication());
        // WorkManager and the database outlive a test's app: a WorkManager for this one, an empty table.
        Configuration config = ((App) app).getWorkManagerConfiguration();
        // Replacing the delegate makes WorkManager.getInstance return this instance, built with
        // the application's own configuration.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> LocalDatabase.getInstance(app).notificationDao().deleteAll(c));
    }

    @Test
    public void newsPushesAreListedShownDeletedRestoredAndCleared() throws Exception {
        push("title", "Hello", "body", "First", "type", "news", "extra", "a");
        Device.waitFor(() -> "Hello".equals(postedTitle()));
        push("title", "Second", "body", "<b>Another</b>", "type", "news", "extra", "b");
        // postedTitle is non-null only when exactly one notification exists, so the second push
        // replaces the first instead of adding another.
        Device.waitFor(() -> "Second".equals(postedTitle()));

        // Opening the posted notification starts the app on the list, showing that message.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(posted().get(0).contentIntent).getSavedIntent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The dialog shows the body without the bold tags it was sent with.
        assertEquals("Another", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtBody)));
        // The newest message sits at position 0.
        assertEquals("Second", text(row(list, 0).itemView.findViewById(R.id.txtTitle)));

        row(list, 1).itemView.performClick();
        assertEquals("Hello", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)));

        // Swiping row 0 to the left deletes it, and the snackbar action puts it back.
        swipeCallback(list).onSwiped(row(list, 0), ItemTouchHelper.LEFT);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 1);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Device.waitFor(() -> list.getAdapter().getItemCount() == 2);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The clear-all action is visible only while the list has items, and clearing the list
        // shows the empty view.
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(activity.findViewById(R.id.itemView).isShown());
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void updateOnlyWhenNewerRateOpensStoreIncompleteDropped() throws Exception {
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // An update whose extra equals the installed version code is dropped, and so is a news
        // message that has no body.
        push("title", "Up", "body", "New", "type", "update", "extra", String.valueOf(installed));
        push("title", "News", "type", "news", "extra", "a");
        ShadowLooper.idleMainLooper();
        assertTrue(posted().isEmpty());
        // Nothing was enqueued either: no work carries the worker's class-name tag.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(FirebaseMessagingWorker.class.getName()).get().isEmpty());

        // One version higher counts as newer, so this update is posted; the check runs without
        // waiting.
        push("title", "Up", "body", "New", "type", "update", "extra", String.valueOf(installed + 1));
        assertEquals("Up", postedTitle());
        push("title", "Rate", "body", "Please", "type", "rate", "extra", "x");
        assertEquals("Rate", postedTitle());
        // The rate notification opens the store listing for this package.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(posted().get(0).contentIntent).getSavedIntent().getDataString());
    }

    private void push(String... pairs) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("test@fcm")
                .addData("google.sent_time", String.valueOf(sentTime += 1000));
        // pairs alternate between key and value.
        for (int i = 0; i < pairs.length; i += 2) message.addData(pairs[i], pairs[i + 1]);
        // setupService builds the service through its lifecycle, and the message is then delivered
        // to it directly.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(message.build());
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private String postedTitle() {
        List<Notification> all = posted();
        // Returns null unless exactly one notification is posted, which lets waitFor wait for a
        // single one.
        return all.size() == 1 ? String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)) : null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring and laying out first makes the holder for the position exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
        // ItemTouchHelper keeps its callback in the private field mCallback; this read expects the
        // helper to be attached to the list as item decoration 0.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
    }
}
