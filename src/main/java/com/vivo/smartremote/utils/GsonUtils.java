/*
 * Holds one shared Gson that writes characters such as <, > and & literally instead of as HTML
 * escapes.
 */
package com.vivo.smartremote.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonUtils {
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static final Gson getGson () {
        return gson;
    }
}
