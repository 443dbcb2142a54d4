package com.vivo.smartremote;

/**
 * Preference XML resource ID. It is read at run time because the field is not final.
 */
public final class R$xml {
    public static int pref_setting = 2131951621;

    private R$xml() {
    }
}
