package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The launch checks the companion app before it shows the home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    @Test
    public void companionAbsentTooOldOrWithoutHomepage() {
        // Absent: the download dialog; OK opens the companion's store page and the activity closes.
        CompanionInstaller.companion().absent().install();
        MainActivity activity = Launch.main();
        assertTrue(Launch.dialog().contains("Install the companion app to use the remote"));
        Launch.click(activity, "OK");
        Intent store = Screen.startedActivities().get(0);
        assertEquals("market://details?id=com.vivo.vhome&th_name=com.vivo.smartremote", store.getDataString());
        assertEquals("com.bbk.appstore", store.getPackage());
        assertTrue(activity.isFinishing());

        // Below version 34100: the update dialog; Cancel goes to the companion's own IR page.
        CompanionInstaller.companion().versionCode(34000).install();
        activity = Launch.main();
        assertTrue(Launch.dialog().contains("Update the companion app to use the remote"));
        Launch.click(activity, "Cancel");
        List<Intent> started = Screen.startedActivities();
        assertEquals("com.vivo.vhome.ir.ui.IRDeviceManageActivity", started.get(0).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Its home page switched off in its meta-data: straight to its IR page.
        CompanionInstaller.companion().homepage(false).install();
        activity = Launch.main();
        assertEquals("gotoIrTask", Screen.startedActivities().get(0).getAction());
        assertTrue(activity.isFinishing());
    }
}
