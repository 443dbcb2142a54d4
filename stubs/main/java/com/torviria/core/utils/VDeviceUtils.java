// Stand-in for the vendor UI library's device probe (no registry serves that library): answers from the running
// system's build and screen configuration.
package com.torviria.core.utils;

import android.content.res.Resources;
import android.os.Build;

public final class VDeviceUtils {

    private VDeviceUtils() {
    }

    /** A tablet: the smallest screen side is at least 600 dp. */
    public static boolean isPad() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A phone that folds reports the "foldable" device type of the ROM. */
    public static boolean isCommonPhone() {
        return !isPad() && !"foldable".equals(VRomVersionUtils.systemProperty("ro.vivo.device.type"));
    }

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
