/*
 * Robolectric tests for helpers in app.util: navigation results and navigateSafe, WorkManager enum
 * codes, string interleaving, RecyclerView scroll figures, redirect following and URI-permission
 * parsing. start launches MainActivity against the host.Device servers and returns the activity's
 * NavController. shown then reads the fragment on top of the nav host, optionally after tapping
 * the target-language label so the language screen is on top. The navigation tests call start
 * before shown, because shown reads the activity that start stores in the activity field.
 */
package app.util;

import static app.util.AppUtilsKt.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.*;
import androidx.recyclerview.widget.*;
import androidx.work.*;
import com.evdavik.translator.MainActivity;
import com.google.android.datatransport.runtime.retries.Function;
import com.sldroid.sinhalatranslator_v1.R;
import host.Device;
import java.io.*;
import java.net.URL;
import java.util.*;
import kotlin.Triple;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private MainActivity activity;

    private NavController start() throws IOException {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains pending main-thread work so the first destination's fragment is attached before
        // the controller is read.
        idleMainLooper();
        return Navigation.findNavController(activity, R.id.fragmentContainer);
    }

    private Fragment shown(boolean openTargetLanguages) {
        if (openTargetLanguages) activity.findViewById(R.id.txtPredictedTitle).performClick();
        idleMainLooper();
        // The nav host's child fragment manager marks the current destination's fragment as
        // primary.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void languageResultReachesTheTranslateScreen() throws Exception {
        NavController nav = start();
        // Sent from the language screen with the target key, as if Spanish had been picked.
        setNavigationResult(shown(true), new Triple<>("lng_target", "en", "es"), "result");
        nav.popBackStack();
        // Popping back shows the translate screen, whose saved-state observer applies the triple;
        // the label then shows the display name of "es".
        idleMainLooper();
        assertEquals(new Locale("es").getDisplayLanguage(),
                ((TextView) activity.findViewById(R.id.txtPredictedTitle)).getText().toString());
    }

    @Test
    public void navigationResultAndSafeNavigationRules() throws Exception {
        NavController nav = start();
        setNavigationResult(shown(false), "x", "k"); // only the graph lies below: nothing is stored
        // The graph's own entry is checked, showing the result did not land there either.
        assertFalse(nav.getBackStackEntry(R.id.navigation_graph).getSavedStateHandle().contains("k"));
        NavDirections toTranslate = new ActionOnlyNavDirections(R.id.action_favouriteFragment_to_translateFragment);
        navigateSafe(nav, toTranslate); // no such action here: ignored
        // Now the action exists, but it leads to the screen already shown.
        nav.getGraph().putAction(toTranslate.getActionId(), new NavAction(R.id.translateFragment));
        navigateSafe(nav, toTranslate); // leads to the current destination: ignored
        // Still no previous entry, so neither call navigated.
        assertNull(nav.getPreviousBackStackEntry());
        Fragment language = shown(true);
        // A plain Object cannot be kept in saved state, so storing it is rejected.
        assertThrows(IllegalArgumentException.class, () -> setNavigationResult(language, new Object(), "k"));
        // From the language screen the same action now leads elsewhere, so it navigates.
        navigateSafe(nav, toTranslate);
        assertEquals(R.id.translateFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void workCodesAndInterleaveLengths() {
        // Every state survives the trip to an int and back; 6 lies past the six states' codes and
        // throws.
        for (WorkInfo.State state : WorkInfo.State.values()) assertEquals(state, toWorkState(stateToInt(state)));
        assertThrows(IllegalArgumentException.class, () -> toWorkState(6));
        assertEquals(NetworkType.METERED, toNetworkType(4));
        assertThrows(IllegalArgumentException.class, () -> toNetworkType(5));
        assertEquals(BackoffPolicy.LINEAR, toBackoffPolicy(1));
        assertThrows(IllegalArgumentException.class, () -> toBackoffPolicy(2));
        // Letters alternate, first string first: "ace" and "bd" give a, b, c, d, e. The first
        // string may be equal in length or one longer; "ac" with "bde" and "ace" with "b" both
        // throw.
        assertEquals("abcde", interleaveStrings("ace", "bd"));
        assertEquals("abcd", interleaveStrings("ac", "bd"));
        assertThrows(IllegalArgumentException.class, () -> interleaveStrings("ac", "bde"));
        assertThrows(IllegalArgumentException.class, () -> interleaveStrings("ace", "b"));
    }

    @Test
    public void scrollFiguresOfTwentyRowsOfHundredPixels() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-slot array, because the anonymous class can only capture an effectively final
        // variable.
        RecyclerView.State[] state = new RecyclerView.State[1];
        LinearLayoutManager lm = new LinearLayoutManager(context) {
            @Override public void onLayoutCompleted(RecyclerView.State s) { super.onLayoutCompleted(s); state[0] = s; }
        };
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(lm);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            @Override public int getItemCount() { return 20; }
        });
        // Set before the first layout, which honours it.
        lm.scrollToPositionWithOffset(3, 40); // row 3 starts 40 px below the top
        // EXACTLY | size builds an exact measure spec: 100 px wide, 1000 px high.
        list.measure(View.MeasureSpec.EXACTLY | 100, View.MeasureSpec.EXACTLY | 1000);
        list.layout(0, 0, 100, 1000);
        OrientationHelper h = OrientationHelper.createVerticalHelper(lm);
        var s = state[0];
        View row3 = lm.findViewByPosition(3), row7 = lm.findViewByPosition(7), row12 = lm.findViewByPosition(12);
        // Positions 3 to 7 inclusive make 5 rows; a missing start view gives 0.
        assertEquals(5, computeItemRange(s, h, row3, row7, lm, false));
        assertEquals(0, computeItemRange(s, h, null, row7, lm, true));
        // 260 is the 3 rows above row 3 at 100 px each, less the 40 px by which row 3 starts below
        // the top.
        assertEquals(260, computeScrollOffset(s, h, row3, row7, lm, true, false));
        // 7 is the rows after row 12 in a list of 20: 20 − 12 − 1.
        assertEquals(7, computeScrollOffset(s, h, row3, row12, lm, false, true));
        // 2000 is 20 rows of 100 px.
        assertEquals(2000, computeScrollExtent(s, h, row3, row7, lm, true));
    }

    @Test
    public void redirectsAreFollowedUntilMaxRequests() throws Exception {
        URL first = new URL("https://example.test/a"), moved = new URL("https://example.test/b");
        List<HttpRequest> sent = new ArrayList<>();
        // Every answer is a 302; its redirect address is the moved URL unless the request body is
        // "last".
        Function<HttpRequest, HttpResponse, RuntimeException> server = r -> {
            sent.add(r);
            return new HttpResponse(302, "last".equals(r.getRequestBody()) ? null : moved, 0);
        };
        HttpResponse last = executeWithRedirects(3, new HttpRequest(first, "body", "key"), server, (i, r) -> null);
        // With a limit of 3, the request goes to the first URL and then twice to the moved one,
        // keeping its API key.
        assertEquals(3, sent.size());
        assertSame(moved, last.getRedirectUrl());
        assertSame(moved, sent.get(2).getUrl());
        assertEquals("key", sent.get(2).getApiKey());
        executeWithRedirects(0, new HttpRequest(first, "body", "key"), server, (i, r) -> null);
        executeWithRedirects(3, new HttpRequest(first, "last", "key"), server, (i, r) -> null);
        // The count goes from 3 to 5: the call with a limit of 0 still sends one request, and the
        // "last" request gets no redirect address, so it stops after one.
        assertEquals(5, sent.size());
    }

    /**
     * Writes the given count but always two pairs of URI and flag, so a count of 3 leaves the
     * stream one pair short and 0 leaves both pairs unread.
     */
    private static byte[] uriBytes(int count) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(count);
            out.writeUTF("content://a/x");
            out.writeBoolean(true);
            out.writeUTF("content://a/y");
            out.writeBoolean(false);
        }
        return bytes.toByteArray();
    }

    @Test
    public void uriPermissionsReadCountThenUriAndFlag() throws Exception {
        ContentUriTriggers expected = new ContentUriTriggers();
        expected.add(Uri.parse("content://a/x"), true);
        expected.add(Uri.parse("content://a/y"), false);
        assertEquals(expected, parseUriPermissions(uriBytes(2)));
        assertEquals(expected, parseUriPermissions(uriBytes(3))); // truncated: what was read is kept
        // A count of 0 and a null array both give an empty set.
        assertEquals(0, parseUriPermissions(uriBytes(0)).size());
        assertEquals(0, parseUriPermissions(null).size());
    }
}
