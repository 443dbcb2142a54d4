package com.vivo.smartremote.utils;

import java.io.File;

public abstract class StoragePaths {

    /**
     * Evaluated once, at class load, so AppHolder.app must be set before first use. With no
     * external files dir, rootPath is "" and every path starts at the filesystem root, e.g.
     * "/keyguard_widget/".
     */
    private static final File externalFilesDir = AppHolder.app.getExternalFilesDir("");
    private static final String rootPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : "";

    private static final String sdkPath = rootPath + "/sdk/";
    private static final String logoPath = rootPath + "/logo/";
    private static final String configPath = rootPath + "/configs/";
    private static final String msgPath = rootPath + "/msg/";
    private static final String sharePath = rootPath + "/.share/";
    private static final String irPath = rootPath + "/ir/";
    private static final String splashPath = rootPath + "/splash/";
    private static final String widgetPath = rootPath + "/widget/";
    private static final String keyguardWidgetPath = rootPath + "/keyguard_widget/";

    public static String getKeyguardWidgetPath() {
        return keyguardWidgetPath;
    }
}
