package com.vivo.smartremote;

/**
 * Layout resource IDs to pass to setContentView or an inflater. They are read at run time, not
 * inlined.
 */
public final class R$layout {
    public static int activity_about = 2131492892;
    public static int activity_base = 2131492893;
    public static int activity_ir_device_manage = 2131492894;
    public static int activity_main = 2131492895;
    public static int activity_setting = 2131492896;
    public static int alert_permission_use_layout = 2131492897;
    public static int alert_with_never_tips_layout = 2131492898;
    public static int common_custom_vtoolbar = 2131492906;
    public static int fragment_ir_device_add = 2131492924;
    public static int fragment_ir_device_manage = 2131492925;
    public static int funtouch_alertdialog_edittext_layout = 2131492926;
    public static int ir_item_device = 2131492928;
    public static int no_content_layout = 2131492984;
    public static int vhome_userprivacy_view = 2131493083;

    private R$layout() {
    }
}
