// Stand-in for the vendor UI library's view helper (no registry serves that library).
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class VViewUtils {

    private VViewUtils() {
    }

    /** The activity a context wraps, or null when there is none. */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
