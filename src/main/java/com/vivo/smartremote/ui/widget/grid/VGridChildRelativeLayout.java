/*
 * RelativeLayout that passes grid breakpoint events from an enclosing container to its own
 * VGridRuleManager. onBreakPointEnter, sent on height switches, goes to onBreakPointHeightChange;
 * onBreakPointExit, sent on width changes, goes to applyChildMargin. The other callbacks do
 * nothing, and it reads no attributes of its own.
 */
package com.vivo.smartremote.ui.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointObserver;

public class VGridChildRelativeLayout extends RelativeLayout implements BreakPointListener,
        BreakPointObserver {

    private VGridRuleManager ruleManager = null;

    public VGridChildRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rule manager loads its style attributes from the same attrs at construction.
        this.ruleManager = new VGridRuleManager(context);
        this.ruleManager.loadStyleAttributes(context, attrs);
    }

    @Override
    public void onBreakPointEnter(VBreakPointManger.Level level, int column, int gutter,
                                  int gridItemWidth) {
        this.ruleManager.onBreakPointHeightChange(level, column, gutter, gridItemWidth, this);
    }

    @Override
    public void onBreakPointChanged(VBreakPointManger.Level level, int column, int gutter,
                                    int gridItemWidth) {
    }

    @Override
    public void onColumnChanged(int windowWidth, int windowHeight) {

    }

    @Override
    public void onBreakPointExit(VBreakPointManger.Level level, int column, int gutter,
                                 int gridItemWidth) {
        this.ruleManager.applyChildMargin(level, column, gutter, gridItemWidth, this);
    }

    @Override
    public void onBreakPointSwitched(VBreakPointManger.Level level, int column, int gutter,
                                     int gridItemWidth) {

    }
}
