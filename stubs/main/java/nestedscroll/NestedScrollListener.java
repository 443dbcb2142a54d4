// Stand-in for the vendor spring library's nested-scroll listener (no registry serves it).
package nestedscroll;

import android.view.View;

public interface NestedScrollListener {

    /** A drag of the scrolling child began. */
    void onScrollStart();

    /** The drag ended and the child is back in place. */
    void onScrollEnd();

    /** The drag turned into a fling. */
    void onFlingStart();

    /** The child is pulled past its edge by this many px (positive: pulled down). */
    void onScrollChanged(float scrollY);

    /** The scrolling view (target) scrolled its content; the values are its scroll positions. */
    void onChildScroll(View target, int l, int t, int oldl, int oldt);
}
