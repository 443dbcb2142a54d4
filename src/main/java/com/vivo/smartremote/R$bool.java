package com.vivo.smartremote;

/**
 * Boolean resource ID. isDarkMode is looked up at run time, not inlined.
 */
public final class R$bool {
    public static int isDarkMode = 2131034115;

    private R$bool() {
    }
}
