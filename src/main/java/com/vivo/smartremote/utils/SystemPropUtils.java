/*
 * Reads Android system properties by reflectively calling the static get and getInt methods of
 * android.os.SystemProperties. Any exception is logged verbosely and the caller's default is
 * returned instead. getSystemProperty uses an empty string as its default.
 */
package com.vivo.smartremote.utils;

public abstract class SystemPropUtils {

    public static String getSystemProperty(String key) {
        return SystemPropUtils.getSystemPropertyOrDefault(key, "");
    }

    public static String getSystemPropertyOrDefault(String key, String def) {
        try {
            Class<?> clazz = ReflectUtils.loadClass("android.os.SystemProperties");
            // The parameter types are given so that the two-argument overload is picked, and the
            // property's default is passed through to it.
            return (String) ReflectUtils.invokeStaticMethod(clazz, "get",
                    new Class[]{String.class, String.class}, key, def);
        } catch (Exception ex) {
            LogUtils.logLongVerbose("ReflectHelper", "[SystemProperties.get] ex:" + ex.getMessage());
        }
        return def;
    }

    public static int getSystemPropertyInt(String key, int def) {
        try {
            Class<?> clazz = ReflectUtils.loadClass("android.os.SystemProperties");
            // A null result would throw during unboxing; that exception is caught and the default
            // is returned.
            return (Integer) ReflectUtils.invokeStaticMethod(clazz, "getInt",
                    new Class[]{String.class, int.class}, key, def);
        } catch (Exception ex) {
            LogUtils.logLongVerbose("ReflectHelper", "[SystemProperties.get] ex:" + ex.getMessage());
        }
        return def;
    }
}
