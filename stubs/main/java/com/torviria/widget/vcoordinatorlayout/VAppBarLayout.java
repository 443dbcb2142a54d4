// Stand-in for the vendor UI library's app bar (no registry serves it).
package com.torviria.widget.vcoordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical bar holding the toolbar at the top of a VCommonLayoutCoordinator.
 */
public class VAppBarLayout extends LinearLayout {

    public VAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
