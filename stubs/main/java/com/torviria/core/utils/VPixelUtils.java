// Stand-in for the vendor UI library's dp/px converter (no registry serves that library).
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;

public final class VPixelUtils {

    private VPixelUtils() {
    }

    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Converts with the system display metrics. */
    public static int dp2Px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
