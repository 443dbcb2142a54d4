/*
 * Receives attitude updates made of Euler angles and a quaternion, and passes them to every
 * callback registered on the owning SensorAngleManager. Each update first pushes back the
 * manager's 2-second stable timer, so the stable check runs only after updates have stopped for 2
 * s. Each callback's SensorData is built lazily from the manager's shared initial snapshot. Its
 * deltas are then computed against the angles stored from the previous update before it is handed
 * to onAngleUpdate. The class reads and writes the manager's package-private fields directly
 * instead of going through its methods.
 */
package com.vivo.systemlighteffect.gyroscope;

import com.vivo.systemlighteffect.gyroscope.bean.SensorData;

import util.LogUtils;

import java.util.Arrays;

class AttitudeListenerImpl implements AttitudeListener {
    final SensorAngleManager manager;

    AttitudeListenerImpl(SensorAngleManager manager) {
        this.manager = manager;
    }

    /**
     * Deltas must be computed before the stored angles are overwritten. For example, a stored roll
     * of 10 and a new roll of 12.5 give a deltaRoll of 2.5, and roll then becomes 12.5.
     */
    private void updateData(SensorData data, float roll, float pitch, float yaw, float[] quaternion, long timpstamp) {

        data.setDeltaRoll(roll - data.getRoll());
        data.setDeltaPitch(pitch - data.getPitch());
        data.setDeltaYaw(yaw - data.getYaw());
        data.setRoll(roll);
        data.setPitch(pitch);
        data.setYaw(yaw);
        data.setTimestamp(timpstamp);
        data.setQuaternion(quaternion);
    }

    @Override
    public void onAttitudeUpdate(float[] euler, float[] quaternionIn, long timestamp) {
        // Index order is roll, pitch, yaw. An array with fewer than three elements throws here,
        // before any callback is reached.
        float roll = euler[0];
        float pitch = euler[1];
        float yaw = euler[2];
        if (SensorAngleUtils.logDebug) {
            LogUtils.debug("SensorAngleManager", "onAttitudeUpdate(): euler=" + Arrays.toString(euler)
                    + ", quaternion=" + Arrays.toString(quaternionIn) + ", timestamp=" + timestamp
                    + ", initData=" + manager.mInitData);
        }
        // With UI refresh turned off, updates are only logged: no timer is armed and no callback
        // is called.
        if (!manager.mUiRefresh) {
            return;
        }

        // Debounce: the runnable is reused and pending runs are removed before reposting, so only
        // one stable check is ever queued.
        Runnable stableRunnable = manager.mStableRunnable;
        if (stableRunnable != null) {
            manager.mHandler.removeCallbacks(stableRunnable);
        } else {
            stableRunnable = manager.createStableRunnable();
            manager.mStableRunnable = stableRunnable;
        }
        manager.mHandler.postDelayed(stableRunnable, 2000L);

        for (SensorAngleManager.AngleCallback angleCallback : manager.mCallbackList) {
            try {
                // The first callback that needs data while no snapshot exists stores the current
                // reading as mInitData. Every callback then gets its own copy, so on this first
                // update its deltas come out as zero.
                SensorData data = manager.mDataMap.computeIfAbsent(angleCallback, k -> {
                    SensorData initData = manager.mInitData;
                    if (initData == null) {
                        initData = new SensorData(roll, pitch, yaw, quaternionIn, timestamp);
                        manager.mInitData = initData;
                    }
                    return new SensorData(initData.getRoll(), initData.getPitch(),
                            initData.getYaw(), initData.getQuaternion(), initData.getTimestamp());
                });
                // 更新新的角度数据
                updateData(data, roll, pitch, yaw, quaternionIn, timestamp);
                angleCallback.onAngleUpdate(data);
            } catch (Exception e) {
                LogUtils.exception("SensorAngleManager", "onAttitudeUpdate(): ", e);
            }
        }
    }
}
