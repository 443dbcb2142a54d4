// Stand-in for the vendor UI library's night-mode reader (no registry serves that library).
package com.torviria.core.utils;

import android.content.Context;

public final class VNightModeUtils {

    private VNightModeUtils() {
    }

    public static boolean isNightMode(Context context) {
        return VThemeIconUtils.isNightMode(context);
    }
}
