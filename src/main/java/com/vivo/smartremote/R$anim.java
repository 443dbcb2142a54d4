package com.vivo.smartremote;

/**
 * Animation resource IDs. The fields are not final, so they are never compile-time constants.
 */
public final class R$anim {
    public static int vigour_editor_open_enter = 2130772078;
    public static int vigour_editor_open_exit = 2130772079;
    public static int vigour_open_enter_interpolator = 2130772082;
    public static int vigour_open_exit_alpha_interpolator = 2130772083;

    private R$anim() {
    }
}
