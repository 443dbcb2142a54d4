// Stand-in for the vendor UI library's span-count listener of VRecyclerView (no registry serves that library).
package com.torviria.widget.recyclerview;

public interface a_2 {
    /** a: the grid's span count changed to spanCount. */
    void a(int spanCount);
}
