/*
 * Installs the companion reporting no IR emitter and launches the main activity. It checks that
 * the activity hands over to the companion's main action, addressed to the companion's package,
 * and finishes instead of showing its own home.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A phone without an IR emitter is handed to the companion's main page. */
@RunWith(RobolectricTestRunner.class)
public class NoIrEmitterTest {

    @Test
    public void withoutEmitterTheCompanionTakesOver() throws Exception {
        CompanionInstaller.companion().irEmitter(false).install().refresh();
        MainActivity activity = Launch.main();
        Intent main = Screen.startedActivities().get(0);
        assertEquals("com.vivo.vhome.ACTION_MAIN", main.getAction());
        assertEquals("com.vivo.vhome", main.getPackage());
        assertTrue(activity.isFinishing());
    }
}
