// Stand-in for the vendor UI library's ROM probe (no registry serves that library). It reads the ROM version from
// the system properties of the running device; off that ROM the version is 0 and no vendor style applies.
package com.torviria.core.utils;

import android.content.Context;

import java.lang.reflect.Method;

public final class VRomVersionUtils {

    private VRomVersionUtils() {
    }

    /** The ROM version of the running system, such as 15.0, or 0 when the property is absent. */
    public static float getCurrentRomVersion() {
        String value = systemProperty("ro.vivo.os.version");
        try {
            return value.isEmpty() ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float getMergedRomVersion(Context context) {
        return getCurrentRomVersion();
    }

    public static boolean isDomesticStyle15(Context context) {
        return !VReflectionUtils.isOverSeas() && getMergedRomVersion(context) >= 15.0f;
    }

    public static boolean isDomesticStyle16(Context context) {
        return !VReflectionUtils.isOverSeas() && getMergedRomVersion(context) >= 16.0f;
    }

    static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
