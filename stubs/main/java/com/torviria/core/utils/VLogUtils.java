// Stand-in for the vendor UI library's logger (no registry serves that library): writes to android.util.Log.
package com.torviria.core.utils;

import android.util.Log;

public final class VLogUtils {

    /** Debug lines are written only when the tag "VLogUtils" is loggable at DEBUG. */
    public static boolean sIsDebugOn = Log.isLoggable("VLogUtils", Log.DEBUG);

    private VLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
