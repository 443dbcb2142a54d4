package com.vivo.smartremote;

/**
 * Array resource ID. It is read at run time because the field is not final.
 */
public final class R$array {
    public static int remote_type = 2130903040;

    private R$array() {
    }
}
