package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;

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

/** Job 4: a card, or an intent carrying a device, opens the companion's control page for the device's class. */
@RunWith(RobolectricTestRunner.class)
public class OpenDeviceTest {

    @Test
    public void cardAndIntentOpenTheControlPage() throws Exception {
        CompanionInstaller.companion().install().refresh();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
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
        controller.newIntent(new Intent().putExtra("page_from", "ir_smart_remote_homepage")
                .putExtra("iot_app_from", "atomic").putExtra("ir_device_info", added));
        Screen.settle();
        pages = Screen.startedActivities();
        assertEquals("com.vivo.vhome.ir.stb", pages.get(0).getAction());
        assertEquals("atomic", pages.get(0).getStringExtra("iot_app_from"));
    }
}
