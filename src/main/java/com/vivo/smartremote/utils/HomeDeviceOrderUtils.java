/*
 * Stores the home page device order as JSON in a file whose path appends a fixed name to the
 * keyguard widget path.
 */
package com.vivo.smartremote.utils;

public abstract class HomeDeviceOrderUtils {

    public static String getDeviceOrderJsonKey() {
        return StoragePaths.getKeyguardWidgetPath() + "home_page_device_order_json";
    }

    public static void saveDeviceOrder(String json) {
        FileUtils.saveStringToFile(json, getDeviceOrderJsonKey());
    }
}
