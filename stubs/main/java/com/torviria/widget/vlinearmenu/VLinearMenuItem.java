// Stand-in for an item of the vendor UI library's bottom menu bar (no registry serves it).
package com.torviria.widget.vlinearmenu;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A bottom menu bar item: icon, title, id and enabled state.
 */
public class VLinearMenuItem {

    final Drawable icon;
    final String title;
    final int id;
    boolean enabled = true;
    /** The item's view while the bar shows it. */
    View view;

    public VLinearMenuItem(Drawable icon, String title, int id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }

    /** Enables or disables the item; a disabled item is dimmed and takes no clicks. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.3f);
        }
    }
}
