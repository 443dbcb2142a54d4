package com.vivo.smartremote;

/**
 * String resource IDs. Each int is an ID, not text, so resolve it through the resources or a
 * Context before showing it. The fields are not final, so they cannot be switch case labels and
 * are read at run time.
 */
public final class R$string {
    public static int about = 2131755035;
    public static int add = 2131755036;
    public static int add_ir_device_content = 2131755037;
    public static int add_ir_device_title = 2131755038;
    public static int add_shortcuts = 2131755039;
    public static int alert = 2131755040;
    public static int alert_add_vhome_icon = 2131755041;
    public static int app_agree = 2131755043;
    public static int app_name = 2131755044;
    public static int app_not_agree = 2131755045;
    public static int app_user_privacy_desc = 2131755046;
    public static int app_user_privacy_desc_ir_device = 2131755047;
    public static int back = 2131755049;
    public static int cancel = 2131755052;
    public static int case_number = 2131755053;
    public static int common_no_tips = 2131755059;
    public static int complete = 2131755060;
    public static int confirm_to_abandon_this_edit = 2131755061;
    public static int current_ver = 2131755063;
    public static int del_fail = 2131755064;
    public static int del_success = 2131755065;
    public static int delete = 2131755066;
    public static int device_add_by_class_title = 2131755067;
    public static int device_edit_hint = 2131755068;
    public static int dialog_delete_more_ir_devices = 2131755069;
    public static int dialog_delete_one_ir_device = 2131755070;
    public static int dialog_permission_camera_msg = 2131755071;
    public static int dialog_permission_contact_msg = 2131755072;
    public static int dialog_permission_external_storage_msg = 2131755073;
    public static int dialog_permission_location_msg = 2131755074;
    public static int dialog_permission_phone_msg = 2131755075;
    public static int enter_edit_mode_tips = 2131755076;
    public static int exit_edit_mode_tips = 2131755078;
    public static int go_to_add = 2131755083;
    public static int guide_agree_click_text = 2131755084;
    public static int import_ir_device_msg = 2131755087;
    public static int ir_add_from_camera = 2131755089;
    public static int ir_app_name_desc = 2131755090;
    public static int ir_create_remote_widget_message = 2131755091;
    public static int ir_create_remote_widget_title = 2131755092;
    public static int ir_faq = 2131755093;
    public static int ir_go_create = 2131755094;
    public static int ir_manage_remote = 2131755095;
    public static int ir_remote = 2131755096;
    public static int jovi_inlife_user_service_privacy = 2131755098;
    public static int know_it = 2131755099;
    public static int locate = 2131755102;
    public static int manu_add = 2131755118;
    public static int more = 2131755139;
    public static int nearby_device = 2131755176;
    public static int nearby_device_desc = 2131755177;
    public static int network_error_tips = 2131755178;
    public static int no_content_lotties_path = 2131755179;
    public static int no_ir_device_tips = 2131755180;
    public static int ok = 2131755182;
    public static int open_source_declarations = 2131755183;
    public static int optional_permission = 2131755184;
    public static int permission_use_desc = 2131755216;
    public static int remote_widget_add_faild = 2131755218;
    public static int rename = 2131755219;
    public static int rename_fail = 2131755220;
    public static int rename_success = 2131755221;
    public static int room_detail_added = 2131755222;
    public static int scene_name_max_length_toast = 2131755223;
    public static int select_all = 2131755225;
    public static int select_item = 2131755226;
    public static int setting = 2131755227;
    public static int shared = 2131755228;
    public static int subtitle_haptic_feedback = 2131755230;
    public static int talkback_add = 2131755232;
    public static int talkback_clear = 2131755233;
    public static int talkback_drag_device_card = 2131755234;
    public static int talkback_drag_done = 2131755235;
    public static int text_scan = 2131755236;
    public static int title_haptic_feedback = 2131755237;
    public static int toast_add_shortcut_failed = 2131755238;
    public static int toast_network_exception = 2131755239;
    public static int toast_network_exception_no_data = 2131755240;
    public static int toast_network_instability = 2131755241;
    public static int toast_request_shortcut_permission = 2131755242;
    public static int toast_shortcut_existed = 2131755243;
    public static int unselect_all = 2131755244;
    public static int user_privacy_camera = 2131755245;
    public static int user_privacy_camera_msg = 2131755246;
    public static int user_privacy_contact = 2131755247;
    public static int user_privacy_contact_msg = 2131755248;
    public static int user_privacy_location_msg = 2131755249;
    public static int user_privacy_location_third_msg = 2131755250;
    public static int user_privacy_phone = 2131755251;
    public static int user_privacy_phone_msg = 2131755252;
    public static int user_privacy_storge = 2131755253;
    public static int user_privacy_storge_msg = 2131755254;
    public static int vhome_add_launcher_success_toast = 2131755258;
    public static int vhome_download_msg = 2131755259;
    public static int vhome_update_msg = 2131755260;

    /**
     * This class holds only static IDs and is never instantiated.
     */
    private R$string() {
    }
}
