/*
 * Static helpers used by the angle manager. They read integer flags and sensor parameters from
 * Settings.Secure, falling back to defaults on any failure, and detect power saving through
 * Settings.System. They also resolve an application context, normalize and clamp angles, and call
 * a hidden view-root method by reflection. The static logDebug flag is changed only by debugSensor
 * and is read across the package to turn on verbose logging.
 */
package com.vivo.systemlighteffect.gyroscope;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import annotation.ClassMarker;

import util.LogUtils;
import util.ReflectUtils;

@ClassMarker
public class SensorAngleUtils {
    private static final String TAG = "SensorAngleUtils";
    /**
     * Not volatile, and written only when debugSensor runs during registration.
     */
    public static boolean logDebug = false;

    static final int POWER_SAVE_TYPE_NORMAL = 1;
    static final int POWER_SAVE_TYPE_LOW = 2;
    static final String POWER_SAVE_TYPE = "power_save_type";
    private static final String SENSOR_DISABLE_KEY = "persist.debug.sensor.disable";

    /**
     * Has a side effect: every call refreshes logDebug from its own setting before returning the
     * main debug switch.
     */
    static boolean debugSensor(Context context) {
        logDebug = getSettingsSecureInt(context, "persist.debug.sensor.log", 0) == 1;
        return getSettingsSecureInt(context, "persist.debug.sensor", 0) == 1;
    }

    /**
     * An Application is returned as it is; otherwise its application context is returned, falling
     * back to the given context when that is null.
     */
    static Context getAppLicationContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Application) {
            return context;
        } else {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                return applicationContext;
            }
            return context;
        }
    }

    static int getSensorAngle(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.angle",
                3);
    }

    static int getSensorAxis(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.axis",
                0);
    }

    static int getSensorDelay(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.delay",
                1);
    }

    static int getSensorMode(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.mode",
                1);
    }

    static int getSensorType(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.type",
                66629);
    }

    static int getSensorUiFps(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.ui_fps",
                30);
    }

    static boolean getSensorUiRefresh(Context context) {
        return getSettingsSecureInt(context, "persist.debug.sensor.ui_refresh", 1) == 1;
    }

    /**
     * Settings.Secure.getInt returns defValue for a missing key. Any Throwable, including one from
     * a null context, also yields defValue.
     */
    static int getSettingsSecureInt(Context context, String key, int defValue) {
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), key, defValue);
        } catch (Throwable e) {
            value = defValue;
            LogUtils.exception(TAG, "getSettingsSecureInt(): " + key, e);
        }
        return value;
    }

    /**
     * Application contexts and non-Activity contexts count as usable; an Activity counts as usable
     * only while it is neither finishing nor destroyed.
     */
    static boolean isContextUsable(Context context) {
        if (context == null) {
            return false;
        }
        if (context.getApplicationContext() == context) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    static boolean isPowerSaveMode(Context context) {
        return context != null && isPowerSaveMode(context.getContentResolver());
    }

    /**
     * Only the value 2 means power saving; a missing or unreadable setting is treated as normal
     * (1).
     */
    static boolean isPowerSaveMode(ContentResolver contentResolver) {
        int powerSaveType;
        try {
            powerSaveType = Settings.System.getInt(contentResolver, POWER_SAVE_TYPE,
                    POWER_SAVE_TYPE_NORMAL);
        } catch (Exception e) {
            LogUtils.error(TAG, "isPowerSaveMode(): " + e);
            powerSaveType = POWER_SAVE_TYPE_NORMAL;
        }
        return powerSaveType == POWER_SAVE_TYPE_LOW;
    }

    static boolean isSensorDisable(Context context) {
        return getSettingsSecureInt(context, SENSOR_DISABLE_KEY, 0) == 1;
    }

    /**
     * Maps into [0, 360): Java's % keeps the sign, so -30 stays -30 and then becomes 330, and 360
     * becomes 0.
     */
    public static float normalizeAngle(float degrees) {
        float normalDegrees = degrees % 360;
        if (normalDegrees < 0f) {
            normalDegrees += 360f;
        }
        return normalDegrees;
    }

    /**
     * Maps into [-180, 180]: 270 becomes -90, -200 becomes 160, and 180 stays 180.
     */
    public static float normalizeAngle180(float degrees) {
        float normalDegrees = degrees % 360;
        if (normalDegrees > 180f) {
            normalDegrees -= 360f;
        } else if (normalDegrees < -180f) {
            normalDegrees += 360f;
        }
        return normalDegrees;
    }

    /**
     * 转换成旋转角度，限制在[-60, 60]范围内
     */
    public static float convertRotateAngle(float angle) {
        // Angles beyond ±90 are folded back toward zero before clamping: 150 becomes 30, -150
        // becomes -30, 75 clamps to 60, and 120 folds to 60.
        float normalAngle = normalizeAngle180(angle);
        if (normalAngle < -90f) {
            return Math.max(-180f - normalAngle, -60f);
        } else if (normalAngle < 0f) {
            return Math.max(normalAngle, -60f);
        } else if (normalAngle < 90f) {
            return Math.min(normalAngle, 60f);
        } else {
            return Math.min(180f - normalAngle, 60f);
        }
    }

    /**
     * 反射调用viewRootImpl的setMaterialSuppressedGpuFreq
     *
     * @param viewRootImpl viewroot实例对象
     * @param suppressed 是否抑制GPU频率
     * @param timeMillis 抑制超时时间
     */
    public static void setMaterialSuppressedGpuFreq(Object viewRootImpl, boolean suppressed,
            int timeMillis) {
        // With debug logging on, a new Throwable is logged so the caller's stack trace appears.
        if (SensorAngleUtils.logDebug) {
            LogUtils.exception(TAG,
                    "setMaterialSuppressedGpuFreq(): viewRootImpl=" + viewRootImpl
                    + ", suppress=" + suppressed + ", timeout=" + timeMillis, new Throwable());
        } else {
            LogUtils.debug(TAG, "setMaterialSuppressedGpuFreq(): viewRootImpl=" + viewRootImpl
                    + ", suppress=" + suppressed + ", timeout=" + timeMillis);
        }
        // A null root is only logged. The reflective call targets
        // setMaterialSuppressedGpuFreq(boolean, int) by its exact parameter types.
        if (viewRootImpl != null) {
            ReflectUtils.invokeMethod(viewRootImpl, "setMaterialSuppressedGpuFreq",
                    new Class<?>[] {boolean.class, int.class}, new Object[] {suppressed, timeMillis});
        }
    }

}
