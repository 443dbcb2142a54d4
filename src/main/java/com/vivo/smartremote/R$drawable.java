package com.vivo.smartremote;

/**
 * Drawable resource IDs. The fields are not final, so they cannot serve as switch case labels, and
 * mapping an ID to an icon needs if/else or a lookup table.
 */
public final class R$drawable {
    public static int bottom_button_bg = 2131231514;
    public static int device_icon_default = 2131231528;
    public static int ic_camera2 = 2131231530;
    public static int ic_edit_add = 2131231532;
    public static int ic_edit_del = 2131231533;
    public static int ic_edit_rename = 2131231534;
    public static int ic_edit_share = 2131231535;
    public static int ic_launcher = 2131231537;
    public static int ic_new = 2131231545;
    public static int ic_shortcut_watermark = 2131231546;
    public static int ic_user_privacy = 2131231547;
    public static int icon_no_content = 2131231549;
    public static int ir_add_device_back = 2131231552;
    public static int ir_add_device_back_unfold = 2131231553;
    public static int ir_add_svg = 2131231554;
    public static int ir_air_conditioning_ic = 2131231555;
    public static int ir_air_purifier_ic = 2131231556;
    public static int ir_airer_ic = 2131231557;
    public static int ir_blind_ic = 2131231558;
    public static int ir_box_ic = 2131231559;
    public static int ir_camera_ic = 2131231560;
    public static int ir_dvd_ic = 2131231561;
    public static int ir_electric_heater_ic = 2131231562;
    public static int ir_fan_ic = 2131231563;
    public static int ir_foot_bath_ic = 2131231564;
    public static int ir_humidifier_ic = 2131231565;
    public static int ir_light_ic = 2131231566;
    public static int ir_more_svg = 2131231567;
    public static int ir_other_ic = 2131231568;
    public static int ir_position_bg = 2131231569;
    public static int ir_position_bg_unfold = 2131231570;
    public static int ir_power_ic = 2131231571;
    public static int ir_projector_ic = 2131231572;
    public static int ir_remote_app_icon = 2131231573;
    public static int ir_robot_vacuum_ic = 2131231574;
    public static int ir_top_box_ic = 2131231575;
    public static int ir_tv_icon = 2131231576;
    public static int ir_water_heater_ic = 2131231577;
    public static int network_err_btn = 2131231608;
    public static int vigour_btn_list_search_delete_light = 2131231870;
    public static int vigour_btn_title_normal_light_svg1 = 2131231885;
    public static int vigour_text_cursor = 2131231922;

    /**
     * This class holds only static IDs and is never instantiated.
     */
    private R$drawable() {
    }
}
