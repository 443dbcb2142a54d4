// Stand-in for the vendor UI library's system probe (no registry serves that library).
package com.torviria.core.utils;

public final class VReflectionUtils {

    private VReflectionUtils() {
    }

    /** True on an overseas build of the ROM, read from the running system. */
    public static boolean isOverSeas() {
        return "yes".equals(VRomVersionUtils.systemProperty("ro.vivo.product.overseas"));
    }
}
