// Stand-in for the vendor UI library's navigation-bar probe (no registry serves that library).
package com.torviria.core.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public final class VNavigationBarUtils {

    private VNavigationBarUtils() {
    }

    /** The bottom inset of the navigation bar of the activity's window, 0 before it is attached. */
    public static int getNavigationBarHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? 0 : insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
    }
}
