/*
 * Looks up a dimension resource ID by field name in the platform's internal R$dimen class through
 * reflection, returning -1 when the lookup throws or yields a non-Integer value.
 */
package com.vivo.smartremote.utils;

public abstract class InternalResUtils {
    public static int getInternalDimen(String resName) {
        try {
            Class<?> clazz = ReflectUtils.loadClass("com.android.internal.R$dimen");
            Object obj = ReflectUtils.getStaticField(clazz, resName);
            if (obj instanceof Integer) {
                return (Integer) obj;
            }
        } catch (Exception ex) {
            LogUtils.logLongVerbose("ReflectHelper", "[AndroidRes.getInternalDimens] ex:" + ex.getMessage());
        }
        return -1;
    }
}
