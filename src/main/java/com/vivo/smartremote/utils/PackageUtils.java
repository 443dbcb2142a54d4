/*
 * Wraps PackageManager lookups so that callers get plain values instead of NameNotFoundException.
 * Each lookup that fails is logged and turned into a neutral result: false, 0, an empty string or
 * null. The boolean and "known" helpers are built on the lower-level lookups, so they inherit
 * those fallbacks.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public abstract class PackageUtils {

    /**
     * A package that cannot be found gives false rather than an exception.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logInfo("PackageUtils", "[packageInstalled], e = " + e);
            return false;
        }
    }

    /**
     * Compares the long version code against an int minimum. For example, a version code of 300
     * with a minimum of 250 gives true. An absent package gives false.
     */
    public static boolean isPackageVersionAtLeast(Context context, String packageName, int minimumVersionCode) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.getLongVersionCode() >= minimumVersionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logInfo("PackageUtils", "[packageInstalled], e = " + e);
        }
        return false;
    }

    /**
     * Uses the application context's PackageManager. A null context or an unknown package gives 0.
     */
    public static long getPackageVersionCode(Context context, String packageName) {
        if (context != null) {
            try {
                return context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.logWarn("PackageUtils", e.getMessage());
            }
        }
        return 0L;
    }

    /**
     * Because 0 is the failure value of getPackageVersionCode, a package whose real version code
     * is 0 also counts as unknown.
     */
    public static boolean isPackageVersionKnown(Context context, String packageName) {
        return getPackageVersionCode(context, packageName) != 0L;
    }

    /**
     * Looks up the calling app's own package. A lookup failure returns an empty string.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logWarnWithThrowable("PackageUtils", "getAppVersionName fail", e);
            return "";
        }
    }

    /**
     * Returns null for a null context, an empty package name or an unknown package. Otherwise it
     * returns the package's meta-data Bundle, which can itself be null when the package declares
     * no meta-data.
     */
    public static Bundle getApplicationMetaData(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logWarnWithThrowable("PackageUtils", "getApplicationMeta fail", e);
        }
        return null;
    }

    /**
     * A missing bundle gives false, and Bundle.getBoolean also gives false when the key is absent,
     * so "absent" and "false" cannot be told apart.
     */
    public static boolean getApplicationMetaBoolean(Context context, String packageName, String key) {
        Bundle applicationMetaData = PackageUtils.getApplicationMetaData(context, packageName);
        if (applicationMetaData != null) {
            return applicationMetaData.getBoolean(key);
        }
        return false;
    }
}
