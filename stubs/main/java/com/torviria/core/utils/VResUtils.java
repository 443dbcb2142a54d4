// Stand-in for the vendor UI library's resource-name helper (no registry serves that library).
package com.torviria.core.utils;

import android.content.res.Resources;
import android.view.View;

public final class VResUtils {

    private VResUtils() {
    }

    /** The entry name of the view's id, or its number when it has no resource name. */
    public static String getIdResNameByValue(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return "no-id";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
