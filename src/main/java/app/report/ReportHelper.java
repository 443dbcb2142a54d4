/*
 * Builds reporting events from string maps and sends them through one shared trace call that
 * receives the application context. Each report method fills a HashMap with short keys, picks
 * fixed identifier strings, and calls reportEvent or reportWidgetEvent. Those two wrap the map in
 * a WidgetReportData with integer codes and an empty string field. The cross-remote methods also
 * turn per-device maps into a JSON array string with Gson, but only when their selector value is
 * 2.
 */
package app.report;

import com.vivo.smartremote.utils.AppHolder;
import com.vivo.smartremote.utils.GsonUtils;
import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.ir.model.WidgetReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReportHelper {

    /**
     * Uses first code 1 and adds the begin and end time strings; reportEvent uses code 0 and sends
     * no times.
     */
    public static void reportWidgetEvent(String pageId, String eventId, String pageBeginTime, String pageEndTime, Map params) {
        WidgetReportData data = new WidgetReportData(1, 10, eventId, "", pageBeginTime, pageEndTime, params);
        IntentUtils.reportWidgetTraceEvent(AppHolder.app, data);
    }

    public static void reportEvent(String pageId, String eventId, Map params) {
        WidgetReportData data = new WidgetReportData(0, 10, eventId, "", params);
        IntentUtils.reportWidgetTraceEvent(AppHolder.app, data);
    }

    /**
     * Private alias used by the device and cross-remote methods; it behaves exactly like
     * reportEvent.
     */
    private static void reportEventForward(String pageId, String eventId, Map params) {
        reportEvent(pageId, eventId, params);
    }

    /**
     * The type and source strings are stored as given, so a null value goes into the map as null.
     */
    public static void reportCardClick(String type, String from) {
        Map map = new HashMap<>();
        map.put("from", from);
        map.put("cl_ty", type);
        reportEvent("001|016|01|069", "A11|1|16|10", map);
    }

    public static void reportSourceSwitch(String from) {
        Map map = new HashMap<>();
        map.put("from", from);
        reportEvent("001|017|02|069", "A11|1|17|7", map);
    }

    /**
     * Sends the app's own package name and the dynamic flag as a decimal string.
     */
    public static void reportPackageSwitch(int dynamic) {
        Map map = new HashMap<>();
        map.put("in_ps", AppHolder.app.getPackageName());
        map.put("bt_ndy", String.valueOf(dynamic));
        reportEvent("001|013|01|069", "A11|1|13|10", map);
    }

    /**
     * irDeviceInfo must be non-null because its getters are called directly. "page" is always "4",
     * "btn_name" holds the index and "is" holds "yes" or "no". The device id here comes from
     * getCpDeviceId, unlike the cross-remote methods.
     */
    public static void reportDeviceButton(IrDeviceInfo irDeviceInfo, int index, boolean isOperation) {
        Map map = new HashMap<>();
        map.put("dv_id", irDeviceInfo.getCpDeviceId());
        map.put("dv_ty", irDeviceInfo.getClassName());
        map.put("dv_bd", irDeviceInfo.getManufacturerName());
        map.put("name", irDeviceInfo.getDeviceName());
        map.put("page", "4");
        map.put("btn_name", String.valueOf(index));
        map.put("is", isOperation ? "yes" : "no");
        reportEventForward("", "A11|10013", map);
    }

    /**
     * Sends the same device fields and fixed page value as reportDeviceButton, without the button
     * data.
     */
    public static void reportDeviceDetail(IrDeviceInfo irDeviceInfo) {
        Map map = new HashMap<>();
        map.put("dv_id", irDeviceInfo.getCpDeviceId());
        map.put("dv_ty", irDeviceInfo.getClassName());
        map.put("dv_bd", irDeviceInfo.getManufacturerName());
        map.put("name", irDeviceInfo.getDeviceName());
        map.put("page", "4");
        reportEventForward("", "A11|10014", map);
    }

    /**
     * Only when from is 2 is the device list read, adding cr_info as a JSON array with one object
     * per device carrying dv_id, dv_bd, dv_ty and cr_name. For example, two devices give a
     * two-element array, and an empty list gives "[]". For any other value of from, the list is
     * never touched.
     */
    public static void reportCrossRemoteInfo(int from, int index, List<IrDeviceInfo> irDeviceInfos) {
        Map map = new HashMap<>();
        map.put("page", String.valueOf(from));
        if (from == 2) {
            List<Map> irDeviceInfoHashMaps = new ArrayList<>();
            for (IrDeviceInfo irDeviceInfo : irDeviceInfos) {
                Map irDeviceInfoHashMap = new HashMap<>();
                irDeviceInfoHashMap.put("dv_id", irDeviceInfo.getDeviceId());
                irDeviceInfoHashMap.put("dv_bd", irDeviceInfo.getManufacturerName());
                irDeviceInfoHashMap.put("dv_ty", irDeviceInfo.getClassName());
                irDeviceInfoHashMap.put("cr_name", irDeviceInfo.getDeviceName());
                irDeviceInfoHashMaps.add(irDeviceInfoHashMap);
            }
            map.put("cr_info", GsonUtils.getGson().toJson(irDeviceInfoHashMaps));
        }
        map.put("bt_name", String.valueOf(index));
        reportEventForward("", "A11|10209", map);
    }


    /**
     * Builds the same map as reportCrossRemoteInfo and differs only in the identifier strings it
     * passes on.
     */
    public static void reportCrossRemoteClick(int from, int index, List<IrDeviceInfo> irDeviceInfos) {
        Map map = new HashMap<>();
        map.put("page", String.valueOf(from));
        if (from == 2) {
            List<Map> irDeviceInfoHashMaps = new ArrayList<>();
            for (IrDeviceInfo irDeviceInfo : irDeviceInfos) {
                Map irDeviceInfoHashMap = new HashMap<>();
                irDeviceInfoHashMap.put("dv_id", irDeviceInfo.getDeviceId());
                irDeviceInfoHashMap.put("dv_bd", irDeviceInfo.getManufacturerName());
                irDeviceInfoHashMap.put("dv_ty", irDeviceInfo.getClassName());
                irDeviceInfoHashMap.put("cr_name", irDeviceInfo.getDeviceName());
                irDeviceInfoHashMaps.add(irDeviceInfoHashMap);
            }
            map.put("cr_info", GsonUtils.getGson().toJson(irDeviceInfoHashMaps));
        }
        map.put("bt_name", String.valueOf(index));
        reportEventForward("100|001|01|069", "A11|100|1|10", map);
    }

    /**
     * Here page, not from, decides whether device details are attached; from is recorded
     * separately under "from".
     */
    public static void reportCrossRemoteFrom(int from, int page, List<IrDeviceInfo> irDeviceInfos) {
        Map map = new HashMap<>();
        map.put("from", String.valueOf(from));
        map.put("page", String.valueOf(page));
        if (page == 2) {
            List<Map> irDeviceInfoHashMaps = new ArrayList<>();
            for (IrDeviceInfo irDeviceInfo : irDeviceInfos) {
                Map irDeviceInfoHashMap = new HashMap<>();
                irDeviceInfoHashMap.put("dv_id", irDeviceInfo.getDeviceId());
                irDeviceInfoHashMap.put("dv_bd", irDeviceInfo.getManufacturerName());
                irDeviceInfoHashMap.put("dv_ty", irDeviceInfo.getClassName());
                irDeviceInfoHashMap.put("cr_name", irDeviceInfo.getDeviceName());
                irDeviceInfoHashMaps.add(irDeviceInfoHashMap);
            }
            map.put("cr_info", GsonUtils.getGson().toJson(irDeviceInfoHashMaps));
        }
        reportEvent("099|001|02|069", "A11|99|1|7", map);
    }

    /**
     * A click on back is recorded as 1 and any other way of leaving as 2.
     */
    public static void reportPopupBack(int fromPageId, int currentPageId, boolean isClickBack) {
        Map map = new HashMap<>();
        int butName = isClickBack ? 1 : 2;
        map.put("last_page", String.valueOf(fromPageId));
        map.put("popup", String.valueOf(currentPageId));
        map.put("but_name", String.valueOf(butName));
        reportEvent("019|001|01|069", "A11|19|1|10", map);
    }

    /**
     * Only 1 maps to "1"; 0 or any other int maps to "2". The begin time is the current epoch
     * milliseconds as a string and the end time is the literal "0".
     */
    public static void reportToggleState(int isChecked) {
        Map map = new HashMap<>();
        int butName = isChecked == 1 ? 1 : 2;
        map.put("but_name", String.valueOf(butName));
        reportWidgetEvent("00029|069", "A11|10029", String.valueOf(System.currentTimeMillis()), "0", map);
    }
}
