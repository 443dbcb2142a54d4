/*
 * Drives the More popup of the launched main activity through Robolectric. It first checks the
 * popup's four entries, then removes the active network's capabilities so that FAQ only shows a
 * toast and starts nothing. It then gives the network a Wi-Fi transport and opens FAQ, About and
 * Settings in turn. The more helper reopens the popup before each pick, and the started intents
 * are read once at the end in the order they were picked.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The More popup's FAQ (a toast when offline), About and Settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /**
     * Opens the popup again and picks the entry at a zero-based position; by the order checked in
     * the test, 1 is FAQ, 2 About and 3 Settings.
     */
    private static void more(MainActivity activity, int position) {
        Launch.click(activity, "More");
        Screen.clickPopupItem(position);
    }

    @Test
    public void faqAboutAndSettings() throws Exception {
        CompanionInstaller.companion().install().refresh();
        MainActivity activity = Launch.main();
        Launch.click(activity, "More");
        assertEquals(List.of("Manage remotes", "FAQ", "About", "Settings"), Screen.texts(Screen.popup().getListView()));
        // Dismissed so that the next click on More opens a fresh popup.
        Screen.popup().dismiss();

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities on the active network leave no usable connection, so FAQ must show the
        // toast and start no activity.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), null);
        more(activity, 1);
        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.startedActivities().isEmpty());

        // A Wi-Fi transport counts as online, so the same FAQ pick now starts the companion's FAQ
        // page.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        more(activity, 1);
        more(activity, 2);
        more(activity, 3);
        // The offline FAQ pick added nothing, so index 0 holds the FAQ intent and the rest follow
        // the order of the picks.
        List<Intent> started = Screen.startedActivities();
        assertEquals("com.vivo.vhome.faq", started.get(0).getAction());
        assertEquals(AboutActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), started.get(2).getComponent().getClassName());
    }
}
