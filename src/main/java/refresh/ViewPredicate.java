/*
 * Lets the caller decide whether a given view can scroll up or down.
 */
package refresh;

import android.view.View;

public interface ViewPredicate {
    boolean canScrollUp(View parent);
    boolean canScrollDown(View parent);
}
