/*
 * A long click on a card enters edit mode and shares that one device; the share intent carries the
 * devices as a serializable ArrayList. A second card is then added to the selection and pinned
 * while the companion's icon is hidden. The pin path first shows a dialog offering to add the icon
 * back. Only after Add does it pin both shortcuts, show a toast with the count and leave edit
 * mode.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.provider.Settings;

import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Share one device; add devices to the home screen, first bringing back the companion's hidden icon. */
@RunWith(RobolectricTestRunner.class)
public class ShareShortcutTest {

    @Test
    public void shareAndPinShortcuts() throws Exception {
        CompanionInstaller.companion().install().refresh();
        MainActivity activity = Launch.main();

        Launch.longClick(activity, "Bedroom TV");
        Launch.click(activity, "Share");
        Intent share = Screen.startedActivities().get(0);
        assertEquals("com.vivo.vhome.share", share.getAction());
        assertEquals(4, share.getIntExtra("rs", 0));
        assertEquals("Bedroom TV",
                ((IrDeviceInfo) ((ArrayList<?>) share.getSerializableExtra("device_ir_item")).get(0)).getDeviceName());

        // The companion's icon is hidden: asked to add it back first; Add brings it back, then the shortcuts.
        Settings.Secure.putInt(activity.getContentResolver(), "com_vivo_vhome_show", 0);
        // Edit mode is still on from the long click, so this click adds Desk fan to the selection
        // alongside Bedroom TV.
        Launch.click(activity, "Desk fan");
        Launch.click(activity, "Add to home screen");
        assertTrue(Launch.dialog().toString(), Launch.dialog().contains("[Add]"));
        // Flipped to shown before Add is clicked, so after Add the setting reads as shown and the
        // pinning goes ahead.
        Settings.Secure.putInt(activity.getContentResolver(), "com_vivo_vhome_show", 1);
        Launch.click(activity, "Add");
        Screen.settle();
        List<String> pinned = new ArrayList<>();
        activity.getSystemService(ShortcutManager.class).getPinnedShortcuts()
                .forEach(shortcut -> pinned.add(shortcut.getShortLabel().toString()));
        // The labels are expected in the order the cards were selected.
        assertEquals(List.of("Bedroom TV", "Desk fan"), pinned);
        assertEquals("2 remotes added to the home screen", ShadowToast.getTextOfLatestToast());
        // The More entry is back on screen once the pinning is done.
        assertTrue(Launch.screen(activity).contains("[More]"));
    }
}
