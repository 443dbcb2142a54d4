/*
 * Mutable record of a type code, an id and a local id, with a readable toString.
 */
package com.vivo.vhome.ir.model;

public class SortInfo {
    private int type;
    private String id;
    private String localId;

    public String getId() {
        return id;
    }

    public String getLocalId() {
        return localId;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A null id or localId prints as null inside the quotes.
        return "SortInfo{type=" + type + ", id='" + id + "', localId='" + localId + "'}";
    }
}
