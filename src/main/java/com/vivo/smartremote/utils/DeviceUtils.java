/*
 * Finds out whether the device is a foldable, a tablet or a phone by calling a system device-info
 * method through reflection. The answer is cached in a static field, so the probe runs at most
 * once per process, whether it succeeds or fails.
 */
package com.vivo.smartremote.utils;

import android.os.Build;

/**
 * 设备相关工具类。
 */
public abstract class DeviceUtils {

    /**
     * Holds the first result. Once this is non-null, getDeviceType returns it without probing
     * again.
     */
    public static DeviceType cachedDeviceType;

    /**
     * 获取设备类型。
     */
    public static DeviceType getDeviceType() {
        if (cachedDeviceType != null) {
            return cachedDeviceType;
        }
        // PHONE is set before probing. An older SDK, a missing class, a failed call or an unknown
        // type string therefore all end as PHONE and are never retried.
        cachedDeviceType = DeviceType.PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 通过反射读取系统的设备类型
            try {
                Class<?> classFtDeviceInfo = Class.forName("android.util.FtDeviceInfo");
                // The static no-argument method is called with a null receiver. Its string is
                // compared with each constant's type value.
                String type = (String) classFtDeviceInfo.getMethod("getDeviceType").invoke(null);
                if (DeviceType.FOLDABLE.getType().equals(type)) {
                    cachedDeviceType = DeviceType.FOLDABLE;
                } else if (DeviceType.TABLET.getType().equals(type)) {
                    cachedDeviceType = DeviceType.TABLET;
                }
            } catch (Exception e) {
                LogUtils.logWarnWithThrowable("Device", "getDeviceType fail", e);
            }
        }
        return cachedDeviceType;
    }

    /**
     * 是否是折叠屏设备。
     */
    public static boolean isFoldable() {
        return DeviceType.FOLDABLE == getDeviceType();
    }

    public enum DeviceType {
        FOLDABLE("foldable"),
        PHONE("phone"),
        TABLET("tablet");

        String type;

        DeviceType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
