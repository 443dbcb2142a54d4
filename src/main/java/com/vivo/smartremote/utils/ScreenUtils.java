/*
 * Window and screen helpers for activities. They convert units through the application's display
 * metrics, look up system bar heights from settings, properties and internal resources, style
 * immersive status and navigation bars, and lock orientation by device type. Two probes drive the
 * navigation helpers: isGestureNavigation reads a secure setting, and isNavBarUpside queries a
 * platform feature flag. Together they choose the bottom padding, the bar colour and the bar
 * height. Each settings or property lookup reads again on every call; only the status bar height
 * is cached.
 */
package com.vivo.smartremote.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.FtFeature;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torviria.core.utils.VNavigationBarUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.smartremote.R;

/**
 * 屏幕相关操作工具类
 */
public abstract class ScreenUtils {
    private static final String TAG = "ScreenUtils";
    private static final String FEATURE_NAV_BAR_UPSIDE = "vivo.software.immersive.v2";

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(final int dp) {
        final float density = AppHolder.app.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 is 8.25 + 0.5 = 8.75, which gives 8 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 适配底部导航栏
     * @param activity 当前Activity
     * @param view     底部需要预留导航栏空间的根布局
     * @param navigationBarColor 导航栏颜色资源ID
     */
    public static void fitNavigationGesture(Activity activity, View view, int navigationBarColor) {
        // A resource id of 0 or -1, or a null activity or view, stops here with only a log line;
        // no listener is installed.
        if (null == activity || view == null || !isValidColor(navigationBarColor)) {
            LogUtils.logWarn(TAG, "[fitNavigationGesture] param is error");
            return;
        }
        // The listener runs on every insets dispatch, so padding and bar colour follow changes in
        // navigation mode. The insets are returned unconsumed, so children still receive them.
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Below Android R nothing is adjusted, because querying insets by type is an R
                // API.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Insets inset = insets.getInsets(WindowInsets.Type.navigationBars());
                    LogUtils.logInfo(TAG, String.format("[onApplyWindowInsets] bottom=%s", inset.bottom));
                    if (ScreenUtils.isGestureNavigation()) {
                        // In gesture mode the bottom padding becomes the navigation bar inset,
                        // keeping content above the bar. Otherwise the bottom padding is set to 0,
                        // replacing any value set in the layout.
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), inset.bottom);
                    } else {
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                    }
                    // Bar colour changes only on devices with this feature. Gesture mode gets the
                    // caller's colour; button mode gets a transparent bar plus a home-indicator
                    // state chosen by dark mode.
                    if (ScreenUtils.isNavBarUpside()) {
                        if (ScreenUtils.isGestureNavigation()) {
                            setNavigationBarColor(activity, navigationBarColor);
                        } else {
                            setNavigationBarColor(activity, R.color.transparent);
                            setWindowLightMode(activity, activity.getWindow());
                        }
                    }
                }

                return insets;
            }
        });

    }

    public static int getPortraitBottomBarSize() {
        int barSize = 18;
        // The size is read in dp from a system property, defaulting to 18 when unset, and then
        // converted: 18 dp at density 3 gives 54 px.
        barSize = SystemPropUtils.getSystemPropertyInt("persist.vivo.bottom.bar.portrait.size", barSize);
        return dpToPx(barSize);
    }

    public static boolean isLauncherTaskBarShow(Activity activity){
        int taskBarShow = 0;
        try {
            // getInt without a default throws when the key is absent, and that case counts as not
            // shown.
            taskBarShow = Settings.System.getInt(activity.getContentResolver(), "pref_task_bar_show_for_others");
        }catch (Settings.SettingNotFoundException e){
            LogUtils.logWarn(TAG, "[getLauncherTaskBarShow] e = " + e);
            return false;
        }
        return taskBarShow == 1 ? true:false;
    }

    public static boolean isLauncherTaskBarVisible(Activity activity){
        int taskBarVisible = 0;
        try {
            taskBarVisible = Settings.System.getInt(activity.getContentResolver(), "pref_task_bar_visible_for_others");
        }catch (Settings.SettingNotFoundException e){
            LogUtils.logWarn(TAG, "[getLauncherTaskBarVisible] e = " + e);
            return false;
        }
        return taskBarVisible == 1 ? true:false;
    }

    public static int getTaskBarHeight(Activity activity){
        int taskBarHeight = 0;
        try {
            taskBarHeight = Settings.System.getInt(activity.getContentResolver(), "pref_task_bar_height");
        }catch (Exception e){
            // Any failure falls back to 52 dp converted to pixels. A stored setting is returned as
            // read, with no dp conversion.
            taskBarHeight = dpToPx(52);
        }
        return taskBarHeight;
    }

    public static boolean isTaskBarShowing(Activity activity){
        // isLargeScreen is true for every non-foldable, so the task bar is reported hidden on
        // them. Only a foldable whose layout is not marked long consults both settings.
        if (isLargeScreen(activity)){
            return false;
        }
        return isLauncherTaskBarVisible(activity) && isLauncherTaskBarShow(activity);
    }

    public static int getNavigationBarHeight(Activity activity){
        // Gesture mode uses the library's bar height. Button mode on devices with the upside
        // feature uses the bottom bar property size. Everything else reports 0.
        if (isGestureNavigation()) {
            return VNavigationBarUtils.getNavigationBarHeight(activity);
        }

        if (isNavBarUpside()) {
            return getPortraitBottomBarSize();
        }
        return 0;
    }

    private static int getNavigationGestureType() {
        // An unset value defaults to 0, which isGestureNavigation treats as gesture mode.
        int type = Settings.Secure.getInt(AppHolder.app.getContentResolver(), "navigation_gesture_on", 0);
        LogUtils.logInfo(TAG, String.format("[getNavigationGestureType] = %s", type));
        return type;
    }

    /**
     * 获取手机屏幕高度（包含虚拟导航栏和状态栏）
     *
     * @param context 应用上下文
     * @return 手机屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Real metrics include the system bar areas, so the height covers the whole physical
        // display.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 状态栏高度缓存
     */
    private static int cachedStatusBarHeight;

    public static int getStatusBarHeight() {
        // A value of 0 means not yet read. A failed lookup leaves it at 0, so the lookup runs
        // again on the next call, and 0 is returned in the meantime.
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }
        // 读取系统内部的状态栏高度资源
        try {
            String heightDimenName = "status_bar_height";
            // The dimension id is found by name among the platform's internal resources, then
            // sized through the application's resources.
            int dimenId = InternalResUtils.getInternalDimen(heightDimenName);
            cachedStatusBarHeight = AppHolder.app.getResources().getDimensionPixelSize(dimenId);
        } catch (Exception e) {
            // 获取失败时忽略
        }
        return cachedStatusBarHeight;
    }

    /**
     * 将布局拓展到导航栏区域
     *
     * @param activity 当前Activity
     */
    public static void setLayoutFullscreen(Activity activity) {
        if (null == activity) {
            return;
        }
        final Window window = activity.getWindow();
        int visibility = window.getDecorView().getSystemUiVisibility();
        // The flag is ORed in, so visibility flags already set stay in place.
        window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * 是否是有效的颜色值
     *
     * @param color 颜色
     * @return 是否是有效的
     */
    public static boolean isValidColor(int color) {
        // 0 and -1 are the only rejected values; every other int passes.
        return color != 0 && color != -1;
    }

    /**
     * 是否处于夜间模式
     *
     * @param activity 上下文
     * @return true 处于夜间模式；false 不处于夜间模式
     */
    public static boolean isDarkMode(Activity activity) {
        if (null == activity) {
            return false;
        }
        // This reads a boolean resource, so the answer follows whichever resource qualifier
        // matches the current configuration.
        return activity.getResources().getBoolean(R.bool.isDarkMode);
    }

    /**
     * 是否是大屏
     *
     * @param context 上下文
     * @return 上下文为空或非折叠屏时返回true；折叠屏按屏幕长宽比判断
     */
    public static boolean isLargeScreen(Context context) {
        // A null context and every non-foldable count as large. A foldable counts as large only
        // when its screen layout is marked long.
        if (context == null || !DeviceUtils.isFoldable()) {
            return true;
        }
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES;
    }
    /**
     * 是否支持 vivo.software.immersive.v2 特性
     */
    public static boolean isNavBarUpside() {
        boolean isLowVersion = false;
        try {
            // Any exception from the feature query leaves the result false, so a failed query
            // looks the same as missing support.
            isLowVersion = FtFeature.isFeatureSupport(FEATURE_NAV_BAR_UPSIDE);
        } catch (Exception e) {
            LogUtils.logWarn(TAG, String.format("[isNavBarUpside] error: %s", e));
        }
        LogUtils.logInfo(TAG, String.format("[isNavBarUpside] = %s", isLowVersion));
        return isLowVersion;
    }

    /**
     * 判断导航方式
     *
     * @return 系统设置 navigation_gesture_on 为0时返回true
     */
    public static boolean isGestureNavigation() {
        // The secure setting is read on each call, with no caching.
        return ScreenUtils.getNavigationGestureType() == 0;
    }

    /**
     * sp转px
     */
    public static float spToPx(float dp) {
        DisplayMetrics metrics = AppHolder.app.getResources().getDisplayMetrics();
        // The value is converted as sp, so it scales with both density and the user font scale: 14
        // at density 3 and font scale 1.0 gives 42.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, metrics);
    }

    /**
     * 设置TextView字重
     *
     * @param textView 文本控件
     * @param style    字重值
     */
    public static void setFontWeight(TextView textView, int style) {
        if (textView == null) {
            return;
        }
        // This builds a variable-font axis string such as 'wght' 700, which affects only fonts
        // that have a weight axis.
        textView.setFontVariationSettings("'wght' " + style);
    }

    /**
     * 根据深色模式设置窗口状态
     *
     * @param activity Activity
     * @param window   窗口
     */
    public static void setWindowLightMode(Activity activity, Window window) {
        if (null == activity || null == window) {
            return;
        }
        if (isDarkMode(activity)) {
            // WindowUtils receives 1 in dark mode and 0 otherwise.
            WindowUtils.applyHomeIndicatorState(window, 1);
        } else {
            WindowUtils.applyHomeIndicatorState(window, 0);
        }
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param activity 当前Activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (null == activity) {
            return;
        }
        final Window window = activity.getWindow();
        // NO_LIMITS lets the window extend past the screen decorations. The layout flag then
        // places content under the navigation bar, and DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the bar backgrounds itself.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setLayoutFullscreen(activity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * 根据深色模式设置状态栏样式
     *
     * @param activity 当前Activity
     */
    public static void setWindowDarkMode(Activity activity) {
        if (null == activity) {
            return;
        }
        final Window window = activity.getWindow();
        if (activity.getResources().getBoolean(R.bool.isDarkMode)) {
            // All visibility flags are replaced rather than ORed. Dark mode leaves out the light
            // status bar flag so the status icons are light, and light mode sets it for dark
            // icons. Both keep the layout under the status bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Translucent status is cleared, because it would otherwise keep a translucent status bar
        // drawn by the system.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    public static void setNavigationBarColor(Activity activity, int colorId) {
        if (null == activity) {
            return;
        }
        // The id is resolved against the activity's resources and theme; an unknown id makes
        // getColor throw.
        int color = ContextCompat.getColor(activity, colorId);
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * 适配夜间模式下的导航栏图标
     *
     * @param window  window
     * @param context 上下文
     */
    public static void setWindowNightModeIcons(Window window, Context context) {
        if (window == null || context == null) {
            return;
        }

        if (VThemeIconUtils.isNightMode(context)) {
            // In night mode the current flags are written back unchanged, so a light navigation
            // bar flag set earlier stays set.
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            // Light mode adds the flag that draws dark navigation bar icons.
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 锁定竖屏
     *
     * @param activity 当前Activity
     */
    public static void lockOrientation(Activity activity) {
        if (null == activity) {
            return;
        }
        // Portrait is forced on non-foldables and on a foldable whose layout is marked long. A
        // foldable in any other layout is left free to rotate.
        if (!DeviceUtils.isFoldable()) {
            // 非折叠屏锁定竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ScreenUtils.isLargeScreen(activity)) {
            // 折叠屏大屏锁定竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 折叠屏小屏不锁定
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Paints the given content view with a colour resource.
     */
    public static void setContentBackground(Activity activity, View view, int colorRes) {
        if (null == activity || null == view) {
            return;
        }
        view.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setBackgroundColorRes(Activity activity, int colorRes) {
        if (null == activity) {
            return;
        }
        int color = ContextCompat.getColor(activity, colorRes);
        // The decor view is painted, so any area the content does not cover shows this colour.
        activity.getWindow().getDecorView().setBackgroundColor(color);
    }
}
