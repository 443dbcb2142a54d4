// Stand-in for the vendor UI library's span-count listener of VRecyclerView (no registry serves that library).
package com.torviria.widget.recyclerview;

public interface GridSpanListener {
    /** The grid's span count changed to spanCount. */
    void onSpanChange(int spanCount);
}
