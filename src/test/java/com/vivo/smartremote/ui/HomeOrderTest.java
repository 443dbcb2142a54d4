/*
 * The companion is given a saved order before MainActivity starts, and the home must show cards in
 * that order. The screen must list the title texts, then Desk fan and Bedroom TV, then the
 * remaining devices. The same JSON must also be stored locally.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;

import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.vhome.standin.CompanionInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.remote.SmartRemote;

/** The home shows the companion's devices as cards, in the order the companion keeps. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrderTest {

    @Test
    public void cardsFollowTheOrderTheCompanionSends() throws Exception {
        SmartRemote companion = CompanionInstaller.companion().install();
        companion.refresh();
        String order = "[{\"type\":-1,\"id\":\"ir_1004\"},{\"type\":-1,\"id\":\"ir_1002\"}]";
        // The order names only ir_1004 and ir_1002; the two unlisted devices follow in the
        // companion's own order.
        companion.subscribe("ir_remote_sortinfo", order, null);

        MainActivity activity = Launch.main();
        List<String> screen = Launch.screen(activity);
        assertEquals(List.of("[Remote control]", "[Add]", "[More]", "Desk fan", "Bedroom TV", "Living room AC",
                "Set-top box"), screen);
        assertEquals(order, SortInfoUtils.getDeviceOrderJson());
    }
}
