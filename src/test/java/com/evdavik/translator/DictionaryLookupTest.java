/*
 * Exercises the dictionary lookup that runs alongside a translation. Each activity test starts the
 * app through start with the English-to-Spanish pair fixed, drives the translate screen through
 * translate, then inspects the view model's published onlineResult and the definition table read
 * back through rows. translate returns only once the view model's coroutine job and the shared
 * OkHttp dispatcher have stayed idle for three polls, so inserts triggered by a response are
 * finished before rows queries. The last test checks ResultsMapper and SearchViewModel without an
 * activity.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.adapter.SharedPrefs;
import app.callbacks.ResultsMapper;
import app.callbacks.SearchViewModel;
import app.network.ApiProvider;
import app.translate.translate.TranslateViewModel;

import com.evdavik.translator.data.db.LocalDatabase;
import com.evdavik.translator.data.model.CombinedResults;
import com.evdavik.translator.data.model.Definition;
import com.evdavik.translator.data.model.Meaning;
import com.evdavik.translator.data.model.OnlineResult;
import com.evdavik.translator.data.model.Phonetic;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;
import com.google.gson.Gson;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.sequences.SequencesKt;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DictionaryLookupTest {

    /** Starts the app translating English to Spanish, the pair the Apertium stand-in serves. */
    private MainActivity start() throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        // The pair is committed synchronously before the activity exists, so the translate screen
        // reads it on creation.
        SharedPrefs.prefsEditor.putString("lng_source", "en").putString("lng_target", "es").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private TranslateViewModel viewModel(MainActivity activity) {
        // The container holds the navigation host, and its primary navigation fragment is the
        // destination on screen; the cast fails if that is not the translate screen.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return ((TranslateFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getTranslateViewModel();
    }

    /** Types and translates text, then waits until the translation, its lookup and the insert are done. */
    private void translate(MainActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.buttonTranslate).performClick();
        TranslateViewModel vm = viewModel(activity);
        // The app's shared OkHttp client; its dispatcher counts the calls still queued or running.
        Dispatcher http = ApiProvider.okHttpClient.getValue().dispatcher();
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Three idle polls in a row, 20 ms apart, are required because finished work can start
        // more: the polls idle, idle, busy, idle, idle, idle set quiet to 1, 2, 0, 1, 2, 3, and
        // only then does the loop exit.
        while (quiet < 3) {
            assertTrue("lookup still running", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // Idle means the view model's job has no child coroutines left and the dispatcher has
            // no running or queued calls.
            boolean idle = !SequencesKt.any(vm.getJob().getChildren()) && http.runningCallsCount() + http.queuedCallsCount() == 0;
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    private List<String> rows(String word) {
        List<String> meanings = new ArrayList<>();
        // Reads through Room's open helper with a bound argument, giving one string per matching
        // row and an empty list when none match; the cursor closes on exit.
        try (Cursor c = LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT meanings FROM definition WHERE word = ?", new Object[] {word})) {
            while (c.moveToNext()) meanings.add(c.getString(0));
        }
        return meanings;
    }

    @Test
    public void translatingAnEnglishWordStoresAndPublishesItsEntryOnce() throws Exception {
        MainActivity activity = start();
        List<OnlineResult> published = new ArrayList<>();
        // Collects every value published from here on, so the values from both translations can be
        // counted.
        viewModel(activity).onlineResult.observeForever(published::add);

        translate(activity, "house");
        OnlineResult entry = viewModel(activity).onlineResult.getValue();
        assertEquals("house", entry.getWord());
        assertEquals("noun", entry.getMeanings().get(0).getPartOfSpeech());
        List<String> stored = rows("house");
        assertEquals(1, stored.size());
        // The table holds the meanings as JSON that reads back to the published ones.
        assertEquals(entry.getMeanings(), Arrays.asList(new Gson().fromJson(stored.get(0), Meaning[].class)));

        // Translating the same word again publishes a second value but leaves the table at one
        // row.
        translate(activity, "house");
        assertEquals(2, published.size());
        assertEquals(1, rows("house").size());
    }

    @Test
    public void anUnknownWordOrAPhraseStoresNothing() throws Exception {
        MainActivity activity = start();
        translate(activity, "dog");
        OnlineResult dog = viewModel(activity).onlineResult.getValue();
        assertEquals("dog", dog.getWord());

        // The dictionary answers 404: nothing is published or stored.
        translate(activity, "qwzxv");
        // assertSame shows that the published object is still the earlier one, not a new equal
        // entry.
        assertSame(dog, viewModel(activity).onlineResult.getValue());
        assertTrue(rows("qwzxv").isEmpty());

        // More than one word is not looked up.
        translate(activity, "big cat");
        assertSame(dog, viewModel(activity).onlineResult.getValue());
        // Neither the whole phrase nor its first word gets a row.
        assertTrue(rows("big cat").isEmpty() && rows("big").isEmpty());
    }

    @Test
    public void resultsMapperPutsPhoneticsBeforeMeaningsOfTheFirstResult() {
        Meaning noun = new Meaning("noun", List.of(new Definition("a dwelling", "", null)));
        Meaning verb = new Meaning("verb", List.of(new Definition("to shelter", "", null)));
        Phonetic phonetic = new Phonetic("/haʊs/", "");
        ArrayList<OnlineResult> results = new ArrayList<>(List.of(new OnlineResult("house", List.of(phonetic), List.of(noun, verb)),
                new OnlineResult("home", List.of(), List.of(noun))));
        // Only the first result is mapped: its phonetic becomes a type 4 entry, followed by each
        // of its meanings in order as type 3 entries, while "home" contributes nothing.
        List<CombinedResults> combined = List.of(new CombinedResults(4, phonetic), new CombinedResults(3, noun), new CombinedResults(3, verb));
        assertEquals(combined, new ResultsMapper<>().apply(results));
        // The search model hands the mapped list on to its observers.
        SearchViewModel search = new SearchViewModel();
        // Registers an observer that does nothing, so combinedResults has an active observer when
        // results is set.
        search.combinedResults.observeForever(list -> { });
        search.results.setValue(results);
        assertEquals(combined, search.combinedResults.getValue());
        // An empty list and a null both map to an empty list.
        assertEquals(List.of(), new ResultsMapper<>().apply(new ArrayList<>()));
        assertEquals(List.of(), new ResultsMapper<>().apply(null));
    }
}
