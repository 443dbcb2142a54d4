/*
 * LinearLayout that passes grid breakpoint events from an enclosing container such as
 * VGridFastNestedScrollView to its own VGridRuleManager. Height switches arrive as
 * onBreakPointEnter and go to onBreakPointHeightChange; width changes arrive as onBreakPointExit
 * and go to applyChildMargin. The other three callbacks do nothing.
 */
package com.vivo.smartremote.ui.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vivo.smartremote.R;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointObserver;

public class VGridChildLinearLayout extends LinearLayout implements BreakPointListener,
        BreakPointObserver {

    private VGridRuleManager ruleManager = null;

    public VGridChildLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rule manager loads its style attributes from the same attrs before readAttributes
        // runs.
        this.ruleManager = new VGridRuleManager(context);
        this.ruleManager.loadStyleAttributes(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // A null context or attrs skips reading; otherwise the styled attributes are obtained and
        // recycled with no value kept.
        if (context == null || attrs == null) {
            return;
        }
        context.obtainStyledAttributes(attrs, R.styleable.VCommonRecyclerView).recycle();
    }

    @Override
    public void onBreakPointEnter(VBreakPointManger.Level level, int column, int gutter,
                                  int gridItemWidth) {
        ruleManager.onBreakPointHeightChange(level, column, gutter, gridItemWidth, this);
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
        ruleManager.applyChildMargin(level, column, gutter, gridItemWidth, this);
    }

    @Override
    public void onBreakPointSwitched(VBreakPointManger.Level level, int column, int gutter,
                                     int gridItemWidth) {

    }
}
