package com.vivo.vhome.ir.model;

/**
 * One remote type: its class code, its name and its icon.
 */
public class RemoteTypeBean {
    private int icon;
    private String name;
    private Integer type;

    public int getIcon() {
        return icon;
    }

    public Integer getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
