package com.vivo.smartremote;

/**
 * Color resource IDs. Each int is an ID, not an ARGB color, so resolve it through the resources
 * before drawing with it.
 */
public final class R$color {
    public static int about_text = 2131099673;
    public static int about_title = 2131099674;
    public static int app_default_theme_color = 2131099680;
    public static int black = 2131099685;
    public static int black_selector_color = 2131099686;
    public static int btn_sel_selector_color2 = 2131099693;
    public static int btn_sel_selector_no_net_color = 2131099694;
    public static int checkbox_part_unchecked = 2131099702;
    public static int checkbox_unchecked_color = 2131099706;
    public static int color_333333 = 2131099707;
    public static int color_36_percent_CCCCCC = 2131099708;
    public static int color_40_percent_FFFFFF = 2131099709;
    public static int color_444444 = 2131099710;
    public static int color_50_percent_FFFFFF = 2131099711;
    public static int color_60_percent_FFFFFF = 2131099712;
    public static int color_80_percent_FFFFFF = 2131099713;
    public static int color_90_percent_FFFFFF = 2131099714;
    public static int color_CCCCCC = 2131099715;
    public static int color_F2F2F5 = 2131099716;
    public static int color_FFB2B2B2 = 2131099717;
    public static int color_FFB2B2B2_80FFFFFF = 2131099718;
    public static int common_text_color = 2131099720;
    public static int confirm_tv = 2131099721;
    public static int dark_mode_window_bg = 2131099722;
    public static int dialog_edit_divider_line = 2131099763;
    public static int edittext_hightlight_color = 2131099768;
    public static int error_network_tip_color = 2131099772;
    public static int f_alertdialog_toast_textcolor = 2131099773;
    public static int f_edittext_textcolor = 2131099774;
    public static int f_edittext_textcolorhint = 2131099775;
    public static int f_movebool_btn_bg_beginColor = 2131099776;
    public static int f_movebool_btn_bg_endColor = 2131099777;
    public static int f_movebool_btn_ringbeginColor = 2131099778;
    public static int f_movebool_btn_ringnColor = 2131099779;
    public static int f_movebool_btn_thumbbeginColor = 2131099780;
    public static int f_movebool_btn_thumbendColor = 2131099781;
    public static int home_page_login_selector_color = 2131099786;
    public static int ic_edit = 2131099787;
    public static int ir_checkbox_tip_color = 2131099788;
    public static int ir_control_page_bg_color = 2131099789;
    public static int ir_device_add_text = 2131099790;
    public static int ir_list_item_title = 2131099791;
    public static int ir_more_svg_color = 2131099792;
    public static int ir_no_device_bg_color = 2131099793;
    public static int ir_search_color = 2131099794;
    public static int ir_text_tip_color = 2131099795;
    public static int page_bg = 2131100829;
    public static int page_bg2 = 2131100830;
    public static int shadow_card_color = 2131100851;
    public static int shadow_color = 2131100852;
    public static int summary_text_color = 2131100855;
    public static int title_icon_color = 2131100883;
    public static int transparent = 2131100886;
    public static int vhome_fragment_bg = 2131100887;
    public static int white = 2131100959;

    /**
     * The fields are not final, so they cannot be used as switch case labels. Compare them with
     * if/else instead.
     */
    private R$color() {
    }
}
