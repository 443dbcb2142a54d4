/*
 * Pushes the app's theme colour and its switch colours into the vendor widget library through
 * VThemeIconUtils.setThemeColorList. One shared instance is obtained through getInstance.
 * applyThemeColors does its work on the first call, and on later calls only when the activity's
 * dark-mode state differs from the last recorded state. Every colour is read from the application
 * context's resources at the time of that call.
 */
package com.vivo.smartremote.utils;

import android.app.Activity;
import android.content.Context;

import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.smartremote.R;

import java.util.HashMap;

/**
 * Gives the vendor widgets (check boxes, radio buttons, buttons, toolbar, switches) the app's theme colours, again
 * after a dark-mode change.
 */
public class WidgetThemeColors extends VThemeIconUtils {

    /**
     * Set after the first full application. Until then, applyThemeColors always rebuilds the
     * colour map.
     */
    private boolean themeColorApplied = false;
    // 是否是暗色模式
    private boolean lastNightMode;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * once and only when it is first needed.
     */
    public static WidgetThemeColors getInstance() {
        return SingletonHolder.instance;
    }

    public abstract static class SingletonHolder {
        private static WidgetThemeColors instance = new WidgetThemeColors();
    }

    /**
     * Returns true and records the new state only when the activity's dark mode differs from
     * lastNightMode. Otherwise it leaves the state as it is.
     */
    private boolean isNightModeChanged(Activity activity){
        if(lastNightMode != (ScreenUtils.isDarkMode(activity))){
            lastNightMode = ScreenUtils.isDarkMode(activity);
            return true;
        } else {
            return false;
        }
    }

    public void applyThemeColors(Activity activity){
        // The && short-circuits, so the night-mode check runs only after a first application.
        if(themeColorApplied && !isNightModeChanged(activity))return;
        HashMap<String,Integer> themeColorMap = new HashMap<>();
        Context appContext = AppHolder.app;
        // All five of these accent keys get the same app_default_theme_color.
        themeColorMap.put("torviria.checkbox.background_color", appContext.getColor(R.color.app_default_theme_color));
        themeColorMap.put("torviria.radiobutton.background_color", appContext.getColor(R.color.app_default_theme_color));
        themeColorMap.put("torviria.button.main_color", appContext.getColor(R.color.app_default_theme_color));
        themeColorMap.put("torviria.toolbar.edit_button_text_color", appContext.getColor(R.color.app_default_theme_color));
        themeColorMap.put("torviria.toolbar.menu_text_color", appContext.getColor(R.color.app_default_theme_color));

        // The switch ring, background and thumb colours each have their own begin and end
        // resources.
        themeColorMap.put("torviria.moveboolbutton.ring_endColor", appContext.getColor(R.color.f_movebool_btn_ringnColor));
        themeColorMap.put("torviria.moveboolbutton.bg_endColor", appContext.getColor(R.color.f_movebool_btn_bg_endColor));
        themeColorMap.put("torviria.moveboolbutton.ring_beginColor", appContext.getColor(R.color.f_movebool_btn_ringbeginColor));
        themeColorMap.put("torviria.moveboolbutton.bg_beginColor", appContext.getColor(R.color.f_movebool_btn_bg_beginColor));
        themeColorMap.put("torviria.moveboolbutton.thumb_beginColor", appContext.getColor(R.color.f_movebool_btn_thumbbeginColor));
        themeColorMap.put("torviria.moveboolbutton.thumb_endColor", appContext.getColor(R.color.f_movebool_btn_thumbendColor));

        VThemeIconUtils.setThemeColorList(themeColorMap, true);

        // Set only after setThemeColorList returns, so an exception before this point causes a
        // full retry on the next call.
        themeColorApplied = true;
    }
}
