package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.vivo.smartremote.R;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rename (an empty name changes nothing) and delete, one or several after confirming. */
@RunWith(RobolectricTestRunner.class)
public class RenameDeleteTest {

    private static void rename(MainActivity activity, String card, String name) {
        Launch.longClick(activity, card);
        Launch.click(activity, "Rename");
        EditText edit = Screen.dialog().findViewById(R.id.edittext);
        // Names keep letters, digits and some punctuation: the space goes.
        assertEquals(card.replace(" ", ""), edit.getText().toString());
        edit.setText(name);
        Launch.shown(activity, "OK").performClick();
        Screen.settle();
    }

    /**
     * After a rename or delete the list reloads while edit mode is left; the reload may re-post the old edit mode
     * (MainActivity posts its mode changes), so leave it if it shows.
     */
    private static void leaveEditMode(MainActivity activity) {
        if (Launch.screen(activity).contains("[Done]")) {
            Launch.click(activity, "Done");
        }
    }

    @Test
    public void renameAndDelete() throws Exception {
        CompanionInstaller.companion().install().refresh();
        MainActivity activity = Launch.main();

        rename(activity, "Bedroom TV", "");
        assertTrue(Launch.screen(activity).contains("Bedroom TV"));
        Launch.click(activity, "Done");
        rename(activity, "Bedroom TV", "KidsTV");
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
        assertTrue(Launch.screen(activity).contains("KidsTV"));
        leaveEditMode(activity);

        Launch.longClick(activity, "KidsTV");
        Launch.click(activity, "Delete");
        assertTrue(Launch.dialog().contains("Delete this remote?"));
        Launch.click(activity, "OK");
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        leaveEditMode(activity);

        Launch.longClick(activity, "Living room AC");
        Launch.click(activity, "Desk fan");
        Launch.click(activity, "Delete");
        assertTrue(Launch.dialog().contains("Delete 2 remotes?"));
        Launch.click(activity, "OK");
        List<String> screen = Launch.screen(activity);
        assertTrue(screen.toString(), screen.contains("Set-top box"));
        assertFalse(screen.contains("KidsTV") || screen.contains("Living room AC") || screen.contains("Desk fan"));
    }
}
