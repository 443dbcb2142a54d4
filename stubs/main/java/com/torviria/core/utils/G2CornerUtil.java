// Stand-in for the vendor UI library's continuous-corner outline (no registry serves that library). The
// continuous (G2) curve is drawn by the vendor ROM only; elsewhere the check answers false.
package com.torviria.core.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class G2CornerUtil {

    private G2CornerUtil() {
    }

    public static boolean isAlgorithmG2Support(int width, int height, float radius) {
        return VRomVersionUtils.getCurrentRomVersion() > 0 && width > 0 && height > 0
                && radius > 0 && radius * 2 <= Math.min(width, height);
    }

    /** Clips the view to a rounded rectangle of its current size. */
    public static void setViewOutLineG2RoundRect(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
