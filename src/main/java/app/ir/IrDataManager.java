/*
 * A singleton that holds two things. One is a fixed table of IR remote types, each pairing a type
 * code, an icon and a localized name, built when the instance is created. The other is a cached
 * list of IR devices. loadDevices queries a content provider on the heavy worker thread and
 * retries while no cursor comes back. It turns the rows into IrDeviceInfo objects, replaces the
 * cache, saves it through IrPrefsHelper and hands it to the listener. refreshDevices reloads the
 * cache from those saved preferences.
 */
package app.ir;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.AppHolder;
import com.vivo.smartremote.utils.CollectionUtils;
import com.vivo.smartremote.utils.HeavyWorkerThread;
import com.vivo.smartremote.utils.IrPrefsHelper;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.ir.model.RemoteTypeBean;
import com.vivo.vhome.ir.model.SortInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IrDataManager {
    /**
     * Cached device list. loadDevices swaps in a new list object, while refreshDevices clears and
     * refills the existing one in place.
     */
    private List devices = new ArrayList<>();
    /**
     * Counts consecutive null-cursor results across chained loadDevices calls and is reset to 0
     * once a query goes ahead.
     */
    private int refreshAttempts = 0;

    /**
     * Parallel by index with typeIcons and the remote_type string array. For example, index 0
     * pairs code 5 with the air-conditioning icon and the first string. All three need at least 19
     * entries.
     */
    public static final Integer[] typeCodes = {
        5, 1, 2, 3, 6, 8, 10, 11, 7, 4, 12, 9, 15, 17, 100, 14, 13, 16, 18
    };

    private static final int[] typeIcons = {
        R.drawable.ir_air_conditioning_ic,
        R.drawable.ir_top_box_ic,
        R.drawable.ir_tv_icon,
        R.drawable.ir_box_ic,
        R.drawable.ir_projector_ic,
        R.drawable.ir_fan_ic,
        R.drawable.ir_light_ic,
        R.drawable.ir_air_purifier_ic,
        R.drawable.ir_power_ic,
        R.drawable.ir_dvd_ic,
        R.drawable.ir_water_heater_ic,
        R.drawable.ir_camera_ic,
        R.drawable.ir_blind_ic,
        R.drawable.ir_airer_ic,
        R.drawable.ir_other_ic,
        R.drawable.ir_robot_vacuum_ic,
        R.drawable.ir_electric_heater_ic,
        R.drawable.ir_humidifier_ic,
        R.drawable.ir_foot_bath_ic
    };

    /**
     * Static, so it is shared by every instance. loadRemoteTypes clears and refills it.
     */
    private static final List remoteTypes = new ArrayList();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile IrDataManager instance = null;
    /**
     * Keyed by type code and filled alongside remoteTypes.
     */
    private final Map typeMap = new HashMap();

    /**
     * Called on the worker thread, except when the context is null.
     */
    public interface DevicesListener {
        void onDevicesLoaded(List<IrDeviceInfo> devices);
    }

    /**
     * Builds the type table at once, so AppHolder.app must already be set when getInstance is
     * first called.
     */
    private IrDataManager() {
        loadRemoteTypes();
    }

    /**
     * The outer null check skips locking after the first call; the inner one stops two racing
     * threads from each creating an instance.
     */
    public static IrDataManager getInstance() {
        if (instance == null) {
            synchronized (IrDataManager.class) {
                if (instance == null) {
                    instance = new IrDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the row the cursor is currently on, looking up each column by name, and does not move
     * the cursor.
     */
    private static IrDeviceInfo readDevice(Cursor cursor) {
        IrDeviceInfo device = new IrDeviceInfo();
        device.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
        device.setCpDeviceId(cursor.getString(cursor.getColumnIndex("cp_device_id")));
        device.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
        device.setManufacturerName(cursor.getString(cursor.getColumnIndex("manufacturer_name")));
        device.setClassId(cursor.getInt(cursor.getColumnIndex("class_id")));
        device.setClassName(cursor.getString(cursor.getColumnIndex("class_name")));
        device.setRoomId(cursor.getInt(cursor.getColumnIndex("room_id")));
        device.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
        device.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        device.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
        device.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
        device.setOpenid(cursor.getString(cursor.getColumnIndex("openid")));
        device.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
        device.setBrandId(cursor.getInt(cursor.getColumnIndex("brand_id")));
        device.setAreaId(cursor.getInt(cursor.getColumnIndex("area_id")));
        device.setSpId(cursor.getInt(cursor.getColumnIndex("sp_id")));
        return device;
    }

    /**
     * Scans the static type list in order and returns the first matching icon. For example, type
     * 100 gives ir_other_ic. Returns -1 when the list is empty or no code matches.
     */
    public int iconForType(int type) {
        List types = remoteTypes;
        if (CollectionUtils.isEmpty(types)) {
            return -1;
        }
        Iterator it = types.iterator();
        while (it.hasNext()) {
            RemoteTypeBean bean = (RemoteTypeBean) it.next();
            if (bean.getType() == type) {
                return bean.getIcon();
            }
        }
        return -1;
    }

    /**
     * Returns at once and delivers the result later. A null listener is only logged, and a null
     * context gets an empty list on the calling thread. The attempt value is only logged.
     */
    public void loadDevices(final Context context, final DevicesListener listener, final int attempt) {
        if (listener == null) {
            LogUtils.logWarn("IrDataManager", "GetIrDevicesListener is null!");
            return;
        }
        if (context == null) {
            listener.onDevicesLoaded(new ArrayList());
            return;
        }
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // No projection or selection is passed, so every column of every device row is
                    // read.
                    Cursor cursor = context.getContentResolver().query(Uri.parse("content://www.vivo.com.vhome.ir.db/device"), null, null, null);
                    StringBuilder sb = new StringBuilder();
                    sb.append("cursor == null: ");
                    sb.append(cursor == null);
                    sb.append(" ——> ");
                    sb.append(attempt);
                    LogUtils.logLongInfo("IrDataManager", sb.toString());
                    // Retry a limited number of times while the provider returns no cursor.
                    if (cursor == null) {
                        refreshAttempts++;
                        // With refreshAttempts starting at 0, the first query and nine retries
                        // each see a null cursor. The tenth null makes the count 10, and execution
                        // falls through with an empty list.
                        if (refreshAttempts < 10) {
                            // Posts a new task rather than looping on this one.
                            loadDevices(context, listener, 2);
                            return;
                        }
                    }
                    // Resetting here gives the next loadDevices call a fresh set of retries.
                    refreshAttempts = 0;
                    List list = null;
                    if (cursor != null) {
                        try {
                            try {
                                list = new ArrayList(cursor.getCount());
                                while (true) {
                                    // The cursor starts before the first row, so moving before
                                    // each read lands on row 0 first. An empty cursor is after the
                                    // last row straight away, which leaves the list empty.
                                    cursor.moveToNext();
                                    if (cursor.isAfterLast()) {
                                        break;
                                    }
                                    list.add(readDevice(cursor));
                                }
                            } catch (Exception e) {
                                // The list keeps the rows read before the failure.
                                LogUtils.logWarn("IrDataManager", "getIrDeviceInfos ex:" + e);
                            }
                        } catch (Throwable th) {
                            cursor.close();
                            if (list == null) {
                                list = new ArrayList();
                            }
                            LogUtils.logLongInfo("IrDataManager", "getIrDeviceInfos new size:" + list.size() + ", old size:" + IrDataManager.this.devices.size());
                            IrDataManager.this.devices = list;
                            IrPrefsHelper.saveIrDeviceInfoList(list);
                            listener.onDevicesLoaded(list);
                            throw th;
                        }
                        cursor.close();
                    }
                    // Reached with a null list once the retries run out, so the caller receives an
                    // empty list.
                    if (list == null) {
                        list = new ArrayList();
                    }
                    LogUtils.logLongInfo("IrDataManager", "getIrDeviceInfos new size:" + list.size() + ", old size:" + IrDataManager.this.devices.size());
                    // Replaces the reference, so lists handed out earlier by getDevices keep their
                    // old contents.
                    IrDataManager.this.devices = list;
                    IrPrefsHelper.saveIrDeviceInfoList(list);
                    listener.onDevicesLoaded(list);
                } catch (Throwable th) {
                    throw th;
                }
            }
        });
    }

    /**
     * Returns the live cached list, not a copy.
     */
    public List getDevices() {
        return this.devices;
    }

    /**
     * Clears the existing cache in place, so holders of the getDevices reference see the new
     * contents. It returns the preferences list itself, not the cache.
     */
    public List refreshDevices() {
        List devices = IrPrefsHelper.getIrDeviceInfoList();
        List list = this.devices;
        if (list == null) {
            this.devices = new ArrayList(devices);
        } else {
            list.clear();
            this.devices.addAll(devices);
        }
        return devices;
    }

    /**
     * Skips elements that are not IrDeviceInfo. localId is the numeric row id as text, so id 42
     * becomes "42".
     */
    public ArrayList toSortInfos(List list) {
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof IrDeviceInfo) {
                IrDeviceInfo info = (IrDeviceInfo) list.get(i);
                SortInfo sortInfo = new SortInfo();
                sortInfo.setType(info.getItemType());
                sortInfo.setId(info.getDeviceId());
                sortInfo.setLocalId(String.valueOf(info.getId()));
                arrayList.add(sortInfo);
            }
        }
        return arrayList;
    }

    public void loadRemoteTypes() {
        // Clearing first keeps repeated calls from duplicating entries in the static list.
        remoteTypes.clear();
        int i = 0;
        String[] types = AppHolder.app.getResources().getStringArray(R.array.remote_type);
        while (i < typeCodes.length) {
            RemoteTypeBean bean = new RemoteTypeBean();
            bean.setIcon(typeIcons[i]);
            bean.setName(types[i]);
            bean.setType(typeCodes[i]);
            remoteTypes.add(bean);
            this.typeMap.put(typeCodes[i], bean);
            i++;
        }
    }
}
