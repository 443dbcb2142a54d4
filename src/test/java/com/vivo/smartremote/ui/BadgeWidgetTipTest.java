package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vivo.smartremote.R;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.remote.SmartRemote;

/**
 * Back from the companion's add flow, the new device has a badge until the home is left, and the companion's
 * widget tip shows; its "don't remind" reaches the companion, and adding without the widget app fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeWidgetTipTest {

    @Test
    public void newBadgeAndWidgetTip() throws Exception {
        SmartRemote companion = CompanionInstaller.companion().install();
        companion.refresh();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Screen.settle();
        MainActivity activity = controller.get();

        IrDeviceInfo added = new IrDeviceInfo();
        added.setId(4);
        added.setDeviceId("ir_1004");
        added.setClassId(8);
        controller.newIntent(new Intent().putExtra("page_from", "ir_smart_remote_homepage")
                .putExtra("iot_app_from", "atomic").putExtra("ir_device_info", added));
        Screen.settle();
        assertEquals("com.vivo.vhome.ir.fan", Screen.startedActivities().get(0).getAction());

        assertTrue(Launch.dialog().contains("Add a home-screen widget for Desk fan?"));
        Launch.click(activity, "Don't remind me again");
        // The widget app is not installed: adding fails.
        Launch.click(activity, "Add");
        assertEquals("Failed to add the widget", ShadowToast.getTextOfLatestToast());
        Bundle ask = new Bundle();
        ask.putSerializable("param_data", new ArrayList<>());
        assertEquals("tip off", companion.request("getIrDeviceInfoIdNeedShowAppWidgetDialog", ask)
                .getString("result_msg"));

        View fanBadge = Launch.shown(activity, "Desk fan").findViewById(R.id.icon_new);
        View tvBadge = Launch.shown(activity, "Bedroom TV").findViewById(R.id.icon_new);
        assertEquals(View.VISIBLE, fanBadge.getVisibility());
        assertEquals(View.GONE, tvBadge.getVisibility());

        // The stop for the control page keeps the badge; leaving the home after it clears the badges.
        controller.pause().stop();
        Screen.settle();
        assertEquals(View.VISIBLE, fanBadge.getVisibility());
        controller.restart().resume().pause().stop();
        Screen.settle();
        assertTrue(companion.getRemoteList().isEmpty());
        assertEquals(View.GONE, fanBadge.getVisibility());
    }
}
