/*
 * Process-wide singleton that runs gyroscope angle tracking for registered callbacks. Registering
 * the first callback starts a SensorAngleCalculator, unless the sensor is disabled or power saving
 * is on, and arms a 60-second timeout that later resets and clears everything. Readings flow from
 * the calculator through AttitudeListenerImpl into mDataMap and onAngleUpdate. After 2 s without
 * updates, the stable runnable asks each callback whose angle changed to handle the stable value.
 * The class also records which view roots had GPU frequency suppressed, so they can be released
 * when the last callback goes. All timers run on a main-looper Handler, and mLock guards the
 * calculator, the timeout runnable and the view-root map.
 */
package com.vivo.systemlighteffect.gyroscope;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import annotation.ClassMarker;

import com.vivo.systemlighteffect.gyroscope.bean.SensorConfig;
import com.vivo.systemlighteffect.gyroscope.bean.SensorData;

import util.LogUtils;
import util.ReflectUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@ClassMarker
public final class SensorAngleManager {

    private static final String TAG = "SensorAngleManager";
    /**
     * Filled with defaults by the constructor and changed by setSensorConfig; new values only take
     * effect on the next startCalculator.
     */
    private final SensorConfig mSensorConfig = new SensorConfig();
    private static volatile SensorAngleManager sInstance = null;
    /**
     * Copy-on-write, so loops in the listener and the stable runnable iterate over a snapshot and
     * do not throw if callbacks register or unregister during dispatch.
     */
    final List<AngleCallback> mCallbackList = new CopyOnWriteArrayList<>();
    /**
     * Accumulated data for each callback; an entry removed after a stable report is rebuilt from
     * mInitData on the next update.
     */
    final Map<AngleCallback, SensorData> mDataMap = new ConcurrentHashMap<>();
    private SensorAngleCalculator mCalculator;
    private final Object mLock = new Object();
    private Runnable mTimeoutRunnable = null;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    boolean mUiRefresh = true;
    /**
     * Snapshot of the first reading in the current stable window; cleared by the stable runnable
     * and by every start and stop.
     */
    SensorData mInitData = null;
    /**
     * Keyed weakly by view root, with the last suppressed state sent as the value. The map is
     * created on first use and set back to null on reset.
     */
    private WeakHashMap<Object, Boolean> mViewRootImplRefMap;

    private SensorAngleManager() {
        initSensorConfig();
    }

    private AttitudeListener createAttitudeListener() {
        return new AttitudeListenerImpl(this);
    }

    final Runnable createStableRunnable() {
        // Takes the snapshot and clears it, so the next burst of updates captures a fresh
        // baseline.
        return () -> {
            LogUtils.debug(TAG, "StableRunnable onAngleStable, "
                    + logInfo());
            // 稳定时间窗口2s内，记录第一次传感器的数值; 避免遗漏稳定前连续变化未响应的数据;
            SensorData initData = mInitData;
            mInitData = null;
            for (AngleCallback angleCallback : mCallbackList) {
                try {
                    SensorData data = mDataMap.get(angleCallback);
                    // Callbacks whose angle did not move past the threshold are skipped, and their
                    // cached data is kept.
                    if (isChangedAngle(data, initData)) {
                        if (angleCallback.onStableAngle(data)) {
                            // 已稳定的数据将移出缓存
                            mDataMap.remove(angleCallback);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.exception(TAG, "StableRunnable onAngleStable(): ", e);
                }
            }
        };
    }

    /**
     * Double-checked locking; sInstance is volatile, so a fully constructed instance is published.
     */
    public static SensorAngleManager getInstance() {
        if (sInstance == null) {
            synchronized (SensorAngleManager.class) {
                if (sInstance == null) {
                    sInstance = new SensorAngleManager();
                }
            }
        }
        return sInstance;
    }

    private void initSensorConfig() {
        // Values match the defaults of the SensorAngleUtils getters: delay 1, mode 1, angle 3,
        // axis 0, fps 30.
        setSensorConfig(1, 66629, 1, 3, 0, 30);
    }

    /**
     * Decides whether a callback gets a stable report. Missing data gives false, and a missing
     * snapshot defers to the data's own flag. Otherwise any axis that moved more than 3 degrees
     * counts: an initial roll of 10 and a current roll of 13.5 give 3.5, so the result is true,
     * while 12.9 alone gives false.
     */
    private boolean isChangedAngle(SensorData data, SensorData initData) {
        if (data == null) {
            LogUtils.debug(TAG, "StableRunnable isChangedAngle=, data is null, "
                    + logInfo());
            return false;
        }
        if (initData == null) {
            boolean changedAngle = data.isChangedAngle();
            LogUtils.debug(TAG, "StableRunnable isChangedAngle=" + changedAngle + ", "
                    + logInfo());
            return changedAngle;
        }
        // Used only in the log; the timestamp difference is divided by 1,000,000 to turn it into
        // milliseconds.
        int escapedMs = (int) ((data.getTimestamp() - initData.getTimestamp()) / 1000000);
        float changeRoll = Math.abs(data.getRoll() - initData.getRoll());
        float changePitch = Math.abs(data.getPitch() - initData.getPitch());
        float changeYaw = Math.abs(data.getYaw() - initData.getYaw());
        boolean result = changeRoll > 3.0F
                || changePitch > 3.0F
                || changeYaw > 3.0F;
        LogUtils.debug(TAG, "StableRunnable isChangedAngle=" + result + ", escapedMs=" + escapedMs
                + ", changeRoll=" + changeRoll + ", changePitch=" + changePitch + ", changeYaw="
                + changeYaw + ", " + logInfo());
        return result;
    }

    private String logInfo() {
        return "callbackList.size=" + mCallbackList.size() + ", hashCode=" + this.hashCode();
    }

    /**
     * Sends "not suppressed" with a timeout of 0 to every tracked view root, then drops the map; a
     * later suppress call creates a new one.
     */
    private void resetViewRootImplSuppressedGpuFreq() {
        synchronized (mLock) {
            if (mViewRootImplRefMap != null) {
                LogUtils.debug(TAG, "resetViewRootImplSuppressedGpuFreq(): " + mViewRootImplRefMap.size());
                for (Object viewRootImpl : mViewRootImplRefMap.keySet()) {
                    SensorAngleUtils.setMaterialSuppressedGpuFreq(viewRootImpl, false, 0);
                }
                mViewRootImplRefMap.clear();
                mViewRootImplRefMap = null;
            } else {
                LogUtils.debug(TAG, "resetViewRootImplSuppressedGpuFreq(): null");
            }
        }
    }

    private void startCalculator(Context context, SensorConfig sensorConfig, String from) {
        if (SensorAngleUtils.isSensorDisable(context)) {
            LogUtils.info(TAG, "startCalculator(): from " + from + ", return by sensor disabled!");
            return;
        }

        if (SensorAngleUtils.isPowerSaveMode(context)) {
            LogUtils.info(TAG, "startCalculator(): from " + from + ", return by PowerSaveMode!");
            return;
        }

        // Read again on every start, so a settings change applies at the next registration that
        // starts tracking.
        mUiRefresh = SensorAngleUtils.getSensorUiRefresh(context);
        LogUtils.info(TAG, "startCalculator(): mUiRefresh=" + mUiRefresh + ", mCalculator=" + mCalculator);
        mInitData = null;
        synchronized (mLock) {
            // The calculator and its listener are created only when none exists; stopCalculator
            // sets it back to null.
            if (mCalculator == null) {
                mCalculator = new SensorAngleCalculator();
                mCalculator.setListener(createAttitudeListener());
            }
            mCalculator.start(context, sensorConfig);
            // Re-arming on each start measures the 60 s from the latest start, not the first.
            if (mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
            } else {
                mTimeoutRunnable = () -> {
                    LogUtils.info(TAG, "startCalculator(): timeout");
                    // 传感器采集超时，需要停止并清理注册监听
                    resetStableAngle();
                    // Both tasks go to the same main-thread queue, so the stable runnable posted
                    // by resetStableAngle runs before the callbacks are cleared.
                    mHandler.post(() -> clearAllCallback(null));
                };
            }
            // 传感器采集超时，需要停止并清理注册监听
            mHandler.postDelayed(mTimeoutRunnable, 60000L);
        }
    }

    private void stopCalculator(String from) {
        LogUtils.info(TAG, "stopCalculator(): from " + from + ", mCalculator=" + mCalculator);
        // The snapshot is cleared outside the lock, together with the stop.
        mInitData = null;
        synchronized (mLock) {
            if (mCalculator != null) {
                mCalculator.stop();
                mCalculator = null;
            }
            if (mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
            }
        }
    }

    /**
     * Debug overrides come from settings; a negative value leaves that field unchanged through
     * setSensorConfig.
     */
    private void updateDebugSensorConfig(Context context) {
        try {
            int delayUs = SensorAngleUtils.getSensorDelay(context);
            int type = SensorAngleUtils.getSensorType(context);
            int mode = SensorAngleUtils.getSensorMode(context);
            int angle = SensorAngleUtils.getSensorAngle(context);
            int axis = SensorAngleUtils.getSensorAxis(context);
            int fps = SensorAngleUtils.getSensorUiFps(context);
            setSensorConfig(delayUs, type, mode, angle, axis, fps);
        } catch (Exception e) {
            LogUtils.exception(TAG, "updateDebugSensorConfig(): ", e);
        }
    }

    /**
     * The context is only logged. Callbacks get no final stable report here, unlike the timeout
     * path.
     */
    public void clearAllCallback(Context context) {
        LogUtils.info(TAG, "clearAllCallback(): context=" + context + ", " + logInfo());
        mCallbackList.clear();
        mDataMap.clear();
        resetViewRootImplSuppressedGpuFreq();
        stopCalculator("clearAllCallback");
        if (mStableRunnable != null) {
            mHandler.removeCallbacks(mStableRunnable);
            mStableRunnable = null;
        }
    }

    public void registerCallback(Context context, AngleCallback callback) {
        Context appLicationContext = SensorAngleUtils.getAppLicationContext(context);
        // The application context is used so that the calculator does not hold a short-lived
        // context such as an Activity.
        if (appLicationContext != null && callback != null) {

            // Tracking starts only for the first callback. If the start is skipped because the
            // sensor is disabled or power saving is on, the callback is still added below.
            if (mCallbackList.isEmpty()) {
                if (SensorAngleUtils.debugSensor(appLicationContext)) {
                    updateDebugSensorConfig(appLicationContext);
                }
                startCalculator(appLicationContext, mSensorConfig, "registerCallback");
            }

            // Duplicates are ignored; with a non-empty list this also leaves the running timeout
            // untouched.
            if (mCallbackList.contains(callback)) {
                return;
            }

            LogUtils.debug(TAG, "registerCallback(): context=" + context + ", appContext="
                    + appLicationContext + ", callback=" + callback + ", " + logInfo());
            mCallbackList.add(callback);
        } else {
            LogUtils.error(TAG, "registerCallback(): invalid data, context=" + context + ", appContext="
                    + appLicationContext + ", callback=" + callback + ", " + logInfo());
        }
    }

    /**
     * Shared with AttitudeListenerImpl; created lazily, reused, and set back to null only on
     * teardown.
     */
    Runnable mStableRunnable = null;

    /**
     * Runs the stable check at once instead of waiting 2 s, and drops any pending delayed run
     * first.
     */
    public void resetStableAngle() {
        LogUtils.debug(TAG, "resetStableAngle(): " + logInfo());
        // 角度等待稳定消抖，重置等待的消息
        Runnable stableRunnable = mStableRunnable;
        if (stableRunnable != null) {
            mHandler.removeCallbacks(stableRunnable);
        } else {
            stableRunnable = createStableRunnable();
            mStableRunnable = stableRunnable;
        }
        mHandler.post(stableRunnable);
    }

    public void setMaterialSuppressedGpuFreq(View view, boolean suppressed) {
        if (view == null) {
            LogUtils.info(TAG, "setMaterialSuppressedGpuFreq(): view is null");
            return;
        }
        synchronized (mLock) {
            Object viewRootImpl;
            try {
                viewRootImpl = view.getViewRootImpl();
            } catch (Throwable e) {
                // 隐藏接口不可用时通过反射获取
                viewRootImpl = ReflectUtils.invokeMethod(view, "getViewRootImpl", null, null);
            }
            if (viewRootImpl == null) {
                LogUtils.info(TAG, "setMaterialSuppressedGpuFreq(): viewRootImpl is null");
                return;
            }
            if (mViewRootImplRefMap == null) {
                mViewRootImplRefMap = new WeakHashMap<>();
            }
            // Suppression carries a 20000 ms timeout, and release uses 0.
            int timeoutMillis = 0;
            if (suppressed) {
                timeoutMillis = 20000;
            }
            // The hidden call goes through only when the requested state differs from the cached
            // one; a second suppress=true for the same root does nothing.
            if (mViewRootImplRefMap.containsKey(viewRootImpl)) {
                boolean lastSupressed = mViewRootImplRefMap.get(viewRootImpl);
                if (SensorAngleUtils.logDebug) {
                    LogUtils.debug(TAG, "setMaterialSuppressedGpuFreq(): cache suppressed="
                            + lastSupressed + ", suppress=" + suppressed);
                }
                if (lastSupressed != suppressed) { // 异常场景避免频繁调用
                    SensorAngleUtils.setMaterialSuppressedGpuFreq(viewRootImpl, suppressed,
                            timeoutMillis);
                    mViewRootImplRefMap.put(viewRootImpl, suppressed);
                }
            } else {
                if (SensorAngleUtils.logDebug) {
                    LogUtils.debug(TAG, "setMaterialSuppressedGpuFreq(): suppress=" + suppressed);
                }
                SensorAngleUtils.setMaterialSuppressedGpuFreq(viewRootImpl, suppressed,
                        timeoutMillis);
                mViewRootImplRefMap.put(viewRootImpl, suppressed);
            }
        }
    }

    /**
     * A negative argument means "keep the current value": setSensorConfig(-1, -1, -1, 5, -1, -1)
     * changes only the angle.
     */
    public void setSensorConfig(int delayUs, int type, int mode, int angle, int axis, int fps) {
        if (delayUs >= 0) {
            mSensorConfig.setSensorDelay(delayUs);
        }
        if (type >= 0) {
            mSensorConfig.setSensorType(type);
        }
        if (mode >= 0) {
            mSensorConfig.setSensorMode(mode);
        }
        if (angle >= 0) {
            mSensorConfig.setSensorAngle(angle);
        }
        if (axis >= 0) {
            mSensorConfig.setSensorAxis(axis);
        }
        if (fps >= 0) {
            mSensorConfig.setSensorUiFps(fps);
        }
        LogUtils.debug(TAG, "setSensorConfig(): delay=" + delayUs + ", type=" + type + ", mode=" + mode
                + ", angle=" + angle + ", axis=" + axis + ", fps=" + fps);
    }

    public void unregisterCallback(Context context, AngleCallback callback) {
        if (callback != null) {
            boolean result = mCallbackList.remove(callback);
            // Data is removed even when the callback was not registered, which does no harm.
            mDataMap.remove(callback);
            if (!result) {
                if (SensorAngleUtils.logDebug) {
                    LogUtils.debug(TAG, "unregisterCallback(): result false");
                }
            } else {
                LogUtils.debug(TAG, "unregisterCallback(): context=" + context + ", callback=" + callback
                        + ", " + logInfo());
                // When the last callback leaves, teardown matches clearAllCallback: view roots are
                // released, the calculator stops and the stable timer is cancelled.
                if (mCallbackList.isEmpty()) {
                    resetViewRootImplSuppressedGpuFreq();
                    stopCalculator("unregisterCallback");
                    if (mStableRunnable != null) {
                        mHandler.removeCallbacks(mStableRunnable);
                        mStableRunnable = null;
                    }
                }
            }
        }
    }

    /**
     * 传感器角度变化的监听回调
     */
    public interface AngleCallback {
        /**
         * 返回传感器发生变化的角度信息，角度相对于初始时刻
         *
         * @param data 传感器数据
         */
        void onAngleUpdate(SensorData data);

        /**
         * 返回传感器稳定的角度，角度相对于初始角度；传感器数据在一定时间内没有回调
         * 改变，返回稳定的角度数据
         *
         * @param data 传感器数据
         * @return 是否需要移除缓存的数据；true移除
         */
        boolean onStableAngle(SensorData data);
    }
}
