package com.vivo.smartremote;

public final class R$styleable {
    /**
     * Each Name_attr field is the position of that attribute in the Name array below. For example,
     * ShadowFrameLayout_shadowColor = 2 points at 2130969717, which equals R$attr.shadowColor.
     */
    public static int MaxHeightScrollView_maxHeight = 0;
    public static int ShadowFrameLayout_shadowBottomSize = 0;
    public static int ShadowFrameLayout_shadowCardColor = 1;
    public static int ShadowFrameLayout_shadowColor = 2;
    public static int ShadowFrameLayout_shadowLeftSize = 3;
    public static int ShadowFrameLayout_shadowOffsetX = 4;
    public static int ShadowFrameLayout_shadowOffsetY = 5;
    public static int ShadowFrameLayout_shadowRadius = 6;
    public static int ShadowFrameLayout_shadowRightSize = 7;
    public static int ShadowFrameLayout_shadowRound = 8;
    public static int ShadowFrameLayout_shadowTopSize = 9;
    public static int ShadowFrameLayout_shadowType = 10;
    public static int VCommonGridFrameLayout_l_child_margin_column_num_w = 0;
    public static int VCommonGridFrameLayout_l_child_margin_gutter_num_w = 1;
    public static int VCommonGridFrameLayout_m_child_margin_column_num_w = 2;
    public static int VCommonGridFrameLayout_m_child_margin_gutter_num_w = 3;
    public static int VCommonGridFrameLayout_s_child_margin_column_num_w = 4;
    public static int VCommonGridFrameLayout_s_child_margin_gutter_num_w = 5;
    public static int VCommonRecyclerView_customizeGridColumnsRule = 0;
    public static int VCommonRecyclerView_spanCount_l1 = 1;
    public static int VCommonRecyclerView_spanCount_l2 = 2;
    public static int VCommonRecyclerView_spanCount_m1 = 3;
    public static int VCommonRecyclerView_spanCount_m2 = 4;
    public static int VCommonRecyclerView_spanCount_s1 = 5;
    public static int VCommonRecyclerView_spanCount_s2 = 6;
    public static int VCommonRecyclerView_span_m_step_enable = 7;
    public static int VCommonRecyclerView_span_step_factor = 8;
    public static int VivoMarkupView_markupview_bg_translate = 0;
    public static int VivoMarkupView_markupview_item_textcolor = 1;
    public static int VivoMarkupView_markupview_item_textsize = 2;
    /**
     * Array entries are in ascending order and line up with the index fields above. Reordering or
     * inserting an entry without updating those indexes would read the wrong attribute.
     */
    public static int[] MaxHeightScrollView = {2130969492};
    public static int[] ShadowFrameLayout = {2130969715, 2130969716, 2130969717, 2130969723, 2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969732, 2130969733};
    public static int[] VCommonGridFrameLayout = {2130969313, 2130969314, 2130969441, 2130969442, 2130969659, 2130969660};
    public static int[] VCommonRecyclerView = {2130968917, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777};
    public static int[] VivoMarkupView = {2130969447, 2130969448, 2130969449};

    /**
     * This class holds only static data and is never instantiated.
     */
    private R$styleable() {
    }
}
