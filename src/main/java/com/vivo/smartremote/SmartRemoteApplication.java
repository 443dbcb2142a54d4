/*
 * Sets up the event bus, the haptic setting and the global blur switches when the app starts, and
 * sets the blur switches again when the UI mode or the system blur setting changes. onCreate
 * stores the static instance and caches the current uiMode and blur switch, so
 * onConfigurationChanged only sets the blur switches again when one of them differs.
 */
package com.vivo.smartremote;

import android.app.Application;
import android.content.res.Configuration;

import com.torviria.core.utils.VBlurUtils;
import com.vivo.smartremote.component.rx.RxBus;
import com.vivo.smartremote.utils.HapticUtils;

public class SmartRemoteApplication extends Application {
    private static SmartRemoteApplication instance;

    //记录当前的模式
    private int lastUiMode;
    //记录当前虚化效果
    private int lastBlurSwitch;

    /**
     * Returns null until onCreate has run.
     */
    public static SmartRemoteApplication getInstance() {
        return instance;
    }

    /**
     * 设置全局模糊总开关
     *
     * @param enabled true 打开，false 关闭
     */
    private void applyBlurEnabled(boolean enabled) {
        VBlurUtils.setGlobalBlurEnabled(enabled);//控件模糊总开关
        VBlurUtils.setGlobalViewBlurEnabled(enabled);//View模糊总开关
        VBlurUtils.setGlobalWindowBlurEnabled(enabled);//窗口模糊总开关
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //获取当前的模糊效果
        int newBlurSwitch = VBlurUtils.getSystemBlurSwitchByConfig(this);
        int newUiMode = newConfig.uiMode;
        //当模式或模糊效果发生变化时才设置
        if (newUiMode != lastUiMode || newBlurSwitch != lastBlurSwitch) {
            lastUiMode = newUiMode;
            lastBlurSwitch = newBlurSwitch;
            // The enabled flag comes from whether the system supports blur; the cached values only
            // decide whether to call this.
            applyBlurEnabled(VBlurUtils.isSystemSupportBlur(this));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RxBus.getInstance().init();
        instance = this;
        HapticUtils.loadHapticSetting();
        // 初始化全局 blur enabled 状态：读取系统当前模糊效果设置、界面模式与系统支持
        lastBlurSwitch = VBlurUtils.getSystemBlurSwitchByConfig(this);
        lastUiMode = getResources().getConfiguration().uiMode;
        applyBlurEnabled(VBlurUtils.isSystemSupportBlur(this));
    }
}
