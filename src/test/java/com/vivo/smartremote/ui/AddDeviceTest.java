/*
 * Opens the title's Add popup, checks its three items in order, and picks each one in turn. Each
 * pick must start a single companion activity tagged with the homepage origin. The camera scan and
 * the text scan share one action and differ only in the "rs" extra.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The title's Add popup opens the companion's scanner, type picker and text scan. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Reopens the popup for every pick, because choosing an item closes it. It asserts that the
     * started list holds exactly one intent, and that the intent goes to the companion package.
     */
    private static Intent pick(MainActivity activity, int position) {
        Launch.click(activity, "Add");
        Screen.clickPopupItem(position);
        List<Intent> started = Screen.startedActivities();
        assertEquals(1, started.size());
        assertEquals("com.vivo.vhome", started.get(0).getPackage());
        assertEquals("ir_smart_remote_homepage", started.get(0).getStringExtra("page_from"));
        return started.get(0);
    }

    @Test
    public void addPopupStartsTheCompanionsAddPages() throws Exception {
        CompanionInstaller.companion().install().refresh();
        MainActivity activity = Launch.main();
        Launch.click(activity, "Add");
        assertEquals(List.of("Scan the appliance", "Add manually", "Scan"), Screen.texts(Screen.popup().getListView()));
        Screen.popup().dismiss();

        Intent camera = pick(activity, 0);
        assertEquals("com.vivo.vhome.ACTION_QRCODE", camera.getAction());
        // The camera scan sends rs 1; the text scan below sends 0 under the same action.
        assertEquals(1, camera.getIntExtra("rs", -1));
        assertEquals("com.vivo.vhome.ir.ACTION_SELECT_DEVICE_TYPE", pick(activity, 1).getAction());
        Intent text = pick(activity, 2);
        assertEquals("com.vivo.vhome.ACTION_QRCODE", text.getAction());
        assertEquals(0, text.getIntExtra("rs", -1));
    }
}
