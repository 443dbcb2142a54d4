/*
 * Serializable record of IR data: device id and type, frequency, parse type, vendor, an extras
 * string, a map from int key to VivoIrKey, a remote id and a state. The state is a bit set.
 * addState ORs a mask in, removeState clears it, hasState tests it and clearState resets it to 0.
 */
package com.vivo.vhome.ir.model;

import java.io.Serializable;
import java.util.Map;

public class VivoIrData implements Serializable {

    /**
     * Single-bit mask for the state field. Example: from state 0, addState(1) gives 1, hasState(1)
     * is true, and removeState(1) brings the state back to 0.
     */
    public static final int STATE_REBUILD_USE_EXTRAS = 1;

    private String irDeviceId;
    /**
     * 红外设备类型
     */
    private int deviceType;
    private int frequency;

    /**
     * 解析类型
     */
    private int type;
    /**
     * vendor名称
     */
    private String vendor;
    private String extras;
    private Map<Integer, VivoIrKey> keyMap;
    private int remoteId;
    /**
     * 红外数据状态
     */
    private int state;

    public void addState(int pos) {
        this.state |= pos;
    }

    public void clearState() {
        this.state = 0;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getExtras() {
        return extras;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getIrDeviceId() {
        return irDeviceId;
    }

    public Map<Integer, VivoIrKey> getKeyMap() {
        return keyMap;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * With a mask of several bits this returns true if any one of them is set, not only when all
     * are.
     */
    public boolean hasState(int pos) {
        return (state & pos) != 0;
    }

    /**
     * Only type 2 counts as needing decoding; every other value returns false.
     */
    public boolean needDecode() {
        return type == 2;
    }

    public void removeState(int pos) {
        this.state &= ~pos;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }

    public void setKeyMap(Map<Integer, VivoIrKey> keyMap) {
        this.keyMap = keyMap;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        // extras is left out of the text, and keyMap prints through the map's own toString.
        return "VivoIrData{" + "irDeviceId='" + irDeviceId + '\'' + ", deviceType=" + deviceType + ", vendor='" + vendor + '\''
                + ", frequency=" + frequency + ", type=" + type + ", keyMap=" + keyMap + ", remoteId=" + remoteId
                + ", state=" + state + '}';
    }
}
