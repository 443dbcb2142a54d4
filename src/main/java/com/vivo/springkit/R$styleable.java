/*
 * Groups the attribute values from R$attr into one array per layout and gives each attribute's
 * position in its array. An index constant picks an attribute out of its array, for example
 * NestedScrollLayout_touch_enable = 2 selects 2130969979.
 */
package com.vivo.springkit;

public final class R$styleable {
    /**
     * The values equal R$attr's disallowintercept_enable, nested_scrolling_enable and
     * touch_enable, in that order.
     */
    public static int[] NestedScrollLayout = new int[]{
            2130969037,
            2130969550,
            2130969979
    };
    /**
     * These indices must match the array order above. Reordering the array without updating them
     * would make them select the wrong attributes.
     */
    public static int NestedScrollLayout_disallowintercept_enable = 0;
    public static int NestedScrollLayout_nested_scrolling_enable = 1;
    public static int NestedScrollLayout_touch_enable = 2;
    /**
     * The values equal R$attr's ten rl_* fields in alphabetical order, running consecutively from
     * 2130969647 to 2130969656.
     */
    public static int[] NestedScrollRefreshLoadMoreLayout = new int[]{
            2130969647,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
            2130969652,
            2130969653,
            2130969654,
            2130969655,
            2130969656
    };
    /**
     * These are indices 0 to 9 into the array above. For example, rl_refresh_enabled = 5 selects
     * 2130969652, which is R$attr.rl_refresh_enabled.
     */
    public static int NestedScrollRefreshLoadMoreLayout_rl_disallow_intercept_enable = 0;
    public static int NestedScrollRefreshLoadMoreLayout_rl_load_more_enabled = 1;
    public static int NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_index = 2;
    public static int NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_max_offset = 3;
    public static int NestedScrollRefreshLoadMoreLayout_rl_nested_scrolling_enable = 4;
    public static int NestedScrollRefreshLoadMoreLayout_rl_refresh_enabled = 5;
    public static int NestedScrollRefreshLoadMoreLayout_rl_refresh_header_index = 6;
    public static int NestedScrollRefreshLoadMoreLayout_rl_refresh_header_max_offset = 7;
    public static int NestedScrollRefreshLoadMoreLayout_rl_swipe_target_index = 8;
    public static int NestedScrollRefreshLoadMoreLayout_rl_touch_enable = 9;

    /**
     * The private constructor blocks instances, because the class only holds static values.
     */
    private R$styleable() {
    }
}
