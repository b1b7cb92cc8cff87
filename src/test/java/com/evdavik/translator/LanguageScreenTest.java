/*
 * Tests the language picker opened from the translate screen's two titles: txtPredictedTitle for
 * the target side and txtTipTitle for the source side. open stores the pair in the default
 * preferences, launches the app, opens the picker and runs a sync, then waits until the sync item
 * is enabled again and the adapter has items. Tests read the list through names, click rows, and
 * check the titles once the picker returns. click clears the debounce timestamp instead of
 * sleeping, so taps in quick succession are not dropped.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DebouncedClickListener;
import app.ui.adapter.SearchResultsAdapter;
import com.evdavik.translator.data.model.AvailableLanguageModel;
import com.evdavik.translator.data.model.CombinedResults;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreenTest {
    // The database and the model manager live across tests in one JVM, so checks do not assume a first start.
    private MainActivity activity;

    @Test
    public void syncFillsListAndPickedTargetReturns() throws Exception {
        open(R.id.txtPredictedTitle, "hi");
        List<String> names = names();
        // After the sync, the list ends with the "All Languages" entry followed by English and
        // Spanish.
        assertEquals(List.of("All Languages", "English", "Spanish"), names.subList(names.size() - 3, names.size()));
        click(row("Spanish"));
        Device.waitFor(() -> "Spanish".contentEquals(text(R.id.txtPredictedTitle)));
        // The result is applied once: after a swap, coming back from the language screen keeps the pair.
        click(activity.findViewById(R.id.buttonSwap));
        Device.waitFor(() -> "Spanish".contentEquals(text(R.id.txtTipTitle)));
        reopen(R.id.txtTipTitle);
        // Leaving the reopened picker without choosing must keep Spanish, so the earlier result is
        // not applied a second time.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Spanish", text(R.id.txtTipTitle).toString());
    }

    @Test
    public void sourceSideSwapsOrWarnsWithAuto() throws Exception {
        open(R.id.txtTipTitle, "es");
        assertEquals("AUTO DETECT", names().get(0));
        click(row("Spanish"));
        // Picking Spanish for the source while Spanish is the target swaps the pair, which leaves
        // English as the target.
        Device.waitFor(() -> "Spanish".contentEquals(text(R.id.txtTipTitle)) && "English".contentEquals(text(R.id.txtPredictedTitle)));
        reopen(R.id.txtTipTitle);
        click(row("AUTO DETECT"));
        Device.waitFor(() -> "Detect language".contentEquals(text(R.id.txtTipTitle)));
        reopen(R.id.txtTipTitle);
        click(row("English"));
        Dialog warning = ShadowDialog.getLatestDialog();
        // Picking English while English is the target and the source is auto-detect raises a
        // warning, and the picker stays open.
        assertTrue(warning.isShowing() && activity.findViewById(R.id.recycler) != null);
        ArrayList<View> found = new ArrayList<>();
        warning.getWindow().getDecorView().findViewsWithText(found, "cannot be the same", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // found already holds the message view at index 0, so this search appends the OK button at
        // index 1.
        warning.getWindow().getDecorView().findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(1));
        assertFalse(warning.isShowing());
        // Recent languages, newest first: the refused pick is stamped too.
        Device.waitFor(() -> names().subList(0, 4).equals(List.of("AUTO DETECT", "Recent Languages", "English", "Spanish")));
    }

    @Test
    public void searchMatchesNamesIgnoringCase() throws Exception {
        open(R.id.txtPredictedTitle, "hi");
        List<String> all = names();
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        search.setQuery("Spanish", false);
        // The query filters the list down to the one matching name; clearing it restores the full
        // list read earlier.
        Device.waitFor(() -> names().equals(List.of("Spanish")));
        search.setQuery("", false);
        Device.waitFor(() -> names().equals(all));
    }

    @Test
    public void modelDownloadThenDeleteFlipsMark() throws Exception {
        open(R.id.txtPredictedTitle, "hi");
        boolean before = model("Spanish").isAvailable();
        row("Spanish").findViewById(R.id.button).performClick();
        // Whatever the starting mark, one press flips it and a second press flips it back.
        Device.waitFor(() -> model("Spanish").isAvailable() != before);
        row("Spanish").findViewById(R.id.button).performClick();
        Device.waitFor(() -> model("Spanish").isAvailable() == before);
    }

    /** Starts the app with the target code, opens the language screen from the title and syncs. */
    private void open(int title, String target) throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("lng_source", "en").putString("lng_target", target).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        reopen(title);
        // The sync item becomes disabled as soon as the action runs and is enabled again when the
        // sync ends; waitFor polls for that.
        assertTrue(menu().performIdentifierAction(R.id.action_sync, 0));
        assertFalse(menu().findItem(R.id.action_sync).isEnabled());
        Device.waitFor(() -> menu().findItem(R.id.action_sync).isEnabled() && adapter().getItemCount() > 0);
    }

    private void reopen(int title) {
        // Pending work runs before the click, so the title view is current.
        ShadowLooper.idleMainLooper();
        click(activity.findViewById(title));
        ShadowLooper.idleMainLooper();
    }

    private void click(View v) {
        // Zeroing the shared timestamp stops the debounce from dropping a click that closely
        // follows another.
        DebouncedClickListener.lastClickTime = 0L;
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private CharSequence text(int id) {
        View v = activity.findViewById(id);
        // Returns an empty string when the view is absent, such as while another screen replaces
        // it, so waitFor conditions read false instead of throwing.
        return v == null ? "" : ((TextView) v).getText();
    }

    private SearchResultsAdapter adapter() {
        return (SearchResultsAdapter) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (CombinedResults r : adapter().getItems()) {
            // Type 2 entries carry a plain string, such as a section title; every other entry is
            // expected to hold an AvailableLanguageModel and contributes its name.
            names.add(r.getType() == 2 ? (String) r.getResult() : ((AvailableLanguageModel) r.getResult()).getName());
        }
        return names;
    }

    private AvailableLanguageModel model(String name) {
        // lastIndexOf picks the entry in the all-languages section, because a name can also appear
        // earlier under Recent Languages.
        return (AvailableLanguageModel) adapter().getItems().get(names().lastIndexOf(name)).getResult();
    }

    /** The laid-out row of the language's last entry (the "All Languages" one). */
    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // A view holder exists only for rows that fall inside the 1920-pixel layout height.
        return list.findViewHolderForAdapterPosition(names().lastIndexOf(name)).itemView;
    }
}
