/*
 * Answers device questions for the rest of the app. The brand is read from the ro.product.brand
 * system property and cached in the main preferences file. isVivoDevice compares that brand
 * case-sensitively with "vivo". isSupportShowPermReason reads an integer flag from the permission
 * controller package's meta-data.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import logger.TraceLogger;

public abstract class OsUtils {

    public static String getBrand() {
        String brand = PrefsUtils.getString("brand", "");
        // An empty cached brand forces a fresh property read, and an empty property result is
        // never stored, so the read is retried on the next call.
        if (TextUtils.isEmpty(brand)) {
            brand = SystemPropUtils.getSystemProperty("ro.product.brand");
            if (!TextUtils.isEmpty(brand)) {
                PrefsUtils.putString("brand", brand);
            }
        }
        return brand;
    }

    public static boolean isVivoDevice() {
        return TextUtils.equals("vivo", getBrand());
    }

    public static boolean isSupportShowPermReason(Context context) {
        int value = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing key reads as 0. Any exception, such as a missing package or a null
            // meta-data bundle, returns false. Only the value 1 gives true.
            value = packageManager.getApplicationInfo("com.android.permissioncontroller",
                    PackageManager.GET_META_DATA).metaData.getInt("vivo.support.show.permission.reason");
            TraceLogger.info("OsUtils", "[isSupportShowPermReason], value = " + value);
        } catch (Exception e) {
            TraceLogger.error("OsUtils", "[isSupportShowPermReason], e = ", e);
            return false;
        }
        return 1 == value;
    }

}
