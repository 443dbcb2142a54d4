/*
 * Bundles an action name, its source, an arbitrary payload and an optional id into one mutable
 * event object. Receivers select events with isMatch on name and source, while id and data are
 * carried along unchecked.
 */
package com.vivo.smartremote.component.rx.event;

import android.text.TextUtils;

/**
 * actionEvent EventBus类
 */
public class ActionEvent {
    private String actionName;          //事件名称
    private String from;                //事件来源
    private Object data;                //事件数据
    private String id;                  // 事件id

    public static final String ACTION_ADD_IR_DEVICE = "add_ir_device";      // 添加红外设备
    public static final String ACTION_RENAME_IR_DEVICE = "rename_ir_device";      // 重命名红外设备
    public static final String ACTION_DEL_IR_DEVICE = "del_ir_device";      // 删除红外设备
    public static final String ACTION_ROUTE_TO_IR_CONTROL_PAGE = "route_to_ir_control_page";      // 路由到红外设备控制界面
    public static final String ACTION_EXIT_IR_EDIT_MODE = "exit_ir_edit_mode";      // 退出编辑/拖拽模式
    public static final String ACTION_NO_IR_DEVICE = "no_ir_device";      // 无红外设备
    public static final String ACTION_NOTIFY_REPORT_IR_PAGE_EXPOSURE = "notify_report_ir_page_exposure";      // 通知上报红外设备控制界面曝光

    /**
     * Leaves id null; use the four-argument constructor or setId to set it.
     */
    public ActionEvent(String name, String from, Object data) {
        this.actionName = name;
        this.from = from;
        this.data = data;
    }

    public ActionEvent(String name, String from, Object data, String id) {
        this.actionName = name;
        this.from = from;
        this.data = data;
        this.id = id;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so isMatch("add_ir_device", null) is true for an
     * event built with that name and a null source; id and data are ignored.
     */
    public boolean isMatch(String name, String from) {
        return TextUtils.equals(name, actionName) && TextUtils.equals(from, this.from);
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    /**
     * Dumps all four fields; data goes through its own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "ActionEvent{" +
                "actionName='" + actionName + '\'' +
                ", from='" + from + '\'' +
                ", data=" + data +
                ", id='" + id + '\'' +
                '}';
    }
}
