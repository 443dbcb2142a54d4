/*
 * Enters edit mode with a long press on a card and checks how the selection count drives the title
 * and the edit bar. Select all and Deselect all change both the count and their own label. Done
 * leaves edit mode, as does Back after entering it from the More menu, and Back must not finish
 * the activity.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Edit mode from a long press or the menu; selection, the title count and the edit bar; leaving it. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

    /**
     * Reads enabled from the view shown() returns, which is the nearest clickable ancestor of the
     * text, not the text itself.
     */
    private static boolean enabled(MainActivity activity, String item) {
        return Launch.shown(activity, item).isEnabled();
    }

    @Test
    public void selectionDrivesTitleAndEditBar() throws Exception {
        CompanionInstaller.companion().install().refresh();
        MainActivity activity = Launch.main();

        Launch.longClick(activity, "Bedroom TV");
        List<String> screen = Launch.screen(activity);
        assertTrue(screen.toString(), screen.containsAll(List.of("[Select all]", "[1 selected]", "[Done]", "Rename")));
        assertTrue(enabled(activity, "Rename") && enabled(activity, "Share") && enabled(activity, "Delete"));

        Launch.click(activity, "Living room AC");
        assertTrue(Launch.screen(activity).contains("[2 selected]"));
        // With two selected, Rename and Share turn off, while Add to home screen and Delete stay
        // on.
        assertFalse(enabled(activity, "Rename") || enabled(activity, "Share"));
        assertTrue(enabled(activity, "Add to home screen") && enabled(activity, "Delete"));

        Launch.click(activity, "Select all");
        assertTrue(Launch.screen(activity).containsAll(List.of("[4 selected]", "[Deselect all]")));
        Launch.click(activity, "Deselect all");
        assertTrue(Launch.screen(activity).containsAll(List.of("[Select items]", "[Select all]")));
        assertFalse(enabled(activity, "Delete"));
        Launch.click(activity, "Delete");
        // Delete is disabled at zero selected, so clicking it opens no dialog.
        assertEquals(null, Screen.dialog());

        Launch.click(activity, "Done");
        screen = Launch.screen(activity);
        assertTrue(screen.toString(), screen.containsAll(List.of("[Add]", "[More]")));
        assertFalse(screen.contains("Rename"));

        // From the menu; Back leaves it too.
        Launch.click(activity, "More");
        // The first More item enters select mode.
        Screen.clickPopupItem(0);
        assertTrue(Launch.screen(activity).contains("[Select items]"));
        activity.onBackPressed();
        Screen.settle();
        assertFalse(Launch.screen(activity).contains("[Select items]"));
        // Back only leaves edit mode and does not finish the activity.
        assertEquals(false, activity.isFinishing());
    }
}
