/*
 * Fills one IR remote device through setters, while only the ids, names, manufacturer and class
 * can be read back through getters here. Equality and hashing are derived from the same two
 * fields, so that pair must not change while an info sits in a hash-based set or map.
 */
package com.vivo.vhome.ir.model;

import java.util.Objects;

/**
 * One IR remote device as the companion app's provider serves it (one row of its device table). Two infos are the
 * same device when their row id and device id match, whatever the name.
 */
public class IrDeviceInfo extends BaseInfo {
    private static final long serialVersionUID = 1;
    private String deviceId;
    private String cpDeviceId;
    private String deviceName;
    private String manufacturerName;
    private int classId;
    private String className;
    private int roomId;
    private String roomName;
    /**
     * The provider's row id; with deviceId it is all that equals and hashCode read, so any other
     * field can change freely in a stored info.
     */
    private long id;
    private long updateTime;
    private int deleted;
    private String openid;
    private int versionCode;
    private int brandId;
    private int areaId;
    private int spId;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getCpDeviceId() {
        return cpDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getId() {
        return id;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCpDeviceId(String cpDeviceId) {
        this.cpDeviceId = cpDeviceId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof test rather than a class check, so an instance of a subclass can equal a
        // plain IrDeviceInfo with the same pair; a null argument gives false here.
        if (!(o instanceof IrDeviceInfo)) {
            return false;
        }
        IrDeviceInfo other = (IrDeviceInfo) o;
        // Objects.equals lets a null deviceId match another null one, so two infos with id 7 and
        // no device id are equal.
        return id == other.id && Objects.equals(deviceId, other.deviceId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal infos share a hash: an info with id
        // 7 and deviceId "a" hashes the same as any copy of it.
        return Objects.hash(id, deviceId);
    }
}
