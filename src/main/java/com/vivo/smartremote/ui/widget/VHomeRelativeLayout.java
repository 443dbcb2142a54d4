/*
 * Grid-aware relative layout whose only addition is a HomeViewHelper bound to itself. Both
 * constructors create the helper, and layout rules come entirely from the superclass.
 */
package com.vivo.smartremote.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.responsive.VGridRelativeLayout;

import viewhelper.HomeViewHelper;

public class VHomeRelativeLayout extends VGridRelativeLayout {

    private HomeViewHelper helper;

    /**
     * This is the constructor Android uses when the layout is declared in XML.
     */
    public VHomeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public VHomeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context);
    }

    /**
     * Both constructors share this step and call it after super, so the helper is always built on
     * a constructed view.
     */
    private void initHelper(Context context) {
        helper = new HomeViewHelper(this);
    }

}
