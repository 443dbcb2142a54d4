/*
 * Answers two hardware questions for IR features: whether the phone has an IR emitter and whether
 * the emitter is on the back. Each answer is cached in a static field after a successful lookup.
 * The emitter check passes an OsUtils gate, reads a board property through reflection on the
 * hidden SystemProperties class, and then asks ConsumerIrManager. The position check reads a
 * feature attribute.
 */
package com.vivo.smartremote.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.text.TextUtils;
import android.util.FtFeature;

import java.lang.reflect.Method;

import logger.TraceLogger;

public abstract class IrManager {

    private static final String TAG = "IrManager";
    /**
     * -1 means not yet checked, 0 no emitter, 1 has one; it stays -1 when the IR service is
     * unavailable, so the next call tries again.
     */
    private static int hasIrEmitterCache = -1;
    /**
     * Empty means unknown and is queried again on every call; otherwise it holds a number, where 0
     * is top and 1 is back.
     */
    private static String positionCache = "";

    public static boolean hasIrEmitter(Context context) {
        if (!OsUtils.isVivoDevice()) {
            return false;
        }
        if (hasIrEmitterCache == -1) {
            String property = getSystemProperty("ro.boot.vivo.hardware.pcb.detect", "");
            LogUtils.logLongInfo(TAG, "checkIRService pd " + property);
            // A board reporting this value is treated as having no emitter, whatever
            // ConsumerIrManager would say, and the answer is cached.
            if (TextUtils.equals("HW_PD2171", property)) {
                hasIrEmitterCache = 0;
                return false;
            }
            // context must be non-null on the first call that misses the cache.
            context = context.getApplicationContext();
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            if (consumerIrManager != null) {
                hasIrEmitterCache = consumerIrManager.hasIrEmitter() ? 1 : 0;
            }
        }
        return hasIrEmitterCache == 1;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
            //Get the (hidden) get method
            Method get = c.getMethod("get", String.class);
            //Read the value
            value = (String) get.invoke(null, key);
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "getSystemProperties e " + e);
        }
        // An empty property value also falls back to the default, not only a failed reflective
        // call.
        if (value == null || value.length() == 0) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 判断红外是否为机身背置
     */
    public static boolean isBackInfrared() {
        if (TextUtils.isEmpty(positionCache)) {
            try {
                boolean isSupport = FtFeature.isFeatureSupport("vivo.software.ir.position");
                TraceLogger.info(TAG, "is support = " + isSupport);
                if (isSupport) {
                    positionCache = FtFeature.getFeatureAttribute("vivo.software.ir.position", "ir-position", "");
                }
            } catch (Exception e) {
                TraceLogger.warn(TAG, "[isBackInfrared] FtFeatureEx = " + e);
            }
        }
        TraceLogger.info(TAG, "position : " + describePosition(positionCache));
        // positionCache must hold a decimal integer: a non-numeric attribute makes
        // describePosition and this parse throw NumberFormatException.
        return !TextUtils.isEmpty(positionCache) && Integer.parseInt(positionCache) == 1;
    }

    private static String describePosition(String position) {
        if (TextUtils.isEmpty(position)) {
            return "unknown";
        }
        switch (Integer.parseInt(position)) {
            case 0:
                return "top";
            case 1:
                return "back";
            default:
                return "not match";
        }
    }
}
