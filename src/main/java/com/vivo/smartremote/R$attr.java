package com.vivo.smartremote;

/**
 * Attribute resource IDs. Several of these values also appear inside the R$styleable arrays, so
 * changing one here without the matching array entry leaves the two out of step.
 */
public final class R$attr {
    public static int customizeGridColumnsRule = 2130968917;
    public static int l_child_margin_column_num_w = 2130969313;
    public static int l_child_margin_gutter_num_w = 2130969314;
    public static int m_child_margin_column_num_w = 2130969441;
    public static int m_child_margin_gutter_num_w = 2130969442;
    public static int markupview_bg_translate = 2130969447;
    public static int markupview_item_textcolor = 2130969448;
    public static int markupview_item_textsize = 2130969449;
    public static int maxHeight = 2130969492;
    public static int s_child_margin_column_num_w = 2130969659;
    public static int s_child_margin_gutter_num_w = 2130969660;
    public static int shadowBottomSize = 2130969715;
    public static int shadowCardColor = 2130969716;
    public static int shadowColor = 2130969717;
    public static int shadowLeftSize = 2130969723;
    public static int shadowOffsetX = 2130969725;
    public static int shadowOffsetY = 2130969726;
    public static int shadowRadius = 2130969727;
    public static int shadowRightSize = 2130969729;
    public static int shadowRound = 2130969730;
    public static int shadowTopSize = 2130969732;
    public static int shadowType = 2130969733;
    public static int spanCount_l1 = 2130969770;
    public static int spanCount_l2 = 2130969771;
    public static int spanCount_m1 = 2130969772;
    public static int spanCount_m2 = 2130969773;
    public static int spanCount_s1 = 2130969774;
    public static int spanCount_s2 = 2130969775;
    public static int span_m_step_enable = 2130969776;
    public static int span_step_factor = 2130969777;

    /**
     * This class only holds static IDs and is never instantiated.
     */
    private R$attr() {
    }
}
