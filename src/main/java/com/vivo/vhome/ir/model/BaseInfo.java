/*
 * Serializable base record holding a flag mode, an order id and an item type, which default to 0,
 * 0 and -1.
 */
package com.vivo.vhome.ir.model;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Protected, so subclasses can read and write it directly as well as through the accessors.
     */
    protected int flagMode = 0;
    private long orderId = 0;
    private int itemType = -1;

    public int getFlagMode() {
        return this.flagMode;
    }

    public int getItemType() {
        return this.itemType;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public void setFlagMode(int flagMode) {
        this.flagMode = flagMode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
