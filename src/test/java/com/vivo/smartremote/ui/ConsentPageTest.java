/*
 * Installs the companion with consent still pending, so MainActivity first shows the consent page
 * and not the device cards. Clicking both links must start the companion's instructions page
 * twice, with click_from values 1 and 2. Agree then switches to the home. The test also waits for
 * the worker thread named "MainActivity-1" to finish.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.remote.SmartRemote;

/** While consent is pending the consent page shows first; its links and Agree. */
@RunWith(RobolectricTestRunner.class)
public class ConsentPageTest {

    @Test
    public void agreeingOnThePageShowsTheHomeAndTellsTheCompanion() throws Exception {
        SmartRemote companion = CompanionInstaller.companion().install();
        MainActivity activity = Launch.main();
        assertTrue(Launch.screen(activity).contains("[Agree]"));
        assertFalse(Launch.screen(activity).contains("Bedroom TV"));

        // The two links open the companion's policy pages: privacy policy (2), user agreement (1).
        Screen.clickLinks(Screen.linkText(activity.getWindow().getDecorView()));
        List<Intent> pages = Screen.startedActivities();
        assertEquals("com.vivo.vhome.ui.UserInstructionsActivity", pages.get(0).getComponent().getClassName());
        // The sum 3 and the maximum 2 together pin the two values to 1 and 2 without depending on
        // which link was clicked first.
        assertEquals(3, pages.get(0).getIntExtra("click_from", 0) + pages.get(1).getIntExtra("click_from", 0));
        assertEquals(2, Math.max(pages.get(0).getIntExtra("click_from", 0), pages.get(1).getIntExtra("click_from", 0)));

        Launch.click(activity, "Agree");
        assertFalse(companion.isConnected());
        // After agreeing, the instructions flag reads false.
        assertFalse(SortInfoUtils.isUserInstructionsShown());
        assertTrue(Launch.screen(activity).contains("Bedroom TV"));
        assertFalse(Launch.screen(activity).contains("[Agree]"));
        // The worker that told the companion ends.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("MainActivity-1")) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
