/*
 * Gives views rounded corners using a radius taken from the theme style. If the view has no size
 * yet, the work is posted until after layout. setOutlineRoundRect first tries G2CornerUtil's
 * outline for the current width, height and radius. Only if that is not supported does it fall
 * back to a plain rounded-rect outline with clipping.
 */
package com.vivo.smartremote.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VThemeIconUtils;

public abstract class RoundCornerUtils {

    /**
     * 设置默认圆角
     */
    public static boolean setRoundCorner(View view) {
        if (view == null) {
            return false;
        }

        // The radius is resolved from style 101 for the view's own context, so the result follows
        // the current theme.
        int radius = VThemeIconUtils.getFilletByStyle(view.getContext(), 101, true);
        return RoundCornerUtils.setRoundCornerWhenReady(view, radius);
    }

    /**
     * 等view绘制好了之后再设置圆角
     *
     * @param radius : 圆角半径
     */
    public static boolean setRoundCornerWhenReady(final View view, final int radius) {
        if (view == null || radius < 0) {
            return false;
        }

        // A view that has not been laid out yet reports 0 width or height. The outline is then set
        // on the next message loop pass, once the size is known. In that case true is returned
        // before the outcome is known.
        if (view.getWidth() != 0 && view.getHeight() != 0) {
            return setOutlineRoundRect(view, radius);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    RoundCornerUtils.setOutlineRoundRect(view, radius);
                }
            });
            return true;
        }
    }

    public static boolean setOutlineRoundRect(final View view, final float radius) {
        if (view == null) {
            return false;
        }

        // 设置G2圆角
        boolean support = G2CornerUtil.isAlgorithmG2Support(view.getWidth(), view.getHeight(),
                radius);
        LogUtils.logLongVerbose("G2RoundUtils", "setViewOutLineG2RoundRect width: " + view.getWidth() + ", height: " + view.getHeight()
                + ",radius:" + radius + ", support:" + support);
        // The return value reports which path was taken. True means the G2 outline was used. False
        // can also mean that the plain rounded outline below was applied.
        if (support) {
            G2CornerUtil.setViewOutLineG2RoundRect(view, radius);
            return true;
        }

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the view's size each time it is asked for one, so it follows
                // later resizes. setClipToOutline then clips drawing to that outline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        return false;
    }
}
