/*
 * Grid-aware linear layout that only adds a HomeViewHelper bound to itself. Either constructor
 * creates the helper, and all layout behavior is inherited unchanged.
 */
package com.vivo.smartremote.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.responsive.VGridLinearLayout;

import viewhelper.HomeViewHelper;

public class VHomeLinearLayout extends VGridLinearLayout {

    private HomeViewHelper helper;

    /**
     * This is the constructor Android uses when inflating the layout from XML.
     */
    public VHomeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public VHomeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context);
    }

    /**
     * Both constructors call this after the superclass constructor has finished, so the helper is
     * always given an initialized view.
     */
    private void initHelper(Context context) {
        helper = new HomeViewHelper(this);
    }

}
