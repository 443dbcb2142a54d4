// Stand-in for the vendor UI library's view-debug hook (no registry serves that library).
package com.torviria.core.utils;

import android.view.View;

public final class TorviRiaDebugUtils {

    private TorviRiaDebugUtils() {
    }

    /** Logs the view under the component name while library debugging is on. */
    public static void setTorviRiaDebugUtils(View view, boolean enabled, String name) {
        if (enabled && VLogUtils.sIsDebugOn) {
            VLogUtils.d(name, VStringUtils.getObjectSimpleName(view) + " " + VResUtils.getIdResNameByValue(view));
        }
    }
}
