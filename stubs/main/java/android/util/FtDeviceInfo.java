// Stand-in for the vendor ROM's device-type class (part of that ROM's framework, served by no registry). On the ROM
// the system's own class is found first; elsewhere the type comes from the ro.vivo.device.type property, and a
// device without it is a phone.
package android.util;

import java.lang.reflect.Method;

public final class FtDeviceInfo {

    private FtDeviceInfo() {
    }

    /** "foldable", "tablet" or "phone". */
    public static String getDeviceType() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.vivo.device.type", "phone");
        } catch (ReflectiveOperationException e) {
            return "phone";
        }
    }
}
