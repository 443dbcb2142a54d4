/*
 * Shows a prompt offering to add an IR remote widget for a device, and carries out the user's
 * choice. Once the add_remote_app_widget_no_tip preference is set, the prompt is skipped for good.
 * The dialog is built on the UI thread, and a single static addWidgetDialog is shared, so each new
 * prompt first cancels any earlier one. One button adds the widget: a system-signed app asks the
 * launcher to pin it through addWidget, while any other app opens the launcher's detail page. The
 * other button only dismisses the prompt and reports the choice.
 */
package com.vivo.smartremote.utils;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.view.AlertDialogWithNeverTipsLayout;
import com.vivo.vhome.ir.model.IrDeviceInfo;

import java.util.UUID;

import app.report.ReportHelper;

public abstract class IrDeviceUtils {

    /**
     * Static, so it holds whichever prompt was shown last across calls; cancelDialog uses it to
     * keep prompts from stacking.
     */
    private static Dialog addWidgetDialog;

    public static void showAddWidgetDialog(Activity activity, IrDeviceInfo deviceInfo, Runnable confirmCallback) {
        if (activity == null || activity.isFinishing() || deviceInfo == null) {
            return;
        }
        // Once the user ticks the checkbox and presses either button, the prompt never shows
        // again, and confirmCallback tells the companion.
        boolean showAddWidgetDialogNoTip = PrefsUtils.getBoolean("add_remote_app_widget_no_tip", false);
        if (showAddWidgetDialogNoTip) {
            return;
        }
        String deviceName = deviceInfo.getDeviceName();
        // Reported each time the prompt is about to be shown, before the hop to the UI thread.
        ReportHelper.reportDeviceDetail(deviceInfo);
        // The dialog work runs on the main thread, so this method may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses a prompt still showing from an earlier call before the static
                // reference is replaced.
                cancelDialog(activity);
                AlertDialogWithNeverTipsLayout dialogLayout = new AlertDialogWithNeverTipsLayout(activity);
                addWidgetDialog = DialogHelper.createRemoteWidgetDialog(activity, dialogLayout, deviceName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean isCheck = dialogLayout.getRemindCheck();
                        if (isCheck) {
                            PrefsUtils.putBoolean("add_remote_app_widget_no_tip", true);
                            confirmCallback.run();
                        }
                        cancelDialog(activity);
                        // The signature check picks the path: system-signed goes through addWidget
                        // and a toast, otherwise the launcher detail page opens and report code 2
                        // is sent.
                        boolean isSystemSignature = SortInfoUtils.isSystemSignature(AppHolder.app, AppHolder.app.getPackageName());
                        LogUtils.logLongInfo("IrDeviceUtils", "systemSign = " + isSystemSignature);
                        if (isSystemSignature) {
                            addWidget(activity);
                            // Which toast appears depends only on whether the widget package is
                            // installed, not on whether addWidget reached the launcher.
                            if (PackageUtils.isPackageVersionKnown(activity, "com.vivo.widget.vhome")) {
                                ToastUtils.showToast(activity, activity.getResources().getString(R.string.room_detail_added));
                            } else {
                                ToastUtils.showToast(activity, activity.getResources().getString(R.string.remote_widget_add_faild));
                            }
                        } else {
                            IntentUtils.jumpToLauncherDetail(activity);
                            ReportHelper.reportDeviceButton(deviceInfo, 2, isCheck);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean isCheck = dialogLayout.getRemindCheck();
                        if (isCheck) {
                            PrefsUtils.putBoolean("add_remote_app_widget_no_tip", true);
                            confirmCallback.run();
                        }
                        cancelDialog(activity);
                        // Report code 1 marks this dismiss-only button, against code 2 on the
                        // other button's non-system path.
                        ReportHelper.reportDeviceButton(deviceInfo, 1, isCheck);
                    }
                });
            }
        });
    }

    private static void cancelDialog(Activity activity) {
        // A finishing or destroyed Activity is skipped, since touching its dialog window then can
        // throw.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (addWidgetDialog != null && addWidgetDialog.isShowing()) {
            try {
                // cancel rather than dismiss, so any cancel listener on the dialog also fires.
                addWidgetDialog.cancel();
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable("IrDeviceUtils", "[cancelDialog] e = ", e);
            }
        }
    }

    private static void addWidget(Activity activity) {
        try {
            AppWidgetManager widgetManager = activity.getApplicationContext().getSystemService(AppWidgetManager.class);
            // The launcher intent goes out only when pin requests are supported (API 26 and up);
            // otherwise nothing happens and no error is raised.
            if (widgetManager.isRequestPinAppWidgetSupported()) {
                Intent addWidgetIntent = new Intent("com.bbk.launcher.addwidget");
                addWidgetIntent.setClassName("com.bbk.launcher2", "com.bbk.launcher2.ui.widget.VivoAddWidgetActivity");
                addWidgetIntent.putExtra("packageName", "com.vivo.smartremote");
                addWidgetIntent.putExtra("className", activity.getLocalClassName());
                addWidgetIntent.putExtra("widgetPackageName", "com.vivo.widget.vhome");
                addWidgetIntent.putExtra("widgetClassName", "com.vivo.widget.vhome.remoteControl.IrRemoteControlWidget");
                // Each request carries a fresh random uuid, and className is the calling
                // Activity's local class name.
                String uuid = UUID.randomUUID().toString();
                addWidgetIntent.putExtra("uuid", uuid);
                addWidgetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(addWidgetIntent);
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("IrDeviceUtils", "[addWidget] e = ", e);
        }
    }

}
