package com.vivo.smartremote;

/**
 * Plural string IDs. Resolve them with a quantity so that the correct plural form is chosen.
 */
public final class R$plurals {
    public static int ir_device_remove_tips2 = 2131623936;
    public static int selected_count = 2131623938;
    public static int toast_shortcut_added = 2131623939;

    private R$plurals() {
    }
}
