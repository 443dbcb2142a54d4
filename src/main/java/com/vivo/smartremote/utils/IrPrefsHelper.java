/*
 * Stores the infrared device list as a single JSON string in preferences through Gson and reads it
 * back as a list.
 */
package com.vivo.smartremote.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vivo.vhome.ir.model.IrDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 红外设备信息存储帮助类
 */
public abstract class IrPrefsHelper {
    private static final String KEY_IR_DEVICE_LIST = "ir_device_list";
    private static final String KEY_PREFIX = "key_";

    public static String getKeyPrefix() {
        return KEY_PREFIX;
    }

    public static void saveIrDeviceInfoList(List<IrDeviceInfo> devices) {
        PrefsUtils.putString(KEY_IR_DEVICE_LIST, GsonUtils.getGson().toJson(devices));
    }

    public static List<IrDeviceInfo> getIrDeviceInfoList() {
        // A missing key gives null json. Gson's fromJson returns null for null input, which leads
        // to the empty-list branch.
        String json = PrefsUtils.getString(KEY_IR_DEVICE_LIST, null);
        List<IrDeviceInfo> list = null;
        try {
            // The anonymous TypeToken keeps the generic element type, so Gson builds IrDeviceInfo
            // objects rather than maps.
            list = GsonUtils.getGson().fromJson(json, new TypeToken<List<IrDeviceInfo>>() {}.getType());
        } catch (JsonSyntaxException ex) {
            // Malformed stored JSON is only logged, so a corrupt entry also reads as an empty
            // list.
            LogUtils.logWarn("IrPrefsHelper", "getIrDeviceInfoList ex:" + ex);
        }
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

}
