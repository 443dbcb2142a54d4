package com.vivo.smartremote.utils;

import java.io.Closeable;

public abstract class IoUtils {

    /**
     * Closes quietly: a null stream is skipped and a failure to close is only logged.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtils.logWarn("IoUtils", "[close] ex " + e);
        }
    }
}
