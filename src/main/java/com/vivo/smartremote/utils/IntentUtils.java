/*
 * Wraps Android intent launches toward the DEFAULT_PKG app, its services and a few system apps, so
 * that an absent target or a thrown exception becomes a log line and a false or empty result
 * instead of a crash. Every activity launch in this class goes through startActivitySafely, which
 * adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. Service starts and binds go
 * through startServiceSafely and bindServiceSafely in the same catch-and-log way. Most page
 * launchers put the caller's package under callingPkg plus a source value such as page_from or a
 * channel int. The IR control launchers differ only in their action string and forward the same
 * IrDeviceInfo, iot_app_from and page_from extras.
 */
package com.vivo.smartremote.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.AboutActivity;
import com.vivo.smartremote.ui.SettingActivity;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.ir.model.WidgetReportData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class IntentUtils {

    /**
     * Most launches here pin to this package with setPackage or a ComponentName, so their actions
     * resolve only inside that app.
     */
    private static final String DEFAULT_PKG = "com.vivo.vhome";

    // 比如，尝试启动 vhome 的页面，没有安装 vhome 的情况，即启动失败
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // Android throws when a non-Activity context, such as a Service or the Application, starts
        // an activity without asking for a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("IntentUtils", "[startActivitySafely], e = ", e);
            return false;
        }
    }

    public static void startServiceSafely(Context context, Intent intent) {
        if (context == null) {
            LogUtils.logWarn("IntentUtils", "[startServiceSafely] context=null");
            return;
        }
        if (intent == null) {
            LogUtils.logWarn("IntentUtils", "[startServiceSafely] intent=null");
            return;
        }
        // Failures such as a background-start restriction are logged and swallowed, and the caller
        // gets no result either way.
        try {
            context.startService(intent);
        } catch (Exception ex) {
            LogUtils.logWarn("IntentUtils", "[startServiceSafely] ex:" + ex.getMessage());
        }
    }
    public static void unbindServiceSafely(Context context, ServiceConnection serviceConnection) {
        if (context == null) {
            LogUtils.logWarn("IntentUtils", "[unbindServiceSafely] context=null");
            return;
        }
        // unbindService throws IllegalArgumentException for a connection that is not bound;
        // catching it makes a second unbind harmless.
        try {
            context.unbindService(serviceConnection);
        } catch (Exception ex) {
            LogUtils.logWarn("IntentUtils", "[unbindServiceSafely] ex:" + ex.getMessage());
        }
    }

    /**
     * 拉起唤醒进程并finish当前Activity
     */
    public static boolean wakeAppAndFinishPage(Context context) {
        // No package is set on this intent, so only the action and the extra identify the request.
        Intent intent = new Intent("vivo.intent.action.VHOME_INNER_JUMP");
        intent.putExtra("wake_app_and_finish_page", "wake process and finish activity");
        LogUtils.logLongInfo("IntentUtils", "action = " + intent.getAction() + ", extra = " + intent.getStringExtra("wake_app_and_finish_page"));
        return startActivitySafely(context, intent);
    }

    /**
     * Returns false on any null argument, on a thrown exception, or when bindService reports that
     * it cannot bind; BIND_AUTO_CREATE creates the service if it is not already running.
     */
    public static boolean bindServiceSafely(Context context, Intent intent, ServiceConnection serviceConnection) {
        if (context == null) {
            LogUtils.logWarn("IntentUtils", "[bindServiceSafely] context=null");
            return false;
        }
        if (intent == null) {
            LogUtils.logWarn("IntentUtils", "[bindServiceSafely] intent=null");
            return false;
        }
        if (serviceConnection == null) {
            LogUtils.logWarn("IntentUtils", "[bindServiceSafely] serviceConnection=null");
            return false;
        }
        boolean result = false;
        try {
            result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            LogUtils.logInfo("IntentUtils", "[bindServiceSafely] result: " + result);
        } catch (Exception ex) {
            LogUtils.logWarn("IntentUtils", "[bindServiceSafely] ex:" + ex.getMessage());
        }
        return result;
    }

    public static boolean bindSmartRemoteServer(Context context, ServiceConnection serviceConnection) {
        Intent intent = new Intent("com.vivo.vhome.SMART_REMOTE_SERVER");
        // Binding with an action alone is rejected on modern Android, so the package must be set
        // to make the intent explicit.
        intent.setPackage(DEFAULT_PKG);
        return bindServiceSafely(context, intent, serviceConnection);
    }

    /**
     * The component is fixed; reportWidgetTraceEvent sets the action afterwards to select the
     * operation.
     */
    private static Intent createAtomicServiceIntent() {
        ComponentName component = new ComponentName("com.vivo.vhome", "com.vivo.vhome.atomic.AtomicDeviceAidlService");
        Intent intent = new Intent();
        intent.setPackage(DEFAULT_PKG);
        intent.setComponent(component);
        return intent;
    }

    public static void reportWidgetTraceEvent(Context context, WidgetReportData data) {
        Intent intent = createAtomicServiceIntent();
        intent.setAction("REPORT_TRACE_EVENT");
        // If Gson serialization throws, the intent is still sent without a data extra, so the
        // service sees only the action.
        try {
            intent.putExtra("data", GsonUtils.getGson().toJson(data));
        } catch (Exception e) {
            LogUtils.logWarn("IntentUtils", "reportWidgetTraceEvent, ex: " + e);
        }
        startServiceSafely(context, intent);
    }

    /**
     * 安全的从Activity外部获取参数
     */
    public static Serializable getSerializableExtraSafely(Intent intent, String key) {
        // Reading extras can throw while unparceling a class this process cannot load; that case,
        // a null intent and an empty key all return null.
        try {
            if (intent == null || TextUtils.isEmpty(key)) {
                return null;
            }
            return intent.getSerializableExtra(key);
        } catch (Exception e) {
            LogUtils.logWarn("IntentUtils", "[getSerializableExtra] ex : " + e);
        }
        return null;
    }

    public static String getStringExtraSafely(Intent intent, String key) {
        try {
            // A null intent or empty key gives "", but an intent lacking the key still yields null
            // from getStringExtra, so callers must handle both.
            if (intent == null || TextUtils.isEmpty(key)) {
                return "";
            }
            return intent.getStringExtra(key);
        } catch (Exception e) {
            LogUtils.logWarn("IntentUtils", "[getStringExtra] ex : " + e);
        }
        return "";
    }

    public static void startOpenSourceDeclaration(Context context) {
        if (context == null) {
            return;
        }
        // Resolved by whatever activity registers this custom scheme; if none does, the failure is
        // only logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vhome_open_source_declaration://com.vivo.vhome"));
        startActivitySafely(context, intent);
    }

    public static void startAboutActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AboutActivity.class);
        startActivitySafely(context, intent);
    }

    public static void openIcpRecordPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        // Pinned to a single browser package; if it is not installed the launch fails and is only
        // logged, with no fallback to another browser.
        intent.setPackage("com.vivo.browser");
        startActivitySafely(context, intent);
    }

    public static void startSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        startActivitySafely(context, intent);
    }

    public static void startDeviceTypeSelect(Context context, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.ACTION_SELECT_DEVICE_TYPE");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    // 扫码确认红外设备
    public static void startQrCodeScan(Activity activity, String pageFrom, int requestCode, boolean forIr) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ACTION_QRCODE");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", activity.getPackageName());
        intent.putExtra("EXTRA_SCAN_QR_FOR_IR", forIr);
        intent.putExtra("rs",requestCode);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(activity, intent);
    }

    public static void startFaqPage(Context context, int fromChannel) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.faq");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        // The channel is sent as an int under faq_channel.
        intent.putExtra("faq_channel", fromChannel);
        startActivitySafely(context, intent);
    }

    // 空净控制页
    public static void startAirCleanerControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        // Only this action string differs among the startXxxControl methods below, so a change to
        // the shared extras has to be made in each of them.
        Intent intent = new Intent("com.vivo.vhome.ir.aircleaner");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startAcControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.ac");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startAirerControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.airer");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startBlindControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.blind");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startCameraControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.camera");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startDvdControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.dvd");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startElectricHeaterControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.electricheater");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startFanControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.fan");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startFootbathControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.footbath");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startHumidifierControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.humidifier");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startLampControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.lamp");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startOtherControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.other");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startRobotVacuumControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.robotvacuum");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startStbControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.stb");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startTvLikeControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.tvlike");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    public static void startWaterHeaterControl(Context context, IrDeviceInfo info, String iotAppFrom, String pageFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.ir.waterheater");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("ir_device_info", info);
        intent.putExtra("iot_app_from", iotAppFrom);
        intent.putExtra("page_from", pageFrom);
        startActivitySafely(context, intent);
    }

    /**
     * context must be non-null, because getPackageName runs before startActivitySafely's null
     * check.
     */
    public static void startIrPage(Context context, Intent fromIntent) {
        Intent intent = new Intent();
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        if (fromIntent != null) {
            // Copies come_from from the caller's intent; if that intent lacks it, a null value is
            // stored under the key.
            intent.putExtra("come_from", fromIntent.getStringExtra("come_from"));
        }
        // No action is set; the page inside DEFAULT_PKG is chosen by this URI.
        intent.setData(Uri.parse("vhome://www.vivo.com/ir"));
        startActivitySafely(context, intent);
    }

    /**
     * activity must be non-null, since its package name is read before any check.
     */
    public static void startIrDeviceManage(Activity activity, Intent fromIntent) {
        Intent activityIntent = new Intent();
        activityIntent.setAction("gotoIrTask");
        activityIntent.setPackage(DEFAULT_PKG);
        if (fromIntent != null) {
            activityIntent.putExtra("come_from", fromIntent.getStringExtra("come_from"));
        }
        // With an explicit component, the gotoIrTask action does not affect which activity starts.
        activityIntent.setComponent(new ComponentName(DEFAULT_PKG, "com.vivo.vhome.ir.ui.IRDeviceManageActivity"));
        activityIntent.putExtra("callingPkg", activity.getPackageName());
        startActivitySafely(activity, activityIntent);
    }

    public static void startShareDevices(Context context, ArrayList deviceBundleList, int rs) {
        if (context == null || CollectionUtils.isEmpty(deviceBundleList)) {
            return;
        }
        Intent intent = new Intent("com.vivo.vhome.share");
        intent.setPackage(DEFAULT_PKG);
        intent.putExtra("callingPkg", context.getPackageName());
        // The raw ArrayList goes in as a Serializable extra, so each element must itself be
        // serializable or putting it in the intent fails.
        intent.putExtra("device_ir_item", deviceBundleList);
        intent.putExtra("rs", rs);
        startActivitySafely(context, intent);
        // The transition override runs even when the launch failed, and only takes effect on an
        // Activity right after startActivity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.vigour_editor_open_enter, R.anim.vigour_editor_open_exit);
        }
    }

    public static void startUserInstructions(Context context, int fromChannel) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // An explicit ComponentName picks the activity, so no setPackage call is needed here.
        intent.setComponent(new ComponentName(DEFAULT_PKG, "com.vivo.vhome.ui.UserInstructionsActivity"));
        intent.putExtra("callingPkg", context.getPackageName());
        intent.putExtra("click_from", fromChannel);
        startActivitySafely(context, intent);
    }

    public static void startMainPage(Context context) {
        // Uses the caller's own package as the source and leaves the main page open, because
        // finish is false.
        startMainPageFrom(context, "", false);
    }

    public static void startMainPageFrom(Context context, String fromPack, boolean finish) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // An empty source package stands for this app.
        intent.putExtra("callingPkg", TextUtils.isEmpty(fromPack) ? context.getPackageName() : fromPack);
        intent.putExtra("finish", finish);
        // setFlags replaces any earlier flags, so CLEAR_TOP is the only one; startActivitySafely
        // may still add NEW_TASK for a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setAction("com.vivo.vhome.ACTION_MAIN");
        intent.setPackage(DEFAULT_PKG);
        startActivitySafely(context, intent);
    }

    /**
     * 调应用商店详情页面
     */
    public static void openAppStoreDetail(Context context) {
        // context must be non-null, since getPackageName runs before startActivitySafely can check
        // it.
        Uri uri = Uri.parse("market://details?id=" + "com.vivo.vhome" + "&th_name=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.bbk.appstore");
        // NEW_TASK is set here directly, so it is present even when context is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static void jumpToLauncherDetail(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.logLongVerbose("IntentUtils", "[jumpToComponentDetail]");

        // 直接拉起桌面
        Intent detailIntent = new Intent();
        detailIntent.setPackage("com.bbk.launcher2");
        detailIntent.setAction("android.intent.action.VIEW");
        // The pkg query parameter names the DEFAULT_PKG app for the launcher page.
        detailIntent.setData(Uri.parse("vivo://com.bbk.launcher2/origin?pkg=com.vivo.vhome"));

        startActivitySafely(context, detailIntent);
    }
}
