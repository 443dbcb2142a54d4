package i4;

import android.view.View;

/**
 * A page whose title bar blurs as its content scrolls: the scrolling view, its BaseActivity scroll mode, the layout
 * that wraps it and reports nested scrolls, and the view that gets the title and navigation bar padding.
 */
public interface BlurScrollPage {
    View getScrollView();

    int getScrollMode();

    View getNestedScrollLayout();

    View getPaddedContentView();
}
