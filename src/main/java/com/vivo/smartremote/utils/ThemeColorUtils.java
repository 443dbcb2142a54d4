/*
 * Chooses theme colours and fillet-based sizes from the system theme through VThemeIconUtils, and
 * builds rounded or cut-corner backgrounds for views. getThemeColor uses -1 to mean that no system
 * colour applies, and getThemeColorOrDefault replaces that with the app's default colour. Icon
 * sizes depend on the system fillet level. Style 4 gives separate sizes for levels 2 and 3, while
 * other styles share one size for both.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.smartremote.R;

public abstract class ThemeColorUtils {

    /**
     * 按系统圆角等级获取适配尺寸
     *
     * @param value 尺寸值(dp)
     * @param type  样式类型，为4时区分全部圆角等级
     * @return 尺寸(px)
     */
    public static int getIconSize(int value, int type) {
        // For style 4 the three sizes follow the fillet level. With value 18 at fillet level 3,
        // the result is dpToPx(35).
        if (type == 4) {
            if (value == 12) {
                return pickSizeByLevel(4, 17, 24, 12);
            }

            if (value == 18) {
                return pickSizeByLevel(6, 25, 35, 18);
            }

            if (value == 24) {
                return pickSizeByLevel(8, 34, 47, 24);
            }

            if (value == 32) {
                return pickSizeByLevel(11, 45, 63, 32);
            }

            // A value other than 12, 18, 24 or 32 is sized as if it were 12.
            return pickSizeByLevel(4, 17, 24, 12);
        }

        if (value == 12) {
            return pickSizeByFillet(4, 17, 12);
        }

        if (value == 18) {
            return pickSizeByFillet(6, 25, 18);
        }

        if (value == 24) {
            return pickSizeByFillet(8, 34, 24);
        }

        if (value == 32) {
            return pickSizeByFillet(11, 45, 32);
        }

        // For other styles, value 18 at fillet level 2 or 3 gives dpToPx(25), level 0 gives
        // dpToPx(6), and any other level gives dpToPx(18).
        return pickSizeByFillet(4, 17, 12);
    }

    private static int pickSizeByFillet(int direct, int rounded, int value) {
        int fillet = getFilletLevel();
        int resultSize;
        // Fillet level 0 uses the first size, levels 2 and 3 share the rounded size, and every
        // other level keeps the requested dp value.
        switch (fillet) {
            case 0:
                resultSize = ScreenUtils.dpToPx(direct);
                break;
            case 2:
            case 3:
                resultSize = ScreenUtils.dpToPx(rounded);
                break;
            default:
                resultSize = ScreenUtils.dpToPx(value);
                break;
        }

        return resultSize;
    }

    private static int pickSizeByLevel(int none, int standard, int max, int standardValue) {
        int fillet = getFilletLevel();
        int resultSize;
        // Unlike pickSizeByFillet, levels 2 and 3 get different sizes here. Any level other than
        // 0, 2 or 3 uses standardValue.
        switch (fillet) {
            case 0:
                resultSize = ScreenUtils.dpToPx(none);
                break;
            case 2:
                resultSize = ScreenUtils.dpToPx(standard);
                break;
            case 3:
                resultSize = ScreenUtils.dpToPx(max);
                break;
            default:
                resultSize = ScreenUtils.dpToPx(standardValue);
                break;
        }

        return resultSize;
    }

    /**
     * 获取系统主题色
     *
     * @return ARGB
     */
    public static int getThemeColor() {
        // -1 is the "no system colour" result, used when colour mode is off.
        int themeColor = -1;
        if (!isSystemColorEnabled()) {
            return themeColor;
        }

        Context context = AppHolder.app;
        // When the merged ROM version is below 14.0, or the colour list is invalid, the single
        // primary colour is used instead of the list.
        if (VRomVersionUtils.getMergedRomVersion(context) < 14.0f) {
            themeColor = getSystemPrimaryColor();
            return themeColor;
        }
        int[] colors = getSystemColorList();
        if (!isColorListValid(colors)) {
            themeColor = getSystemPrimaryColor();
            return themeColor;
        }

        // Night mode takes the list's third entry. Day mode takes the second entry and turns pure
        // white into black.
        if (isNightMode(context)) {
            return colors[2];
        }

        themeColor = colors[1];
        if (themeColor == Color.WHITE) {
            themeColor = Color.parseColor("#000000");
        }

        return themeColor;
    }

    public static int getThemeColorOrDefault() {
        // 获取系统主题色
        int themeColor = ThemeColorUtils.getThemeColor();
        // Because -1 is also the ARGB value of opaque white, a white primary colour or night entry
        // is treated as unset too and replaced by the default.
        if (themeColor == -1) {  // 使用预定义的默认主题色代替
            themeColor = AppHolder.app.getColor(R.color.app_default_theme_color);
        }

        return themeColor;
    }

    /**
     * 获取系统颜色
     *
     * @return 颜色数组
     */
    public static int[] getSystemColorList() {
        return VThemeIconUtils.getSystemColorList();
    }

    /**
     * 获取系统圆角切角Level
     */
    public static int getFilletLevel() {
        return VThemeIconUtils.getSystemFilletLevel();
    }

    /**
     * 获取系统主题主色调
     *
     * @return 系统主色调
     */
    public static int getSystemPrimaryColor() {
        return VThemeIconUtils.getSystemPrimaryColor();
    }

    public static boolean isNightMode(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        // Compares only the night bits of uiMode, so an undefined night setting counts as day.
        return (conf.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;

    }

    /**
     * 判断系统颜色开关是否开启
     *
     * @return 是否开启
     */
    public static boolean isSystemColorEnabled() {
        return VThemeIconUtils.isSystemColorModeEnable();
    }

    /**
     * 判断颜色集合是否有效
     *
     * @param colors 系统颜色列表
     * @return 是否有效
     */
    public static boolean isColorListValid(int[] colors) {
        // Requires at least 15 entries, although getThemeColor reads only indexes 1 and 2.
        return colors != null && colors.length >= 15;
    }

    /**
     * 设置圆角/切角背景
     * 描边宽度为0，描边颜色同背景颜色
     */
    public static void setBackgroundFillet(final View view, int fillet, ColorStateList bgColors) {
        if (view == null) {
            return;
        }

        // Passes bgColors as the stroke colours with a width of 0, so no visible border is drawn.
        setBackgroundFilletStyled(view, fillet, bgColors, 0, bgColors);
    }

    /**
     * 设置圆角/切角背景
     */
    public static void setBackgroundFilletStyled(final View view, int radius, ColorStateList bgColors
            , int strokeWidth, ColorStateList strokeColors) {
        if (view == null) {
            return;
        }

        // radius is a style code that VThemeIconUtils turns into a pixel corner size, not a pixel
        // value itself.
        int cornerSize = VThemeIconUtils.getFilletByStyle(view.getContext(), radius, true);
        Drawable background = RoundedDrawableUtils.createRoundedDrawableWithStroke(
                view, cornerSize, null, strokeWidth, bgColors, strokeColors);
        view.setBackground(background);
    }

    public static void setDefaultFilletBackground(View view, ColorStateList bgColors) {
        if (view == null) {
            return;
        }

        // Style 101 is the same one RoundCornerUtils uses for its default radius.
        setBackgroundFillet(view, 101, bgColors);
    }
}
