/*
 * Computes grid breakpoints for one container view and turns them into callbacks and side margins.
 * Construction reads per-level (small, medium, large) counts of columns and gutters from the
 * container's XML attributes. bindGridContainer wraps the view in a GridDelegate with a
 * window-mode rule, and onLayoutChanged passes the container's size on for breakpoint filtering.
 * Breakpoint entries arrive in onBreakPointChange, which stores the pixel gutter and item width
 * and raises three callbacks on the registered observer in a fixed order. applyChildMargin turns
 * the counts for a given level into equal left and right margins on a view.
 */
package com.vivo.smartremote.ui.widget.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import breakpoint.BreakPointObserver;

import breakpoint.BreakPointChangeListener;
import breakpoint.BreakPointEntry;

import com.torviria.core.utils.VPixelUtils;
import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.LogUtils;

import app.grid.GridRule;
import app.grid.GridRuleDelegate;

import responsive.grid.GridContainer;
import responsive.grid.GridDelegate;

public class VGridRuleManager implements GridRuleDelegate, BreakPointChangeListener {

    private static String TAG = "VGridRuleManager";
    private Context context;
    /**
     * Null until bindGridContainer runs; replaced by a new delegate on each bind.
     */
    private GridDelegate gridContainer;

    /**
     * Receives column and breakpoint callbacks; when null, onBreakPointChange still updates gutter
     * and gridItemWidth but notifies nobody.
     */
    private BreakPointObserver breakPointChangeListener;

    /**
     * start 默认值
     * l m s
     */
    private int lChildMarginColumnNumW = 0;
    private int lChildMarginGutterNumW = 0;
    private int mChildMarginColumnNumW = 0;
    private int mChildMarginGutterNumW = 0;
    private int sChildMarginColumnNumW = 0;
    private int sChildMarginGutterNumW = 0;
    /**
     * end 默认值
     */
    private int gridItemWidth = 0;
    private int gutter = 0;

    /**
     * No attributes are read here, so all six margin counts stay 0.
     */
    public VGridRuleManager(Context context) {
        this.context = context;
    }

    public VGridRuleManager(Context context, AttributeSet attrs) {
        this.context = context;
        loadStyleAttributes(context, attrs);
    }

    public void afterConfigurationChanged(Configuration newConfig) {
        LogUtils.logLongInfo(TAG, "afterConfigurationChanged ");
        // Precondition: bindGridContainer must have run, since gridContainer is assigned only
        // there.
        gridContainer.onConfigurationChanged(newConfig);
    }

    public void onLayoutChanged(int l, int t, int r, int b) {
        // Example: bounds l=0, t=0, r=1080, b=2340 give width 1080 and height 2340.
        int width = r - l; // 计算容器的宽度
        int height = b - t; // 计算容器的高度

        // Only the size is supplied; the remaining three arguments are passed as null.
        filterBreakPoint(new int[]{width, height}, null, null, null);
    }

    @Override
    public void onBreakPointChange(BreakPointEntry breakPointEntry) {
        int level = breakPointEntry.getConfig().getLevel(); // s m l
        int heightLevel = breakPointEntry.getConfig().getHeightLevel(); // s m l
        int column = breakPointEntry.getConfig().getColumnCount();
        int gutterValue = breakPointEntry.getConfig().getGutter();
        // The config gutter is in dp and is converted to pixels here, so every callback below and
        // any later applyChildMargin call receive a pixel gutter.
        gutter = VPixelUtils.dp2Px(context, gutterValue);
        gridItemWidth = breakPointEntry.getGridMetrics().getGridItemWidth();
        int widthValue = breakPointEntry.getGridMetrics().getWindowWidth();
        int heightValue = breakPointEntry.getGridMetrics().getHeight();
        int cardMarginValue = breakPointEntry.getConfig().getCardMargin();
        int cardMargin = VPixelUtils.dp2Px(context, cardMarginValue);
        int cardGridWidth = breakPointEntry.getGridMetrics().getCardGridWidth();
        LogUtils.logLongInfo(TAG, "onBreakPointChange widthValue=" + widthValue + " heightValue=" + heightValue);
        LogUtils.logLongInfo(TAG, "onBreakPointChange column=" + column + " gutter=" + gutter + " gridItemWidth=" + gridItemWidth);
        LogUtils.logLongInfo(TAG, "onBreakPointChange level=" + level + " heightLevel=" + heightLevel + " cardMargin=" + cardMargin + " cardGridWidth=" + cardGridWidth);

        // The containers relay these in this order: size first, then onBreakPointChanged (margin
        // views exit), then onBreakPointSwitched (margin views enter), and both breakpoint calls
        // carry identical values.
        if (breakPointChangeListener != null) {
            breakPointChangeListener.onColumnChanged(widthValue, heightValue);
            // Level.fromCode turns the config's numeric width level into the enum; the height
            // level is not passed on.
            breakPointChangeListener.onBreakPointChanged(VBreakPointManger.Level.fromCode(level), column, gutter, gridItemWidth);
            breakPointChangeListener.onBreakPointSwitched(VBreakPointManger.Level.fromCode(level), column, gutter, gridItemWidth);
        }
    }


    public int getLChildMarginColumnNumW() {
        return lChildMarginColumnNumW;
    }

    public int getLChildMarginGutterNumW() {
        return lChildMarginGutterNumW;
    }

    @Override
    public BreakPointChangeListener getBreakPointChangeListener() {
        // Returning itself routes each breakpoint entry produced for the bound container into
        // onBreakPointChange.
        return this;
    }

    @Override
    public GridContainer getGridContainer() {
        // Null before the first bindGridContainer call.
        return gridContainer;
    }

    public int getMChildMarginColumnNumW() {
        return mChildMarginColumnNumW;
    }

    public int getMChildMarginGutterNumW() {
        return mChildMarginGutterNumW;
    }

    public int getSChildMarginColumnNumW() {
        return sChildMarginColumnNumW;
    }

    public int getSChildMarginGutterNumW() {
        return sChildMarginGutterNumW;
    }

    public void loadStyleAttributes(Context context, AttributeSet attrs) {
        // A missing context or missing attributes leave all six counts at 0 instead of failing.
        if (context == null || attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VCommonGridFrameLayout);
        // An absent attribute reads as 0, so that level adds no columns or gutters to the margin.
        lChildMarginColumnNumW = typedArray.getInteger(R.styleable.VCommonGridFrameLayout_l_child_margin_column_num_w, 0);
        lChildMarginGutterNumW = typedArray.getInteger(R.styleable.VCommonGridFrameLayout_l_child_margin_gutter_num_w, 0);
        mChildMarginColumnNumW = typedArray.getInteger(R.styleable.VCommonGridFrameLayout_m_child_margin_column_num_w, 0);
        mChildMarginGutterNumW = typedArray.getInteger(R.styleable.VCommonGridFrameLayout_m_child_margin_gutter_num_w, 0);
        sChildMarginColumnNumW = typedArray.getInteger(R.styleable.VCommonGridFrameLayout_s_child_margin_column_num_w, 0);
        sChildMarginGutterNumW = typedArray.getInteger(R.styleable.VCommonGridFrameLayout_s_child_margin_gutter_num_w, 0);
        // Recycling returns the TypedArray once all six values are read; it is not touched
        // afterwards.
        typedArray.recycle();

        LogUtils.logLongInfo(TAG, "lChildMarginColumnNumW=" + lChildMarginColumnNumW + " lChildMarginGutterNumW=" + lChildMarginGutterNumW);
        LogUtils.logLongInfo(TAG, "mChildMarginColumnNumW=" + mChildMarginColumnNumW + " mChildMarginGutterNumW=" + mChildMarginGutterNumW);
        LogUtils.logLongInfo(TAG, "sChildMarginColumnNumW=" + sChildMarginColumnNumW + " sChildMarginGutterNumW=" + sChildMarginGutterNumW);
    }

    public void bindGridContainer(View view) {
        // A new delegate is built on every call, and the containers call this on each changed
        // layout.
        this.gridContainer = new GridDelegate(view);

        // The same window-mode rule is applied on every bind; no attribute changes it.
        setGridRuleOrDefault(
                new GridRule.Builder()
                        .setMode("window")
                        .setRule(2)
                        .build());
    }

    public void setBreakPointChangeListener(BreakPointObserver changeListener) {
        this.breakPointChangeListener = changeListener;
    }

    public void onBreakPointHeightChange(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth, View grid) {
    }

    public void applyChildMargin(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth, View grid) {
        // A null view is ignored and no margin is changed.
        if (grid == null) return;

        // The counts come from this manager's attributes, that is from the container, not from the
        // view being adjusted.
        int sChildMarginColumnNum = getSChildMarginColumnNumW();
        int sChildMarginGutterNum = getSChildMarginGutterNumW();
        int mChildMarginColumnNum = getMChildMarginColumnNumW();
        int mChildMarginGutterNum = getMChildMarginGutterNumW();
        int lChildMarginColumnNum = getLChildMarginColumnNumW();
        int lChildMarginGutterNum = getLChildMarginGutterNumW();

        LogUtils.logLongInfo(TAG, "lChildMarginColumnNum=" + lChildMarginColumnNum + " lChildMarginGutterNum=" + lChildMarginGutterNum);
        LogUtils.logLongInfo(TAG, "mChildMarginColumnNum=" + mChildMarginColumnNum + " mChildMarginGutterNum=" + mChildMarginGutterNum);
        LogUtils.logLongInfo(TAG, "sChildMarginColumnNum=" + sChildMarginColumnNum + " sChildMarginGutterNum=" + sChildMarginGutterNum);

        // A level other than SMALL, MEDIUM or LARGE, including null, keeps the margin at 0, which
        // also clears any earlier margin on the view.
        int margin = 0;
        if (level == VBreakPointManger.Level.SMALL) {
            margin = sChildMarginColumnNum * gridItemWidth + sChildMarginGutterNum * gutter;
        } else if (level == VBreakPointManger.Level.MEDIUM) {
            // Example: MEDIUM with 1 column and 2 gutters, gridItemWidth 200 and gutter 24 px
            // gives 1*200 + 2*24 = 248 px on each side.
            margin = mChildMarginColumnNum * gridItemWidth + mChildMarginGutterNum * gutter;
        } else if (level == VBreakPointManger.Level.LARGE) {
            margin = lChildMarginColumnNum * gridItemWidth + lChildMarginGutterNum * gutter;
        }
        // Precondition: the view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) grid.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        LogUtils.logLongInfo(TAG, "view=" + grid.getClass() + " leftMargin=" + margin + " rightMargin=" + margin);
        // Setting the params back applies the edited margins and requests a new layout.
        grid.setLayoutParams(layoutParams);
    }
}
