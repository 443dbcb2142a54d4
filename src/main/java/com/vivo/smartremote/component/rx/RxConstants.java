/*
 * Distinct integer event codes shared as compile-time constants.
 */
package com.vivo.smartremote.component.rx;

public class RxConstants {
    public static final int EVENT_NULL = 0x1000;
    public static final int EVENT_GUIDE_CONTINUE = 0x1025;
    public static final int EVENT_GUIDE_NOT = 0x1026;
}
