/*
 * Maps the system font scale to a 1-based size level and can shrink TextViews that would exceed a
 * chosen level. The level thresholds come once from a system property, read by reflection through
 * getSystemProperty, or otherwise from a built-in table. The result is cached in fontScales for
 * the life of the process. getSystemFontLevel and resetFontSizeIfNeeded both rely on that same
 * table, so their levels stay consistent.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FontSizeUtils {

    /**
     * Null until the first getFontScaleLevels call and never cleared afterwards, so the table is
     * read only once.
     */
    private static float[] fontScales = null;

    public static int getSystemFontLevel(Context context) {
        // 未匹配时返回默认等级
        int level = 3;
        float fontScale = context.getResources().getConfiguration().fontScale;
        float[] levels = getFontScaleLevels();
        // Picks the first threshold that fontScale does not exceed, with 0.001 of tolerance for
        // float error. With the fallback table, a scale of 1.12 stops at index 3 because 1.12 <
        // 1.121, which gives level 4. A scale above every threshold keeps the default of 3.
        for (int i = 0; i < levels.length; i++) {
            if (fontScale < levels[i] + 0.001f) {
                level = i + 1;
                break;
            }
        }

        return level;
    }

    public static float[] getFontScaleLevels() {
        if (fontScales != null) {
            return fontScales;
        }

        try {
            float[] levels;
            String strLevels = getSystemProperty("persist.vivo.font_size_level");
            LogUtils.logInfo("FontSizeUtils", "getSysLevel: " + strLevels);
            if (null != strLevels) {
                // The property is a ';'-separated list of floats. Any token that does not parse
                // throws, and the catch below then falls back to the built-in table.
                String[] arrLevels = strLevels.split(";");
                levels = new float[arrLevels.length];
                for (int i = 0; i < arrLevels.length; i++) {
                    levels[i] = Float.parseFloat(arrLevels[i]);
                }

                fontScales = levels;
                return levels;
            }
        } catch (Exception e) {
            // 有报错直接异常捕获走兜底方案
            LogUtils.logWarn("FontSizeUtils", "getSysLevel error=" + e.getMessage());
        }

        // 兜底方案
        fontScales = new float[]{0.8f, 0.9f, 1.00f, 1.12f, 1.25f, 1.54f, 1.88f};
        return fontScales;
    }

    public static String getSystemProperty(String key) {
        String value = null;
        try {
            // android.os.SystemProperties is not in the public SDK, so get(String) is reached by
            // reflection. Any failure leaves the result null.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            getMethod.setAccessible(true);
            value = (String) getMethod.invoke(null, key);
        } catch (Exception e) {
            LogUtils.logWarn("FontSizeUtils", "getSystemProperties exception, e = " + e.getMessage());
        }

        return value;
    }

    public static boolean isChineseLocale() {
        Context context = AppHolder.app;
        Locale locale = context.getResources().getConfiguration().locale;
        // Compares only the country code, so a Chinese-language locale set to another region
        // returns false.
        return locale.getCountry().equals("CN");
    }

    /**
     * 限制字体大小
     *
     * @param textView 需要限制字体大小的字号
     * @param level    等级
     */
    public static boolean limitFontSize(Context context, TextView textView, int level) {
        if (textView != null) {
            // Wraps the single view in a list so the same size logic is used for one view or many.
            List<TextView> views = new ArrayList<>();
            views.add(textView);
            return resetFontSizeIfNeeded(context, views, level);
        }
        return false;
    }

    /**
     * 是否超出自定限制字体大小
     *
     * @param textViews 需要重置字体大小的字号
     * @param level     等级
     */
    public static boolean resetFontSizeIfNeeded(Context context, List<TextView> textViews, int level) {
        try {
            int currentSysLevel = getSystemFontLevel(context);
            float[] levels = getFontScaleLevels();
            // Shrinks text only when the system level is above the requested limit and inside the
            // table. A level of 0 or less, or a null list, returns false without touching any
            // view.
            if (level > 0 && currentSysLevel > level && currentSysLevel > 0
                    && currentSysLevel <= levels.length
                    && textViews != null) {
                for (TextView textView : textViews) {
                    // Divides by the current fontScale to undo system scaling, then multiplies by
                    // the limit level's scale. For example, 34.5px at scale 1.25 with limit level
                    // 3 (1.00) becomes 27.6px. The size is worked out from the view's current
                    // size, so calling this again on the same view shrinks it a second time.
                    float finalSize = textView.getTextSize() / context.getResources().getConfiguration().fontScale * levels[level - 1];
                    LogUtils.logInfo("FontSizeUtils", "need limt font size, current sys level=" + currentSysLevel + ", " +
                            "limit level=" + level + ", current size=" + textView.getTextSize() + ", limit size=" + finalSize);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
                }

                return true;
            }
        } catch (Exception e) {
            LogUtils.logWarn("FontSizeUtils", "resetFontsizeIfneeded error=" + e.getMessage());
        }

        return false;
    }
}
