/*
 * Scroll view with inherited fast-scroll and nested-scroll behavior that attaches a HomeViewHelper
 * to itself when constructed. Its one added call, refreshFastScroll, refreshes the inherited state
 * and then that helper, in that order.
 */
package com.vivo.smartremote.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.scrollbar.VFastNestedScrollView;

public class VHomeFastNestedScrollView extends VFastNestedScrollView {
    private viewhelper.HomeViewHelper helper;

    /**
     * This is the constructor Android uses when inflating the view from an XML layout.
     */
    public VHomeFastNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public VHomeFastNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context);
    }


    private void initHelper(Context context) {
        helper = new viewhelper.HomeViewHelper(this);
    }

    /**
     * Calls the inherited a0(true) before helper.refresh(). Both constructors assign helper, so it
     * is non-null once construction returns.
     */
    public void refreshFastScroll() {
        a0(true);
        helper.refresh();
    }
}
