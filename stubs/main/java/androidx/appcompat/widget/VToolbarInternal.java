// Stand-in for the vendor UI library's toolbar internals placed in this package (no registry serves it).
package androidx.appcompat.widget;

import android.view.MenuItem;

/**
 * Only the menu-item click listener that the title bar takes.
 */
public final class VToolbarInternal {

    private VToolbarInternal() {
    }

    /** Menu-item click listener of the title bar; the item carries the id that the bar gave it. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
