package com.vivo.smartremote;

/**
 * View IDs for findViewById. The same ID can exist in several layouts, so what a lookup returns
 * depends on which layout was inflated into that hierarchy.
 */
public final class R$id {
    public static int activity_rootview = 2131296335;
    public static int ai_pic = 2131296338;
    public static int app_icon = 2131296360;
    public static int app_name = 2131296361;
    public static int btn_layout = 2131296402;
    public static int buttom_layout = 2131296403;
    public static int case_number_tv = 2131296414;
    public static int content_layout = 2131296449;
    public static int del_iv = 2131296475;
    public static int edit_markup_view = 2131296508;
    public static int edittext = 2131296511;
    public static int flag_iv = 2131296536;
    public static int fragment = 2131296540;
    public static int icon_iv = 2131296573;
    public static int icon_new = 2131296576;
    public static int img_add = 2131296586;
    public static int img_camera = 2131296587;
    public static int ir_userprivacy_view = 2131296592;
    public static int layout_checkbox = 2131296613;
    public static int left_btn = 2131296617;
    public static int manu_add = 2131296633;
    public static int msg_tv = 2131296673;
    public static int name_tv = 2131296699;
    public static int nested_layout = 2131296708;
    public static int no_content_relativelayout = 2131296711;
    public static int nsl_content = 2131296719;
    public static int open_source_software_statement = 2131296722;
    public static int os_new_layout = 2131296817;
    public static int os_old_layout = 2131296818;
    public static int privacy_compliance_view = 2131296853;
    public static int recyclerview = 2131296863;
    public static int remindCheckBox = 2131296864;
    public static int right_btn = 2131296872;
    public static int scanthing_btn = 2131296883;
    public static int scroll_content_view = 2131296892;
    public static int scroll_view = 2131296894;
    public static int setting_scroll_view = 2131296913;
    public static int settings = 2131296914;
    public static int tips_sub_tv = 2131297015;
    public static int tips_tv = 2131297016;
    public static int titleview = 2131297020;
    public static int toast_tv = 2131297023;
    public static int toptargetview_vtoobar = 2131297032;
    public static int tv_common_btn = 2131297043;
    public static int tv_tip1 = 2131297044;
    public static int tv_tip2 = 2131297045;
    public static int txt_manual = 2131297046;
    public static int txt_photo = 2131297047;
    public static int user_privacy_msg_view = 2131297082;
    public static int version_name = 2131297086;
    public static int vivo_title_view = 2131297117;

    /**
     * The fields are not final, so they cannot be used as switch case labels.
     */
    private R$id() {
    }
}
