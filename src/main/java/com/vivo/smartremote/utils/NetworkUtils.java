/*
 * Classifies the device's active network by transport, using the ConnectivityManager of the
 * application held in AppHolder.app. isNetworkConnected relies entirely on getNetworkType, so
 * every case that maps to 1 counts as disconnected.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkUtils {

    public static boolean isNetworkConnected() {
        // Any code other than 1 counts as connected, including VPN (6) and Bluetooth (4).
        return !(NetworkUtils.getNetworkType() == 1);
    }

    /**
     * Returns 1 for no network, 2 cellular, 3 wifi, 4 bluetooth, 5 ethernet, 6 vpn.
     */
    public static int getNetworkType() {
        ConnectivityManager connwctivityManager = (ConnectivityManager) AppHolder.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connwctivityManager.getActiveNetwork();
        // No active network and no capabilities for it both give 1.
        if (activeNetwork == null) {
            return 1;
        }
        NetworkCapabilities networkCapabilities = connwctivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return 1;
        }
        // The checks run in a fixed order and the first match wins, so a network with both wifi
        // and VPN transports returns 3, not 6.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 3;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 2;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return 5;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return 6;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return 4;
        }
        // Any other transport also gives 1.
        return 1;
    }
}
