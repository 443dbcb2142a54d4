/*
 * Recycler view that keeps its superclass behavior and binds a HomeViewHelper to itself in each of
 * its two constructors.
 */
package com.vivo.smartremote.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.recyclerview.VRecyclerView;

public class VHomeRecyclerView extends VRecyclerView {
private viewhelper.HomeViewHelper helper;
    /**
     * This is the constructor Android uses for XML inflation.
     */
    public VHomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public VHomeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context);
    }

    /**
     * Both constructors call this after super returns, so each instance gets its own helper before
     * any outside code can use it.
     */
    private void initHelper(Context context) {
        helper = new viewhelper.HomeViewHelper(this);
    }

}
