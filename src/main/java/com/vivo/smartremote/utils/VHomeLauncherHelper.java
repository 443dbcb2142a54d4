/*
 * Controls the launcher icon: it shows a success toast, sends a broadcast asking for the icon to
 * be shown, and records the change through ReportHelper. It also reads a secure setting to tell
 * whether the icon is currently hidden.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.report.ReportHelper;
import com.vivo.smartremote.R;

public abstract class VHomeLauncherHelper {
    private static void sendShowIconBroadcast() {
        // The broadcast is addressed to one explicit package and carries this app's package name,
        // so only that receiver gets it.
        Intent intent = new Intent("com.vivo.vhome.action.VHOME_ICON_SHOW");
        Context context = AppHolder.app;
        intent.putExtra("packageName", context.getPackageName());
        intent.setPackage("com.vivo.assistant");
        context.sendBroadcast(intent);
    }

    public static void addLauncherShortcut() {
        // The toast is shown before the broadcast is sent, so it appears whether or not the
        // receiver acts on the request.
        ToastUtils.showAppToastRes(R.string.vhome_add_launcher_success_toast);
        sendShowIconBroadcast();

        ReportHelper.reportPackageSwitch(0);
    }

    public static boolean isVhomeIconHidden() {
        int iconShow = 1;
        try {
            // The setting defaults to 1 when it is missing. Only the value 0 counts as hidden, and
            // any exception is logged and reported as not hidden.
            iconShow = Settings.Secure.getInt(AppHolder.app.getContentResolver(), "com_vivo_vhome_show", 1);
            if (iconShow == 0) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.logWarn("IconAddedLauncherHelper", "[vhomeIconHide] e:" + e);
        }

        return false;
    }
}
