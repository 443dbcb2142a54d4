/*
 * Reflectively calls setHomeIndicatorState(int) on the given Window, logging any exception
 * verbosely and ignoring it, so the call has no effect when it fails.
 */
package com.vivo.smartremote.utils;

import android.view.Window;

public abstract class WindowUtils {

    public static void applyHomeIndicatorState(Window w, int homeIndicatorState) {
        try {
            ReflectUtils.invokeMethod(w, "setHomeIndicatorState", new Class[]{int.class}, homeIndicatorState);
        } catch (Exception ex) {
            LogUtils.logLongVerbose("ReflectHelper", "[Window.setHomeIndicatorState] ex:" + ex.getMessage());
        }
    }
}
