/*
 * Scroll view that acts as a grid container: its VGridRuleManager is built from the view's attrs
 * and gets this view as its breakpoint listener, and each changed layout rebinds the manager and
 * passes it the new bounds. After inflation it collects grid-aware descendants once and from then
 * on fans out each event to them. Width breakpoint changes go to observers, then the outside
 * listener, then margin listeners as onBreakPointExit; height switches follow the same order with
 * onBreakPointEnter, and column changes skip the margin listeners. Observers therefore store a
 * level before any margin is applied for it.
 */
package com.vivo.smartremote.ui.widget.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.vivo.smartremote.utils.LogUtils;

import java.util.ArrayList;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointObserver;

public class VGridFastNestedScrollView extends VFastNestedScrollView implements
        BreakPointObserver {

    private static String TAG = "VGridFastNestedScrollView";

    private VGridRuleManager ruleManager = null;

    /**
     * Optional outside observer, told after the child observers and before the margin listeners.
     */
    private BreakPointObserver breakPointChangeListener;

    /**
     * Descendants that apply margins; a view implementing both interfaces sits in both lists, as
     * the grid child classes do.
     */
    private ArrayList<BreakPointListener> childGridMarginList = new ArrayList<>();

    private ArrayList<BreakPointObserver> childGridChangeListenerList = new ArrayList<>();

    private Context context = null;

    public VGridFastNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.ruleManager = new VGridRuleManager(context, attrs);
        ruleManager.setBreakPointChangeListener(this);
    }

    /** Collects grid-aware descendants recursively, leaving out nested grid containers and theirs. */
    private void collectChildren(ViewGroup root) {
        for (int index = 0; index < root.getChildCount(); ++index) {
            View childView = root.getChildAt(index);
            // A nested grid container reports its own breakpoints to its children.
            if (childView instanceof VGridFrameLayout || childView instanceof VGridRelativeLayout
                    || childView instanceof VGridFastNestedScrollView) {
                continue;
            }
            if (childView instanceof BreakPointListener) {
                this.childGridMarginList.add((BreakPointListener) childView);
            }

            if (childView instanceof BreakPointObserver) {
                this.childGridChangeListenerList.add((BreakPointObserver) childView);
            }

            // Recursing after adding the child lists a parent before its descendants, so events
            // reach outer views first.
            if (childView instanceof ViewGroup) {
                collectChildren((ViewGroup) childView);
            }
        }
    }

    private void bindRuleManager() {
        this.ruleManager.bindGridContainer(this);
    }

    @Override
    public void onBreakPointChanged(VBreakPointManger.Level level, int column, int gutter,
                                    int gridItemWidth) {
        LogUtils.logLongInfo(TAG, "onBreakPointChange width level=" + level + " gutter=" + gutter + " column=" + column + " gridItemWidth=" + gridItemWidth);
        // Loops by index, so each event reaches views in the order they were collected.
        for (int index = 0; index < childGridChangeListenerList.size(); ++index) {
            childGridChangeListenerList.get(index).onBreakPointChanged(level
                    , column, gutter, gridItemWidth);
        }

        if(this.breakPointChangeListener != null) {
            this.breakPointChangeListener.onBreakPointChanged(level, column, gutter, gridItemWidth);
        }

        for (int index = 0; index < childGridMarginList.size(); ++index) {
            childGridMarginList.get(index).onBreakPointExit(level, column
                    , gutter, gridItemWidth);
        }
    }

    @Override
    public void onColumnChanged(int windowWidth, int windowHeight) {
        for (int index = 0; index < childGridChangeListenerList.size(); ++index) {
            childGridChangeListenerList.get(index).onColumnChanged(
                    windowWidth, windowHeight);
        }

        if(this.breakPointChangeListener != null) {
            this.breakPointChangeListener.onColumnChanged(windowWidth, windowHeight);
        }
    }

    public VGridRuleManager getvGridRuleManager() {
        return ruleManager;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.logLongInfo(TAG, "onConfigurationChanged ");
        // Lets the rule manager react to the new configuration after the base class has handled
        // it.
        this.ruleManager.afterConfigurationChanged(newConfig);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.logLongInfo(TAG, "onFinishInflate");
        // Clearing first keeps a second pass from listing the same views twice; views added after
        // inflation are never collected.
        this.childGridMarginList.clear();
        this.childGridChangeListenerList.clear();
        this.collectChildren(this);
        LogUtils.logLongInfo(TAG, "childGridMarginList size=" + this.childGridMarginList.size()
                + " childGridChangeListenerList size=" + this.childGridChangeListenerList.size());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds changed, and then on every such change, binding the container
        // before the new bounds are passed on.
        if (changed) {
            this.bindRuleManager();
            this.ruleManager.onLayoutChanged(l, t, r, b);
        }

    }

    @Override
    public void onBreakPointSwitched(VBreakPointManger.Level level, int column, int gutter,
                                     int gridItemWidth) {
        LogUtils.logLongInfo(TAG, "onBreakPointHeightChange ");
        for (int index = 0; index < this.childGridChangeListenerList.size(); ++index) {
            this.childGridChangeListenerList.get(index).onBreakPointSwitched(level, column, gutter, gridItemWidth);
        }

        if(this.breakPointChangeListener != null) {
            this.breakPointChangeListener.onBreakPointSwitched(level, column, gutter, gridItemWidth);
        }

        for (int index = 0; index < this.childGridMarginList.size(); ++index) {
            this.childGridMarginList.get(index).onBreakPointEnter(level, column, gutter, gridItemWidth);
        }
    }

    /**
     * Replaces any earlier listener; null stops outside notifications.
     */
    public void setBreakPointChangeListener(BreakPointObserver breakPointChangeListener) {
        this.breakPointChangeListener = breakPointChangeListener;
    }
}
