package com.vivo.smartremote.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remote.SmartRemote;

/** Declining leaves browse-only; acting then asks for consent in a dialog, whose Agree records it. */
@RunWith(RobolectricTestRunner.class)
public class ConsentDeclineTest {

    @Test
    public void declineBrowsesThenTheDialogAsksAgain() throws Exception {
        SmartRemote companion = CompanionInstaller.companion().install();
        MainActivity activity = Launch.main();
        Launch.click(activity, "Disagree");
        assertTrue(Launch.screen(activity).contains("Bedroom TV"));
        assertTrue(companion.isConnected());

        // Adding a device needs consent: the dialog asks, and nothing opens yet.
        Launch.click(activity, "Add");
        assertTrue(Launch.dialog().contains("[Agree]"));
        assertTrue(Screen.startedActivities().isEmpty());
        Launch.click(activity, "Agree");
        assertFalse(companion.isConnected());
        Launch.click(activity, "Add");
        assertTrue(Screen.popup() != null);
    }
}
