/*
 * Turns a measured size into the active breakpoint of a GridRule and builds the column layout for
 * it. filterWidth and applyWidth wrap one value as {value, value} and pass it to filterBreakPoint.
 * That method takes the size from the window state, a reference view or the raw values, depending
 * on the rule's reference. It divides the size by the current density and by the default density,
 * then picks the breakpoint entry by width, and for update rule 2 also the column count by height.
 * When the size differs from the last accepted one, or forceUpdate is set, it fills the entry's
 * config with spacing, runs the arrange strategy, and stores the entry as the rule's current
 * breakpoint. setGridRule must run first: until then filterBreakPoint returns false, and it is
 * setGridRule that creates the arranger.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VViewUtils;

import breakpoint.BreakPointConfig;
import breakpoint.BreakPointEntry;

import arrange.ArrangeStrategy;
import arrange.IndentArrangeStrategy;
import arrange.PermutArrangeStrategy;
import arrange.SpringArrangeStrategy;

import java.util.Arrays;
import java.util.List;

import responsive.grid.ColumnLayoutParams;
import responsive.grid.GridDelegate;
import responsive.grid.ResponsiveHelper;
import responsive.grid.ResponsiveState;

public class GridRuleController implements GridRuleHost {
    private Display display;
    private Context context;
    private View view;
    /**
     * Both densities are recomputed on every filterBreakPoint call; defaultDensity is the default
     * density dpi divided by 160, so 420 dpi gives 2.625.
     */
    private float defaultDensity;//默认密度
    private float currentDensity;//当前密度
    private GridRule gridRule;
    // 当前的宽度
    private int widthDp;
    /**
     * widthPx and heightPx hold the size divided by the default density, not a pixel count;
     * breakpoint and height lookups use them, while change detection and arranging use widthDp and
     * heightDp.
     */
    private int widthPx;
    private int heightDp;
    private int heightPx;
    /**
     * Last widthDp and heightDp accepted by an update; -1 means none yet, so the first positive
     * size always counts as a change.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;
    /**
     * Chosen and initialised by setGridRule from the rule's arrange mode.
     */
    private ArrangeStrategy arranger;
    /**
     * Supplies the ResponsiveState passed to the spacing calculation.
     */
    private GridDelegate stateSource;

    /**
     * Keeps only the view, context and state source; the attribute and style arguments are not
     * read.
     */
    public GridRuleController(GridDelegate stateSource, View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.view = view;
        this.context = context;
        this.stateSource = stateSource;
    }

    /**
     * Returns the first entry whose max width is at least width, so entries are expected in
     * ascending max width; with max widths 600, 840 and 1200, width 700 gives the 840 entry, and
     * width 1300 gives null, which makes callers skip the update.
     */
    private BreakPointEntry findEntryForWidth(int width) {
        List<BreakPointEntry> entries = gridRule.getEntries();
        for (BreakPointEntry entry : entries) {
            if (width <= entry.getMaxWidth()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Picks the first height bound at or above height, or the last bound when height is above
     * every bound. The column list is read at the same index, so both lists must be parallel.
     * Returns {column count, matched height bound}.
     */
    private int[] findColumns(BreakPointEntry result, int height) {
        List<Integer> heightList = result.getConfig().getHeights();
        List<Integer> colList = result.getConfig().getColumns();
        int index = 0;
        int length = heightList.size();
        // Stops one short of the last index, so a height above every bound stays on the last
        // entry; with heights 400 and 800, height 300 gives index 0 while 500 and 900 both give
        // index 1. An empty height list makes get(0) throw.
        for (index = 0; index < length - 1; index++) {
            int currentHeightValue = heightList.get(index);
            if (height > currentHeightValue) continue;
            break;
        }
        return new int[]{colList.get(index), heightList.get(index)};
    }

    @Override
    public boolean filterWidth(int value, Configuration newConfig, ResponsiveState state, Object parent) {
        // Never forces an update; use applyWidth with forceUpdate to rebuild an unchanged size.
        return applyWidth(value, newConfig, state, parent, false);
    }

    public boolean applyWidth(int value, Configuration newConfig, ResponsiveState state, Object parent, boolean forceUpdate) {
        // Passing the same value as width and height keeps the -1 and -2 markers working, since
        // the branches test only value[0].
        return filterBreakPoint(new int[]{value, value}, newConfig, state, parent, forceUpdate);
    }

    @Override
    public boolean filterBreakPoint(int[] value, Configuration newConfig, ResponsiveState state, Object parent) {
        return filterBreakPoint(value, newConfig, state, parent, false);
    }

    /**
     * Returns true only when an entry was rebuilt in this call; a missing rule, empty value, zero
     * density, missing state or view, unmatched width, or unchanged size all give false.
     */
    public boolean filterBreakPoint(int[] value, Configuration newConfig, ResponsiveState state, Object parent, boolean forceUpdate) {
        boolean result = false;
        if (gridRule != null && value != null && value.length != 0) {
            defaultDensity = ResponsiveHelper.getDefaultDensityDpi(context) / 160f;
            currentDensity = context.getResources().getDisplayMetrics().density;
            // Guards the divisions below against zero.
            if (defaultDensity == 0 || currentDensity == 0) {
                return result;
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("GridRuleController", "filterBreakPoint value: " + Arrays.toString(value) + ",mGridRule=" + gridRule.toString() + ",mGridRule.getReference()=" + gridRule.getReference() + ",mDefaultDensity=" + defaultDensity + ",mCurrentDensity=" + currentDensity);
            }
            // -1 with reference "window" reads the window size from state, and -2 with "component"
            // measures a view; any other case requires two non-negative sizes and reference
            // "none", so a marker that does not match the reference returns false.
            if (value[0] == -1 && TextUtils.equals(gridRule.getReference(), "window")) {
                if (state == null) {
                    VLogUtils.d("GridRuleController", "state is null");
                    return result;
                }
                // With state width 1080, current density 3.0 and default density 2.625, widthDp is
                // 360 and widthPx is round(411.43) = 411.
                widthDp = Math.round(state.getWidth() / currentDensity);
                widthPx = Math.round(state.getWidth() / defaultDensity);
                heightDp = Math.round(state.getHeight() / currentDensity);
                heightPx = Math.round(state.getHeight() / defaultDensity);
            } else if (value[0] == -2 && TextUtils.equals(gridRule.getReference(), "component")) {
                if (view == null) {
                    return result;
                }
                //根据设计的组件id来获取真实尺寸
                int w = 0;
                int h = 0;
                // Id 0 measures this view's content box, i.e. the measured size minus padding;
                // before the first measure pass this is 0, which later blocks the update through
                // the widthDp > 0 check.
                if (gridRule.getReferenceViewId() == 0) {
                    w = view.getMeasuredWidth() - view.getPaddingStart() - view.getPaddingEnd();
                    h = view.getMeasuredHeight() - view.getPaddingTop() - view.getPaddingBottom();
                } else {
                    // If the id is not in this view's root, the null lookup throws inside the try,
                    // and the catch retries in the activity's decor view, returning false when the
                    // view is not found there either.
                    try {
                        w = view.getRootView().findViewById(gridRule.getReferenceViewId()).getMeasuredWidth() - view.getRootView().findViewById(gridRule.getReferenceViewId()).getPaddingStart() - view.getRootView().findViewById(gridRule.getReferenceViewId()).getPaddingEnd();
                        h = view.getRootView().findViewById(gridRule.getReferenceViewId()).getMeasuredHeight() - view.getRootView().findViewById(gridRule.getReferenceViewId()).getPaddingTop() - view.getRootView().findViewById(gridRule.getReferenceViewId()).getPaddingBottom();
                    } catch (Exception e) {
                        Activity activity = VViewUtils.getActivityFromContext(context);
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("GridRuleController", "filterBreakPoint: " + e.getMessage() + ",activity=" + activity);
                        }
                        if (activity != null && activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()) != null) {
                            w = activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()).getMeasuredWidth() - activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()).getPaddingStart() - activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()).getPaddingEnd();
                            h = activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()).getMeasuredHeight() - activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()).getPaddingTop() - activity.getWindow().getDecorView().findViewById(gridRule.getReferenceViewId()).getPaddingBottom();
                        } else {
                            return result;
                        }
                    }
                }
                widthDp = Math.round(w / currentDensity);
                widthPx = Math.round(w / defaultDensity);
                heightDp = Math.round(h / currentDensity);
                heightPx = Math.round(h / defaultDensity);
            } else {
                if (value.length < 2 || value[0] < 0 || value[1] < 0 || !TextUtils.equals(gridRule.getReference(), "none")) {
                    return result;
                }
                widthDp = Math.round(value[0] / currentDensity);
                widthPx = Math.round(value[0] / defaultDensity);
                heightDp = Math.round(value[1] / currentDensity);
                heightPx = Math.round(value[1] / defaultDensity);
            }
            //当前宽度仅根据宽度或者宽度和高度来判断更新规则
            if (gridRule.getUpdateRule() == 1) {
                // Update rule 1 ignores height: the entry is picked by widthPx, but change
                // detection and arranging use widthDp.
                BreakPointEntry rst = findEntryForWidth(widthPx);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("GridRuleController", "filterBreakPoint(WIDTH_VALUE) result: " + rst + ",mWidth=" + widthDp);
                }
                if (rst != null && widthDp > 0) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("GridRuleController", "mLastValue=" + lastWidth + ",result.getValue()=" + rst.getValue() + ",mWidth=" + widthDp + ",mWidthFilterOp=" + widthPx);
                    }
                    // E.g. lastWidth 360 and a new widthDp of 360 skips the rebuild unless
                    // forceUpdate is set.
                    if (lastWidth != widthDp || forceUpdate) {
                        BreakPointConfig config = rst.getConfig();
                        // The entry's own config object is changed in place and then set back on
                        // the entry.
                        config.setArrangeMode(gridRule.getArrangeMode()).setReference(gridRule.getReference());
                        //根据断点设置的栅格尺寸
                        int[] wResult = ResponsiveHelper.calculateGridSpacing(stateSource.getResponsiveState(), context, display, widthDp, gridRule.getGridType());
                        // Only spacing mode 1 replaces gutter and margin with the calculated pair
                        // (index 0 gutter, index 1 margin); other modes keep the config's values.
                        if (gridRule.getSpacingMode() == 1 && wResult != null) {
                            config.setGutter(wResult[0]);
                            config.setMargin(wResult[1]);
                        }
                        rst.setConfig(config);
                        rst.setWidthResult(widthDp, arranger.arrange(widthDp, rst.getConfig()));
                        result = true;
                        // lastWidth moves only after a successful rebuild, so a skipped call does
                        // not consume the change.
                        lastWidth = widthDp;
                        gridRule.setCurrentBreakPoint(rst);
                    }
                }
            }
            //当前更新规则为宽度和高度
            if (gridRule.getUpdateRule() == 2) {
                // Update rule 2 still picks the entry by width; height only chooses the column
                // count inside it, looked up with heightPx.
                BreakPointEntry rst = findEntryForWidth(widthPx);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("GridRuleController", "filterBreakPoint(WIDTH_HEIGHT_VALUE) result: " + rst + ",mWidth=" + widthDp + ",mHeight=" + heightDp);
                }
                if (rst != null && widthDp > 0 && heightDp > 0) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("GridRuleController", "mLastValue=" + lastWidth + ",mWidthFilterOp=" + widthPx + ",mLastHeightValue=" + lastHeight + ",mHeightFilterOp=" + heightPx);
                    }
                    // A change in either dimension, or forceUpdate, rebuilds the entry.
                    if (lastWidth != widthDp || lastHeight != heightDp || forceUpdate) {
                        int[] columns = findColumns(rst, heightPx);
                        BreakPointConfig config = rst.getConfig();
                        // The column count and matched height bound from findColumns override the
                        // entry's own config values.
                        config.setArrangeMode(gridRule.getArrangeMode()).setReference(gridRule.getReference()).setUpdateRule(gridRule.getUpdateRule()).setColumnCount(columns[0]).setHeightValue(columns[1]);
                        //更新列间距和左右边距的尺寸
                        int[] wResult = ResponsiveHelper.calculateGridSpacing(stateSource.getResponsiveState(), context, display, widthDp, gridRule.getGridType());
                        if (gridRule.getSpacingMode() == 1 && wResult != null) {
                            config.setGutter(wResult[0]);
                            config.setMargin(wResult[1]);
                        }
                        rst.setConfig(config);
                        //根据更新规则，更新组件左右margin
                        ColumnLayoutParams compLp = arranger.arrange(widthDp, rst.getConfig());
                        // Height and the matched height bound are converted from dp to px for the
                        // layout params, and the column count is set again from the height lookup.
                        compLp.setHeight(VPixelUtils.dp2Px(context, heightDp));
                        compLp.setColumnCount(columns[0]);
                        compLp.setBreakPointHeight(VPixelUtils.dp2Px(context, columns[1]));
                        rst.setWidthHeightResult(widthDp, heightDp, compLp);
                        result = true;
                        lastWidth = widthDp;
                        lastHeight = heightDp;
                        gridRule.setCurrentBreakPoint(rst);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public GridRule getGridRule() {
        return gridRule;
    }

    @Override
    public void setGridRule(GridRule rule) {
        // Compares by identity: a different rule object resets the last sizes so the next filter
        // call rebuilds even at an unchanged size, while setting the same object again keeps them.
        if (this.gridRule != rule) {
            lastHeight = -1;
            lastWidth = -1;
        }
        this.gridRule = rule;
        // A null rule or null arrange mode throws NullPointerException here; an unrecognised mode
        // falls back to the spring strategy.
        switch (gridRule.getArrangeMode()) {
            case "indent":
                arranger = new IndentArrangeStrategy();
                break;
            case "permut":
                arranger = new PermutArrangeStrategy();
                break;
            case "spring":
                arranger = new SpringArrangeStrategy();
                break;
            default:
                arranger = new SpringArrangeStrategy();
                break;
        }
        // The new arranger is initialised with the context before any filter call uses it.
        arranger.init(context);
    }
}
