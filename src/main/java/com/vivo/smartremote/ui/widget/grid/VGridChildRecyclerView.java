/*
 * RecyclerView that picks its grid column count from the window width and keeps a VGridRuleManager
 * for breakpoint margins. Per-band column counts and the step rule come from XML attributes.
 * onColumnChanged converts the width to dp, picks a count and pushes it to the GridLayoutManager
 * given through setLayoutManager(GridLayoutManager); span changes reported by the base view's
 * GridSpanListener go to the same layout manager. Width and height breakpoint callbacks only store
 * the level, column, gutter and item width, while the enter and exit callbacks hand them to the
 * rule manager.
 */
package com.vivo.smartremote.ui.widget.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.recyclerview.GridSpanListener;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.LogUtils;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointObserver;

public class VGridChildRecyclerView extends VRecyclerView implements BreakPointListener,
        BreakPointObserver {

    private static String TAG = "VGridChildRecyclerView";

    private GridLayoutManager gridLayoutManager = null;

    private VGridRuleManager gridRuleManager = null;

    /**
     * Column counts per width band, read from XML with a default of 2; they stay 0 when no attrs
     * were given.
     */
    private int spanCountS1;

    private int spanCountS2;

    private int spanCountM1;

    private int spanCountM2;

    private int spanCountL1;

    private int spanCountL2;

    /**
     * Current column count: starts at 2, recomputed by onColumnChanged or set by setCurSpanCount.
     */
    private int spanCount = 2;

    private VBreakPointManger.Level widthLevel;

    private VBreakPointManger.Level heightLevel;

    /**
     * Column and gutter from the most recent breakpoint callback, width or height, whichever came
     * last.
     */
    private int breakPointColumn = 0;

    private int breakPointGutter = 0;

    private int heightGridItemWidth = 0;

    private int widthGridItemWidth = 0;

    private boolean spanMStepEnable = false;

    private int spanStepFactor = 80;

    /**
     * When true, onColumnChanged leaves spanCount and the layout manager untouched, so the count
     * comes only from setCurSpanCount or the span listener.
     */
    private boolean customizeGridColumnsRule = false;

    private Context context = null;

    public VGridChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        setupGridSpanListener(context);
        this.gridRuleManager = new VGridRuleManager(context);
        this.gridRuleManager.loadStyleAttributes(context, attrs);
        LogUtils.logInfo(TAG, "create VGridChildRecyclerView");
    }

    /**
     * The reported count takes effect only once a GridLayoutManager has been set through this
     * class's setLayoutManager; before that it is only logged, and spanCount is never updated
     * here.
     */
    private void setupGridSpanListener(Context context) {
        setGridSpanListener(new GridSpanListener() {
            @Override
            public void onSpanChange(int curSpanCount) {
                LogUtils.logLongInfo(TAG, "onSpanChange spanCount=" + curSpanCount);
                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanCount(curSpanCount);
                }
            }
        });
    }

    /**
     * A null context or attrs returns early, so the span fields keep 0 and the step settings keep
     * false and 80.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VCommonRecyclerView);
        spanCountS1 = ta.getInteger(R.styleable.VCommonRecyclerView_spanCount_s1, 2);

        spanCountS2 = ta.getInteger(R.styleable.VCommonRecyclerView_spanCount_s2, 2);

        spanCountM1 = ta.getInteger(R.styleable.VCommonRecyclerView_spanCount_m1, 2);

        spanCountM2 = ta.getInteger(R.styleable.VCommonRecyclerView_spanCount_m2, 2);

        spanCountL1 = ta.getInteger(R.styleable.VCommonRecyclerView_spanCount_l1, 2);

        spanCountL2 = ta.getInteger(R.styleable.VCommonRecyclerView_spanCount_l2, 2);

        spanMStepEnable = ta.getBoolean(R.styleable.VCommonRecyclerView_span_m_step_enable, false);

        spanStepFactor = ta.getInteger(R.styleable.VCommonRecyclerView_span_step_factor, 80);

        customizeGridColumnsRule = ta.getBoolean(R.styleable.VCommonRecyclerView_customizeGridColumnsRule, false);
        ta.recycle();

        LogUtils.logLongInfo(TAG, "spanMStepEnable=" + spanMStepEnable + " spanStepFactor=" + spanStepFactor);
        LogUtils.logLongInfo(TAG, "spanCountS1=" + spanCountS1 + " spanCountM1=" + spanCountM1 + " spanCountM2 " + spanCountM2 + " spanCountL1=" + spanCountL1);
        LogUtils.logLongInfo(TAG, "spanCountS2=" + spanCountS2 + " customizeGridColumnsRule=" + customizeGridColumnsRule);
    }

    @Override
    public void onBreakPointEnter(VBreakPointManger.Level level, int column, int gutter,
                                  int gridItemWidth) {
        gridRuleManager.onBreakPointHeightChange(level, column, gutter, gridItemWidth, this);
    }

    /**
     * Stores the width breakpoint only; the grid container calls onBreakPointExit right after,
     * which applies the margins.
     */
    @Override
    public void onBreakPointChanged(VBreakPointManger.Level level, int column, int gutter,
                                    int gridItemWidth) {
        widthLevel = level;
        breakPointColumn = column;
        breakPointGutter = gutter;
        widthGridItemWidth = gridItemWidth;
    }

    @Override
    public void onColumnChanged(int windowWidth, int windowHeight) {
        LogUtils.logLongInfo(TAG, "onBreakPointWindowSize = " + windowWidth + " heightValue=" + windowHeight);

        // Bands in dp are (0,480] S1, (480,524) S2, [524,770) M1, [770,920) M2 and 920+ L1. Step
        // mode is tested before the M and L bands and replaces them when on. Example: 700dp,
        // factor 80, S1=2, S2=3 gives (700-524)/80=2, so 3+2=5. A width of 0 or less keeps the
        // previous spanCount.
        if (!customizeGridColumnsRule) {
            int widthValueDp = VPixelUtils.px2dp(context, windowWidth);
            LogUtils.logLongInfo(TAG, "widthValueDp = " + widthValueDp);
            if (widthValueDp > 0 && widthValueDp <= 480) {
                spanCount = spanCountS1;
            } else if (widthValueDp > 480 && widthValueDp < 524) {
                spanCount = spanCountS2;
            } else if (spanMStepEnable && spanStepFactor > 0 && widthValueDp >= 524) {
                // One extra column per step factor (in dp) beyond 524dp
                int addSpanCount = (widthValueDp - 524) / spanStepFactor;
                LogUtils.logLongInfo(TAG, "addSpanCount = " + addSpanCount);
                // The base is the larger of the two small-width counts; because the test above
                // needs a factor above 0, a factor of 0 or less falls back to the M and L bands.
                spanCount = Math.max(spanCountS1, spanCountS2) + addSpanCount;
            } else if (widthValueDp >= 524 && widthValueDp < 770) {
                spanCount = spanCountM1;
            } else if (widthValueDp >= 770 && widthValueDp < 920) {
                spanCount = spanCountM2;
            } else if (widthValueDp >= 920) {
                spanCount = spanCountL1;
            }

            // A band count of 0, as when no attrs were read, becomes 2; example: S1 = 0 at 400dp
            // gives spanCount 2.
            spanCount = spanCount == 0 ? 2 : spanCount;
            LogUtils.logLongInfo(TAG, "onSpanChange curSpanCount=" + spanCount);
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(spanCount);
            }
        }
    }

    public VGridRuleManager getGridRuleManager() {
        return gridRuleManager;
    }

    /**
     * Returns the field, which can differ from the layout manager's count after a span listener
     * change.
     */
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public void onBreakPointExit(VBreakPointManger.Level level, int column, int gutter,
                                 int gridItemWidth) {
        LogUtils.logInfo(TAG, "setChildMarginW width level=" + level + " gutter=" + gutter + " column=" + column + " gridItemWidth=" + gridItemWidth);
        gridRuleManager.applyChildMargin(level, column, gutter, gridItemWidth, this);
    }

    @Override
    public void onBreakPointSwitched(VBreakPointManger.Level level, int column, int gutter,
                                     int gridItemWidth) {
        heightLevel = level;
        breakPointColumn = column;
        breakPointGutter = gutter;
        heightGridItemWidth = gridItemWidth;
    }

    /**
     * Updates the field only; the layout manager keeps its count until the next onColumnChanged or
     * span change.
     */
    public void setCurSpanCount(int curSpanCount) {
        spanCount = curSpanCount;
    }

    /**
     * Java picks this overload only for an argument typed GridLayoutManager; a call through the
     * base LayoutManager type skips it and leaves gridLayoutManager unset.
     */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        gridLayoutManager = layoutManager;
    }
}
