/*
 * Seeds the companion with three devices and launches the main activity through a controller that
 * is kept, so that later intents reach this same instance. Clicking two cards starts control pages
 * whose action follows the class id: 5 gives the AC page and 2 the TV-like page, with the device
 * passed as the ir_device_info extra. Two new intents are then delivered. One returns from the add
 * flow and opens the set-top box page. The other names a device that is not in the list and has no
 * cloud id, and it opens nothing.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A card, or an intent carrying a device, opens the companion's control page for the device's class. */
@RunWith(RobolectricTestRunner.class)
public class OpenDeviceTest {

    @Test
    public void cardAndIntentOpenTheControlPage() throws Exception {
        // Bedroom TV has no cloud id.
        CompanionInstaller.companion().seed("[{\"id\": 1, \"device_id\": \"ir_1001\", \"cp_device_id\": \"cp_1001\","
                + " \"device_name\": \"Living room AC\", \"class_id\": 5},"
                + " {\"id\": 2, \"device_id\": \"ir_1002\", \"device_name\": \"Bedroom TV\", \"class_id\": 2},"
                + " {\"id\": 3, \"device_id\": \"ir_1003\", \"cp_device_id\": \"cp_1003\","
                + " \"device_name\": \"Set-top box\", \"class_id\": 1}]").install().refresh();
        // Kept as a controller, not a bare activity, because newIntent below must reach this same
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Runs pending posted work before the cards are looked up.
        Screen.settle();
        MainActivity activity = controller.get();

        Launch.click(activity, "Living room AC");
        Launch.click(activity, "Bedroom TV");
        List<Intent> pages = Screen.startedActivities();
        assertEquals("com.vivo.vhome.ir.ac", pages.get(0).getAction());
        assertEquals("com.vivo.vhome", pages.get(0).getPackage());
        assertEquals("Living room AC",
                ((IrDeviceInfo) pages.get(0).getSerializableExtra("ir_device_info")).getDeviceName());
        assertEquals("com.vivo.vhome.ir.tvlike", pages.get(1).getAction());

        // Back from the companion's add flow with the new device: its page opens.
        IrDeviceInfo added = new IrDeviceInfo();
        added.setId(3);
        added.setDeviceId("ir_1003");
        added.setClassId(1);
        // The added device carries only an id, a device id and class id 1, matching the seeded
        // set-top box; its iot_app_from value is expected on the page that opens.
        controller.newIntent(new Intent().putExtra("page_from", "ir_smart_remote_homepage")
                .putExtra("iot_app_from", "atomic").putExtra("ir_device_info", added));
        Screen.settle();
        pages = Screen.startedActivities();
        // The set-top box page sits at index 0 rather than the card pages, so each read of
        // startedActivities covers only activities started after the previous read.
        assertEquals("com.vivo.vhome.ir.stb", pages.get(0).getAction());
        assertEquals("atomic", pages.get(0).getStringExtra("iot_app_from"));

        // An outside jump to a device that is not in the list, with no cloud id either, opens no page.
        IrDeviceInfo unknown = new IrDeviceInfo();
        unknown.setId(9);
        unknown.setDeviceId("ir_1009");
        // Id 9 matches no seeded device and no cloud id is set, so no page may start.
        controller.newIntent(new Intent().putExtra("page_from", "launcher")
                .putExtra("iot_app_from", "shortcut").putExtra("ir_device_info", unknown));
        Screen.settle();
        assertTrue(Screen.startedActivities().isEmpty());
    }
}
