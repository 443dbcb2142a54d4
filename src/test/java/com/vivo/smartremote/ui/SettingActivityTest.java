/*
 * Starts the settings activity after switching the companion's haptic state off. It finds the
 * haptic switch in the settings fragment and checks that it shows that state. It then clicks the
 * switch twice and checks that each change reaches the companion within the same visit.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.SwitchPreference;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.remote.SmartRemote;

/** The haptic switch shows the companion's value and sends each change to it, both ways in one visit. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void hapticSwitchFollowsAndReachesTheCompanion() throws Exception {
        SmartRemote companion = CompanionInstaller.companion().install();
        // Set before the activity is built, so the unchecked switch reflects the value read from
        // the companion.
        companion.setEnabled(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screen.settle();
        SettingPreferenceFragment fragment = (SettingPreferenceFragment) settings.getSupportFragmentManager()
                .findFragmentById(com.vivo.smartremote.R.id.settings);
        SwitchPreference haptic = fragment.findPreference("haptic_feedback");
        assertFalse(haptic.isChecked());

        Launch.click(settings, "Haptic feedback");
        assertTrue(haptic.isChecked());
        // Read back from the companion after each click, which shows the change was sent out and
        // not only kept by the preference.
        assertTrue(companion.isActive());
        Launch.click(settings, "Haptic feedback");
        assertFalse(companion.isActive());
    }
}
