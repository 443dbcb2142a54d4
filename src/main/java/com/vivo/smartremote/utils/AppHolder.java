/*
 * Keeps the application instance in a static field, read once when this class first loads.
 */
package com.vivo.smartremote.utils;

import com.vivo.smartremote.SmartRemoteApplication;

public abstract class AppHolder {

    /**
     * 应用Application。
     */
    public static final SmartRemoteApplication app = SmartRemoteApplication.getInstance();

}
