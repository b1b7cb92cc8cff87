/*
 * Covers the favourites screen built from hearted translations. start clears the translations
 * table, inserts the given source and target pairs through the DAO and launches the app on the
 * translate screen, whose recyclerSuggestion list shows them. Tests heart rows there, switch to
 * favourites through the drawer menu with open, and poll list sizes through count with
 * Device.waitFor, because the lists fill asynchronously. list forces a measure and a layout, so
 * the rows exist as child views before row searches them.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.translator.data.db.LocalDatabase;
import com.evdavik.translator.data.model.TranslateModel;
import com.google.android.material.navigation.NavigationView;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
    /**
     * Set by start and read by every helper.
     */
    private MainActivity activity;

    /** The translate screen's history holds source -> target for each pair; the app starts on it. */
    private void start(String... pairs) throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        // The database outlives a test in this JVM: start from no translations.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).translateDao().deleteAllTranslates(cont));
        // Arguments are read two at a time, source then target, so an even count is expected; for
        // "hello", "hola", "cat", "gato" the loop inserts at i = 0 and i = 2, and i is passed as
        // the model's last argument.
        for (int i = 0; i < pairs.length; i += 2) {
            TranslateModel model = new TranslateModel("en", pairs[i], "es", pairs[i + 1], false, i);
            // runBlocking supplies the continuation that the suspending DAO call needs from Java,
            // and it waits until the insert finishes.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).translateDao().insertTranslate(model, cont));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        // A measure that is exactly 1080 wide and at most 1920 high, followed by a layout, makes
        // the RecyclerView bind and attach rows for getChildCount and getChildAt to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** The row of the list whose word is text. */
    private View row(int listId, String text) {
        RecyclerView list = list(listId);
        // Only attached children are searched, so the row must lie within the laid-out height; the
        // word is matched ignoring case.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView word = list.getChildAt(i).findViewById(R.id.txtWord);
            if (text.equalsIgnoreCase(word.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private void click(View view) throws InterruptedException {
        Thread.sleep(210); // the app drops clicks within 200 ms of the last
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void open(int destination) {
        ((NavigationView) activity.findViewById(R.id.navView)).getMenu().performIdentifierAction(destination, 0);
        ShadowLooper.idleMainLooper();
    }

    private int count(int listId) {
        // Returns -1 while no adapter is set, so a waitFor condition stays false instead of
        // throwing.
        return list(listId).getAdapter() == null ? -1 : list(listId).getAdapter().getItemCount();
    }

    private boolean emptyCardShown() {
        return activity.findViewById(R.id.itemLayout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void heartedTranslationsAreListedOldestFirstAndOpenOnTheTranslateScreen() throws Exception {
        start("hello", "hola", "cat", "gato");
        Device.waitFor(() -> count(R.id.recyclerSuggestion) == 2);
        // Cat is hearted before hello, so the favourites list is expected to show it first.
        click(row(R.id.recyclerSuggestion, "cat").findViewById(R.id.btnAction));
        click(row(R.id.recyclerSuggestion, "hello").findViewById(R.id.btnAction));

        open(R.id.favouriteFragment);
        Device.waitFor(() -> count(R.id.recyclerView) == 2);
        // The row shows "Cat" with a capital letter, while the stored word is "cat".
        assertEquals("Cat", ((TextView) list(R.id.recyclerView).getChildAt(0).findViewById(R.id.txtWord)).getText().toString());
        assertTrue(!emptyCardShown());

        // Tapping a favourite returns to the translate screen with both the source text and the
        // result filled in.
        click(row(R.id.recyclerView, "hello"));
        assertEquals(R.id.translateFragment,
                Navigation.findNavController(activity, R.id.fragmentContainer).getCurrentDestination().getId());
        assertEquals("hello", ((TextView) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals("hola", ((TextView) activity.findViewById(R.id.txtResult)).getText().toString());
    }

    @Test
    public void removingOneAndClearingAllEmptyTheList() throws Exception {
        start("one", "uno", "two", "dos", "three", "tres");
        for (String word : new String[] {"one", "two", "three"}) {
            // Waits until the list shows all three rows again before each tap.
            Device.waitFor(() -> count(R.id.recyclerSuggestion) == 3);
            click(row(R.id.recyclerSuggestion, word).findViewById(R.id.btnAction));
        }
        open(R.id.favouriteFragment);
        Device.waitFor(() -> count(R.id.recyclerView) == 3);

        // The row's action button removes only that one favourite.
        click(row(R.id.recyclerView, "two").findViewById(R.id.btnAction));
        Device.waitFor(() -> count(R.id.recyclerView) == 2);

        // action_delete comes from the activity's menu; the favourites screen clears all on it.
        assertTrue(org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.action_delete));
        Device.waitFor(() -> count(R.id.recyclerView) == 0 && emptyCardShown());
        // Clearing favourites keeps the translations themselves.
        open(R.id.translateFragment);
        Device.waitFor(() -> count(R.id.recyclerSuggestion) == 3);
    }
}
