/*
 * Holds one integer constant per attribute name used by the spring kit's nested-scroll layouts.
 * R$styleable's arrays repeat these same values in the same order, so any change here must be
 * matched there.
 */
package com.vivo.springkit;

public final class R$attr {
    public static int disallowintercept_enable = 2130969037;
    public static int nested_scrolling_enable = 2130969550;
    public static int rl_disallow_intercept_enable = 2130969647;
    public static int rl_load_more_enabled = 2130969648;
    public static int rl_load_more_footer_index = 2130969649;
    public static int rl_load_more_footer_max_offset = 2130969650;
    public static int rl_nested_scrolling_enable = 2130969651;
    public static int rl_refresh_enabled = 2130969652;
    public static int rl_refresh_header_index = 2130969653;
    public static int rl_refresh_header_max_offset = 2130969654;
    public static int rl_swipe_target_index = 2130969655;
    public static int rl_touch_enable = 2130969656;
    public static int touch_enable = 2130969979;

    /**
     * The private constructor blocks instances, because the class only holds static values.
     */
    private R$attr() {
    }
}
