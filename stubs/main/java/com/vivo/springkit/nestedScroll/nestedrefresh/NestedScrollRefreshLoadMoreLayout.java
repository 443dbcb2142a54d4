// Stand-in for the vendor spring library's pull-to-refresh container (no registry serves it).
package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app starts no refresh or load-more, so it is a plain container of the page's scrolling view.
 */
public class NestedScrollRefreshLoadMoreLayout extends FrameLayout {

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
