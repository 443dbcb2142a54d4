// Stand-in for the vendor UI library's blur switches (no registry serves that library). Whether the system blurs is
// read from the running system (cross-window blur, API 31+); the global flags are kept for the library's views.
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public final class VBlurUtils {

    private static boolean globalBlurEnabled;
    private static boolean globalViewBlurEnabled;
    private static boolean globalWindowBlurEnabled;

    private VBlurUtils() {
    }

    public static void setGlobalBlurEnabled(boolean enabled) {
        globalBlurEnabled = enabled;
    }

    public static void setGlobalViewBlurEnabled(boolean enabled) {
        globalViewBlurEnabled = enabled;
    }

    public static void setGlobalWindowBlurEnabled(boolean enabled) {
        globalWindowBlurEnabled = enabled;
    }

    /** The system's blur switch: 1 when the window manager blurs across windows, else 0. */
    public static int getSystemBlurSwitchByConfig(Context context) {
        return isSystemSupportBlur(context) ? 1 : 0;
    }

    public static boolean isSystemSupportBlur(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        return windowManager != null && windowManager.isCrossWindowBlurEnabled();
    }

    /** Fades the view's background material (0 = clear, 1 = full). */
    public static void setMaterialAlpha(View view, float alpha) {
        Drawable background = view == null ? null : view.getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }
}
