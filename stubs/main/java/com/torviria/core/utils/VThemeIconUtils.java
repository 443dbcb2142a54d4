// Stand-in for the vendor UI library's theme-colour and corner reader (no registry serves that library). The
// system colour mode and corner level come from a theme service of the vendor ROM that this stand-in cannot reach:
// it reports the colour mode off, no system colour, and the ROM's default medium corner level 2.
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

public class VThemeIconUtils {

    private static final Map<String, Integer> THEME_COLORS = new HashMap<>();

    /** The app's colours for the library's components, keyed like "torviria.button.main_color". */
    public static void setThemeColorList(HashMap<String, Integer> colors, boolean replace) {
        synchronized (THEME_COLORS) {
            if (replace) {
                THEME_COLORS.clear();
            }
            THEME_COLORS.putAll(colors);
        }
    }

    /** The colour an app gave for the key, or fallback. */
    public static int getThemeColor(String key, int fallback) {
        synchronized (THEME_COLORS) {
            Integer color = THEME_COLORS.get(key);
            return color == null ? fallback : color;
        }
    }

    public static boolean isSystemColorModeEnable() {
        return false;
    }

    /** The ROM's colour list, or null without the system colour mode. */
    public static int[] getSystemColorList() {
        return null;
    }

    /** The ROM's primary colour, or -1 (none) without the system colour mode. */
    public static int getSystemPrimaryColor() {
        return -1;
    }

    /** The system corner level, 0 (square) to 3 (round). */
    public static int getSystemFilletLevel() {
        return 2;
    }

    /** The corner radius in px for a component style at the system corner level (4, 8, 12 or 16 dp). */
    public static int getFilletByStyle(Context context, int style, boolean followSystem) {
        int level = followSystem ? getSystemFilletLevel() : 2;
        return VPixelUtils.dp2Px(context, 4 + 4 * level);
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
