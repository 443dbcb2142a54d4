// Stand-in for the vendor UI library's status-bar probe (no registry serves that library).
package com.torviria.core.utils;

import android.content.Context;

public final class VStatusBarUtils {

    private VStatusBarUtils() {
    }

    /** The system's status_bar_height dimension, or 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
