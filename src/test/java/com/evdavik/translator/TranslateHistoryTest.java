/*
 * Checks the translation history list on the main screen against the app's database and activity
 * under Robolectric. setUp empties the history table, fixes the pair at English to Spanish, clears
 * the shown translation and stores two rows before the activity starts, so each test begins from
 * the same two-row list. Helpers lay out the list, open a row's popup or call its swipe callback,
 * and the tests then poll the adapter's current list with Device.waitFor, because database work
 * finishes off the main thread.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DebouncedClickListener;
import app.adapter.SharedPrefs;
import app.history.data.TranslateDao;
import app.ui.adapter.TranslateAdapter;

import com.evdavik.translator.data.db.LocalDatabase;
import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.lang.reflect.Field;
import java.util.Collections;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class TranslateHistoryTest {
    private ActivityController<MainActivity> controller;
    private TranslateDao dao;

    @Before
    public void setUp() throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        dao = LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).translateDao();
        // From Java a suspend DAO method takes a Continuation as its last argument; runBlocking
        // supplies it and blocks until the delete is done, so the inserts below land in an empty
        // table.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.deleteAllTranslates(c));
        // commit writes the pair at once, so the activity built below reads English to Spanish.
        SharedPrefs.prefsEditor.putString("lng_source", "en").putString("lng_target", "es").commit();
        // The static field outlives a test in the same process; without the reset, an earlier
        // test's translation would still count as shown.
        TranslateFragment.lastSelectedModel = null;
        // "good morning" is stored later, with the larger timestamp; the tests expect it at
        // position 0 and "hello" at position 1.
        insert("hello", "hola");
        insert("good morning", "buenos días");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Device.waitFor(() -> items().size() == 2);
    }

    @Test
    public void historyRowsShowFavourShareTranslateBackSwipeUndoAndClear() throws Exception {
        row(1).itemView.performClick();
        assertEquals("hello", text(R.id.editText));
        assertEquals("hola", text(R.id.txtResult));

        // Waiting on items() confirms that the heart reached the database and flowed back into the
        // list.
        click(row(1).itemView.findViewById(R.id.btnAction));
        Device.waitFor(() -> items().get(1).isFavourite());
        // A full teardown and a new activity show the favourite was stored, not just drawn.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Device.waitFor(() -> items().size() == 2 && items().get(1).isFavourite() && !items().get(0).isFavourite());

        popup(0, "Share");
        // The chooser wraps the send intent, whose text is the row's result, not its source.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("buenos días", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Translate back swaps the pair and stores the translation as a new newest row, with
        // source language "es".
        popup(0, "Translate back");
        assertEquals("Spanish", text(R.id.txtTipTitle));
        Device.waitFor(() -> items().size() == 3);
        assertEquals("es", items().get(0).getSourceLanguage());

        swipe(0);
        Device.waitFor(() -> items().size() == 2);
        // Undo after the swipe puts the deleted row back at the top.
        controller.get().findViewById(R.id.snackbar_action).performClick();
        Device.waitFor(() -> items().size() == 3 && "buenos días".equals(items().get(0).getSource()));

        shadowOf(controller.get()).clickMenuItem(R.id.action_delete);
        Device.waitFor(() -> items().isEmpty());
        assertTrue(controller.get().findViewById(R.id.txtDataEmpty).isShown());
    }

    @Test
    public void shownTranslationFollowsItsHeartAndIsClearedOnlyByItsOwnDelete() throws Exception {
        // Row 1 becomes the shown translation, so the row heart and the screen's heart act on the
        // model in lastSelectedModel.
        row(1).itemView.performClick();
        click(row(1).itemView.findViewById(R.id.btnAction));
        assertTrue(TranslateFragment.lastSelectedModel.isFavourite());
        Device.waitFor(() -> items().get(1).isFavourite());
        click(controller.get().findViewById(R.id.buttonFavourite));
        assertFalse(TranslateFragment.lastSelectedModel.isFavourite());
        Device.waitFor(() -> !items().get(1).isFavourite());

        // Deleting "good morning" leaves the shown "hello" in the input; deleting "hello", then at
        // row 0, empties it.
        swipe(0);
        Device.waitFor(() -> items().size() == 1);
        assertEquals("hello", text(R.id.editText));
        swipe(0);
        Device.waitFor(() -> items().isEmpty());
        assertEquals("", text(R.id.editText));
    }

    private void insert(String source, String target) throws InterruptedException {
        TranslateModel model = new TranslateModel("en", source, "es", target, false, System.currentTimeMillis());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insertTranslate(model, c));
    }

    private RecyclerView list() {
        return controller.get().findViewById(R.id.recyclerSuggestion);
    }

    private List<TranslateModel> items() {
        // getCurrentList is null before the adapter's first list; an empty list keeps waitFor
        // conditions from throwing.
        List<TranslateModel> items = ((TranslateAdapter) list().getAdapter()).getCurrentList();
        return items == null ? Collections.emptyList() : items;
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = list();
        // A height spec of 0 is UNSPECIFIED, letting the list lay out its rows; a position not
        // laid out yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    // past the 200 ms debounce that all row and heart buttons share
    private static void click(View view) {
        // Test clicks come milliseconds apart, so clearing the shared time keeps a second click
        // from being dropped.
        DebouncedClickListener.lastClickTime = 0;
        view.performClick();
    }

    private void popup(int position, String title) {
        row(position).itemView.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            // The loop does not stop at a match, so every item with that exact title gets its
            // listener called.
            if (title.contentEquals(item.getTitle())) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        }
    }

    private void swipe(int position) throws Exception {
        // The helper is taken as the list's first decoration; its callback is private, so
        // reflection reads it and onSwiped is called as a finished left swipe would.
        ItemTouchHelper helper = (ItemTouchHelper) list().getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row(position), ItemTouchHelper.LEFT);
    }
}
