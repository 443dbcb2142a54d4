/*
 * A FrameLayout that acts as a grid container: it owns a VGridRuleManager built from its XML
 * attributes, hands it the laid-out bounds, and relays the breakpoint callbacks the manager
 * raises. After inflation it gathers the descendants to notify. Each layout pass that reports a
 * change rebinds the manager to this view and passes on the new bounds. The manager calls back
 * onColumnChanged, onBreakPointChanged and onBreakPointSwitched in that order. This layout
 * forwards each one first to descendant observers, then to the one optional external observer, and
 * the last two also to margin views.
 */
package com.vivo.smartremote.ui.widget.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointObserver;

import com.vivo.smartremote.utils.LogUtils;

import java.util.ArrayList;

public class VGridFrameLayout extends FrameLayout implements BreakPointObserver {

    private static String TAG = "VGridFrameLayout";
    /**
     * Descendants implementing BreakPointListener; they receive only onBreakPointExit and
     * onBreakPointEnter, and always after the observers and the external listener.
     */
    private ArrayList<BreakPointListener> childMarginViews = new ArrayList<>();
    /**
     * Descendants implementing BreakPointObserver; they get all three observer callbacks with
     * exactly the arguments this layout receives.
     */
    private ArrayList<BreakPointObserver> childGridChangeListeners = new ArrayList<>();
    private Context context;
    private VGridRuleManager ruleManager;

    /**
     * Single external observer, notified after the descendant observers; null means none, and each
     * setter call replaces the previous one.
     */
    private BreakPointObserver breakPointChangeListener;

    public VGridFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The per-level margin counts are read from attrs once here and stay fixed for the life of
        // this view.
        ruleManager = new VGridRuleManager(context, attrs);
        // Registering this view routes every breakpoint entry the manager handles back through
        // onColumnChanged, onBreakPointChanged and onBreakPointSwitched below.
        ruleManager.setBreakPointChangeListener(this);
    }

    /**
     * 收集子控件是否实现BreakPointListener接口的
     *
     * @param parentView
     */
    private void collectChildGrids(ViewGroup parentView) {
        // Depth-first walk. A view implementing both interfaces lands in both lists. Nested grid
        // containers are left out with their descendants.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            // A nested grid container reports its own breakpoints to its children.
            if (child instanceof VGridFrameLayout || child instanceof VGridRelativeLayout
                    || child instanceof VGridFastNestedScrollView) {
                continue;
            }
            if (child instanceof BreakPointListener) {
                childMarginViews.add((BreakPointListener) child);
            }

            if (child instanceof BreakPointObserver) {
                childGridChangeListeners.add((BreakPointObserver) child);
            }
            if (child instanceof ViewGroup) {
                collectChildGrids((ViewGroup) child);
            }

        }
    }

    /**
     * 绑定断点
     */
    private void bindRuleManager() {
        // Each call creates a fresh GridDelegate around this view and reapplies the window grid
        // rule, so this runs on every changed layout, not only the first.
        ruleManager.bindGridContainer(this);
    }

    @Override
    public void onBreakPointChanged(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth) {
        LogUtils.logLongInfo(TAG, "onBreakPointChange width level=" + level + " gutter=" + gutter + " column=" + column + " gridItemWidth=" + gridItemWidth);

        // 回调给子控件说发生变化
        for (int i = 0; i < childGridChangeListeners.size(); i++) {
            childGridChangeListeners.get(i).onBreakPointChanged(level, column, gutter, gridItemWidth);
        }

        if (breakPointChangeListener != null)
            breakPointChangeListener.onBreakPointChanged(level, column, gutter, gridItemWidth);

        for (int i = 0; i < childMarginViews.size(); i++) {
            // The manager calls onBreakPointSwitched right after this method, so each margin view
            // sees exit and then enter, both with the same level, column, gutter and width.
            childMarginViews.get(i).onBreakPointExit(level, column, gutter, gridItemWidth);
        }
    }

    @Override
    public void onColumnChanged(int widthValue, int heightValue) {
        // Margin views are not told about size changes; only descendant observers and the external
        // listener are.
        for (int i = 0; i < childGridChangeListeners.size(); i++) {
            childGridChangeListeners.get(i).onColumnChanged(widthValue, heightValue);
        }

        if (breakPointChangeListener != null) {
            breakPointChangeListener.onColumnChanged(widthValue, heightValue);
        }
    }

    /**
     * Returns the manager created in the constructor, which holds the margin counts read from this
     * container's attributes.
     */
    public VGridRuleManager getvGridRuleManager() {
        return ruleManager;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.logLongInfo(TAG, "onConfigurationChanged ");
        // The manager passes this on to the grid delegate that bindRuleManager creates during
        // layout.
        ruleManager.afterConfigurationChanged(newConfig);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.logLongInfo(TAG, "onFinishInflate");
        // Clearing first keeps a repeated call from adding the same views twice; only children
        // present when inflation finishes are gathered, so views added later are not notified
        // unless this runs again.
        childMarginViews.clear();
        childGridChangeListeners.clear();
        collectChildGrids(this);
        LogUtils.logLongInfo(TAG, "childGridMarginList size=" + childMarginViews.size() + " childGridChangeListenerList size=" + childGridChangeListeners.size());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a change in this view's size or position recomputes the breakpoint; a layout pass
        // with unchanged bounds leaves the current one in place.
        if (changed) {

            bindRuleManager();

            // 目前布局有变化了，计算断点
            ruleManager.onLayoutChanged(l, t, r, b);
        }
    }

    /**
     * 断点切换
     *
     * @param currentLevel
     * @param column
     * @param gutter
     * @param itemWidth
     */
    @Override
    public void onBreakPointSwitched(VBreakPointManger.Level currentLevel, int column, int gutter, int itemWidth) {
        LogUtils.logLongInfo(TAG, "onBreakPointHeightChange ");

        // 回调给子控件说发生变化
        for (int i = 0; i < childGridChangeListeners.size(); i++) {
            childGridChangeListeners.get(i).onBreakPointSwitched(currentLevel, column, gutter, itemWidth);
        }

        if (breakPointChangeListener != null)
            breakPointChangeListener.onBreakPointSwitched(currentLevel, column, gutter, itemWidth);

        for (int i = 0; i < childMarginViews.size(); i++) {
            // Margin views enter the new breakpoint last, after the observers and the external
            // listener have already been updated.
            childMarginViews.get(i).onBreakPointEnter(currentLevel, column, gutter, itemWidth);
        }
    }

    /**
     * Passing null stops external notifications.
     */
    public void setBreakPointChangeListener(BreakPointObserver changeListener) {
        breakPointChangeListener = changeListener;
    }
}
