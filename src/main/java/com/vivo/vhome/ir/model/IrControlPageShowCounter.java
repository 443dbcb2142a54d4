/*
 * Counts how often a control page was shown for one device within a seven-day window and decides
 * when a tip dialog is due. update adds a show for the matching device, or restarts the window at
 * a count of 1 once the start is more than seven days old. isShowTipDialog returns true once the
 * count reaches 3, then returns false until update restarts the window.
 */
package com.vivo.vhome.ir.model;

import android.text.TextUtils;

import java.util.Calendar;

public class IrControlPageShowCounter {

    private String mDeviceId;
    private int mDeviceType;
    private int mCount;
    private long mFirstShowTimeInSevenDays;
    private boolean mIsShowTipDialog;


    public IrControlPageShowCounter(String deviceId, int deviceType, int count, long firstShowTimeInSevenDays) {
        mDeviceId = deviceId;
        mDeviceType = deviceType;
        mCount = count;
        mFirstShowTimeInSevenDays = firstShowTimeInSevenDays;
    }

    public int getCount() {
        return mCount;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public boolean isShowTipDialog() {
        if (mIsShowTipDialog) {
            return false;
        }
        // Example: with a count of 3 this sets the flag and returns true, and the next call
        // returns false through the early exit above.
        mIsShowTipDialog = mCount >= 3;
        return mIsShowTipDialog;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public void update(String deviceId) {
        // TextUtils.equals treats two nulls as equal, and a negative count makes update do
        // nothing.
        if (TextUtils.equals(mDeviceId, deviceId) && mCount >= 0) {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.DAY_OF_MONTH, -7);
            if (instance.getTimeInMillis() > mFirstShowTimeInSevenDays) {
                // 距离用户上次首次展示页面时间超过7天，需要重置开始时间及次数
                mIsShowTipDialog = false;
                mCount = 1;
                // Adding the seven days back gives the current time, which becomes the new window
                // start.
                instance.add(Calendar.DAY_OF_MONTH, 7);
                mFirstShowTimeInSevenDays = instance.getTimeInMillis();
            } else {
                mCount++;
            }
        }
    }
}
