package com.vivo.smartremote;

/**
 * Dimension resource IDs. Each field is an ID, not a size, so resolve it through the resources to
 * get pixels before use.
 */
public final class R$dimen {
    public static int bottom_button_margin_end = 2131165269;
    public static int bottom_button_text_size = 2131165270;
    public static int dp_100_dp = 2131165336;
    public static int dp_10_dp = 2131165337;
    public static int dp_12_dp = 2131165338;
    public static int dp_14_dp = 2131165339;
    public static int dp_18_dp = 2131165340;
    public static int dp_20_dp = 2131165341;
    public static int dp_23_dp = 2131165342;
    public static int dp_24_dp = 2131165343;
    public static int dp_320_dp = 2131165344;
    public static int dp_46_dp = 2131165345;
    public static int dp_48_dp = 2131165346;
    public static int dp_60_dp = 2131165347;
    public static int dp_6_dp = 2131165348;
    public static int dp_8_dp = 2131165349;
    public static int f_alertdialog_toast_textsize = 2131165350;
    public static int f_edittext_textsize = 2131165351;
    public static int f_titleview_btn_margin_edge_for_text = 2131165352;
    public static int f_titleview_height = 2131165353;
    public static int family_device_item_icon_height = 2131165354;
    public static int family_device_item_icon_width = 2131165355;
    public static int ir_add_page_btn_image_size = 2131165368;
    public static int ir_add_page_btn_layout_height = 2131165369;
    public static int ir_add_page_text_size = 2131165370;
    public static int sp_14_sp = 2131167222;
    public static int sp_16_sp = 2131167223;
    public static int sp_20_sp = 2131167224;
    public static int sp_24_sp = 2131167225;

    /**
     * This class holds only static IDs and is never instantiated.
     */
    private R$dimen() {
    }
}
