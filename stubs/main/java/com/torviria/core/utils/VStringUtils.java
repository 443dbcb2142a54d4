// Stand-in for the vendor UI library's string helper (no registry serves that library).
package com.torviria.core.utils;

public final class VStringUtils {

    private VStringUtils() {
    }

    public static String getObjectSimpleName(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName() + "@" + Integer.toHexString(object.hashCode());
    }
}
