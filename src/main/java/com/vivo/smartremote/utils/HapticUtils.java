/*
 * Keeps an in-memory haptic switch, mirrored in preferences, and plays click feedback only while
 * it is on.
 */
package com.vivo.smartremote.utils;

import android.view.HapticFeedbackConstants;
import android.view.View;

public abstract class HapticUtils {
    /**
     * Stays true until loadHapticSetting reads the stored value, so feedback plays even if that
     * load has not happened yet.
     */
    private static boolean hapticEnabled = true;

    public static void loadHapticSetting() {
        hapticEnabled = PrefsUtils.getBoolean("key_haptic_feedback", true);
    }

    public static void setHapticEnabled(boolean enabled) {
        hapticEnabled = enabled;
        PrefsUtils.putBoolean("key_haptic_feedback", enabled);
    }

    public static void performHaptic(View view) {
        if (!hapticEnabled || view == null) return;
        // FLAG_IGNORE_GLOBAL_SETTING makes this app's own switch, not the system haptic setting,
        // decide whether the vibration plays.
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }
}
