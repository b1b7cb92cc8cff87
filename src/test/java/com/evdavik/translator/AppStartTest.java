/*
 * Checks that a fresh launch lands on the translate screen: after Device starts its servers and
 * signs the application, Robolectric builds and resumes the main activity, the main looper is
 * drained, and the test reads the current navigation destination and whether the translate button
 * is visible.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.Navigation;

import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsToTheTranslateScreen() throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, so the navigation host has shown its start
        // destination before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.translateFragment,
                Navigation.findNavController(activity, R.id.fragmentContainer).getCurrentDestination().getId());
        View translate = activity.findViewById(R.id.buttonTranslate);
        assertTrue(translate.isShown());
    }
}
