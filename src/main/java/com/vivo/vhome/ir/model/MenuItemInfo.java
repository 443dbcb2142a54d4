/*
 * Describes one menu button by its icon resource, button name and two accessibility strings.
 * equals and hashCode both use all four fields, so instances compare by value.
 */
package com.vivo.vhome.ir.model;

import java.util.Objects;

public class MenuItemInfo {
    private int iconRes;
    private String talkbackString;
    private String talkbackDoubleClickString;
    private String buttonName;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because this compares getClass, a subclass instance never equals a MenuItemInfo, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MenuItemInfo that = (MenuItemInfo) o;
        return iconRes == that.iconRes && Objects.equals(talkbackString, that.talkbackString)
                && Objects.equals(talkbackDoubleClickString, that.talkbackDoubleClickString)
                && Objects.equals(buttonName, that.buttonName);
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTalkbackDoubleClickString() {
        return talkbackDoubleClickString;
    }

    public String getTalkbackString() {
        return talkbackString;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal items hash alike. If a field changes after
        // the item is put in a hash set or map, its hash changes and the item can no longer be
        // found there.
        return Objects.hash(iconRes, talkbackString, talkbackDoubleClickString, buttonName);
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTalkbackDoubleClickString(String talkbackDoubleClickString) {
        this.talkbackDoubleClickString = talkbackDoubleClickString;
    }

    public void setTalkbackString(String talkbackString) {
        this.talkbackString = talkbackString;
    }
}
