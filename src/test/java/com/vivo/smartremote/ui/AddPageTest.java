/*
 * With the companion seeded with an empty list, the home shows the add page. Its two buttons and
 * the Scan title icon start the companion's pages, and the started intents are checked in click
 * order. The two buttons tag their intents with the add-fragment origin, while the Scan icon uses
 * the homepage origin. A companion at a lower version code drops the Scan icon, leaving More,
 * which opens the menu popup.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * With no devices the add page shows; its buttons and the Scan icon open the companion's pages, and
 * More its popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPageTest {

    @Test
    public void addPageButtonsStartScanAndTypeSelect() throws Exception {
        // Seeding "[]" gives the companion no devices, which is what makes the add page show
        // instead of cards.
        CompanionInstaller.companion().seed("[]").install().refresh();
        MainActivity activity = Launch.main();
        List<String> screen = Launch.screen(activity);
        assertTrue(screen.toString(), screen.containsAll(List.of("[Scan]", "[More]", "Add a remote")));

        Launch.click(activity, "Scan the appliance");
        Launch.click(activity, "Add manually");
        Launch.click(activity, "Scan");
        List<Intent> started = Screen.startedActivities();
        assertEquals("com.vivo.vhome.ACTION_QRCODE", started.get(0).getAction());
        assertEquals(1, started.get(0).getIntExtra("rs", -1));
        assertEquals("ir_smart_remote_add_fragment", started.get(0).getStringExtra("page_from"));
        assertEquals("com.vivo.vhome.ir.ACTION_SELECT_DEVICE_TYPE", started.get(1).getAction());
        assertEquals("ir_smart_remote_add_fragment", started.get(1).getStringExtra("page_from"));
        // The third intent comes from the Scan title icon, so it carries rs 0 and the homepage
        // origin, unlike the two buttons above.
        assertEquals(0, started.get(2).getIntExtra("rs", -1));
        assertEquals("ir_smart_remote_homepage", started.get(2).getStringExtra("page_from"));

        // A companion without text scan: More is the only icon, and it opens its popup.
        CompanionInstaller.companion().versionCode(40000).seed("[]").install().refresh();
        activity = Launch.main();
        assertFalse(Launch.screen(activity).contains("[Scan]"));
        Launch.click(activity, "More");
        // The menu order is FAQ, About, then Settings.
        assertEquals(List.of("FAQ", "About", "Settings"), Screen.texts(Screen.popup().getListView()));
    }
}
