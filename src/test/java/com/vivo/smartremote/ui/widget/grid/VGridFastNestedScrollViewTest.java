/*
 * Tests the grid scroll view and its grid children under Robolectric. layOutAt builds a fresh
 * activity at the given qualifiers and adds one grid child whose attributes set a span count and a
 * margin column count for each breakpoint. It attaches an observer and idles the main looper so
 * that the first layout reports its breakpoint. The tests check the level, column count, gutter
 * and item width at phone and wide widths, the last height band winning for an oversized height,
 * the window rule after a side cutout, and a stepped child's span count before any layout.
 */
package com.vivo.smartremote.ui.widget.grid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.smartremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.grid.GridRule;
import breakpoint.BreakPointConfig;
import breakpoint.BreakPointEntry;
import breakpoint.BreakPointObserver;

/**
 * The add page's scroll view sizes its grid children from the window: each layout at a new width
 * reports the breakpoint to its observer, and a grid child takes the span count and margins.
 */
@RunWith(RobolectricTestRunner.class)
public class VGridFastNestedScrollViewTest {

    /** What the scroll view's observer last heard. */
    private static class Observer implements BreakPointObserver {
        /**
         * Each field stays at its default, null or 0, until the matching callback arrives.
         */
        VBreakPointManger.Level level;
        int column;
        int gutter;
        int itemWidth;
        int windowWidth;

        /**
         * Ignored: the tests read only what onBreakPointChanged and onColumnChanged deliver.
         */
        @Override
        public void onBreakPointSwitched(VBreakPointManger.Level level, int column, int gutter, int itemWidth) {
        }

        @Override
        public void onColumnChanged(int windowWidth, int windowHeight) {
            this.windowWidth = windowWidth;
        }

        @Override
        public void onBreakPointChanged(VBreakPointManger.Level level, int column, int gutter, int itemWidth) {
            this.level = level;
            this.column = column;
            this.gutter = gutter;
            this.itemWidth = itemWidth;
        }
    }

    private Observer observer;
    private VGridFastNestedScrollView scrollView;
    private VGridChildRecyclerView child;

    /**
     * Qualifiers are set before the activity is built, so they decide the window width; at mdpi a
     * dp is one pixel, so w360dp gives 360.
     */
    private void layOutAt(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        scrollView = new VGridFastNestedScrollView(activity,
                Robolectric.buildAttributeSet().build());
        // Span counts 2 at the small and 6 at the large breakpoint; margins of 1 and 2 columns,
        // which the tests read back as the left and right margin.
        child = new VGridChildRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spanCount_s1, "2")
                .addAttribute(R.attr.spanCount_l1, "6")
                .addAttribute(R.attr.s_child_margin_column_num_w, "1")
                .addAttribute(R.attr.l_child_margin_column_num_w, "2")
                .build());
        // Starts at 3 so that a change to 2 or 6 shows the child applied its breakpoint.
        child.setLayoutManager(new GridLayoutManager(activity, 3));
        // MarginLayoutParams give the child margins to set; -1 fills the width and -2 wraps the
        // height.
        scrollView.addView(child, new ViewGroup.MarginLayoutParams(-1, -2));
        // As when inflated: the grid children are collected once the hierarchy is complete.
        scrollView.onFinishInflate();
        observer = new Observer();
        // Set before setContentView so that the first layout's report reaches this observer.
        scrollView.setBreakPointChangeListener(observer);
        activity.setContentView(scrollView);
        // Runs the posted layout pass so the observer holds values before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void layoutAtPhoneAndWideWidthsAppliesTheirBreakpoints() {
        layOutAt("w360dp-h640dp-mdpi");
        assertEquals(VBreakPointManger.Level.SMALL, observer.level);
        assertEquals(4, observer.column);
        assertEquals(0, observer.gutter);
        // (360 - 2 * 24 page margin) / 4 columns
        assertEquals(78, observer.itemWidth);
        assertEquals(360, observer.windowWidth);
        assertEquals(2, ((GridLayoutManager) child.getLayoutManager()).getSpanCount());
        // One margin column at the small breakpoint equals one item width, 78.
        assertEquals(78, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).leftMargin);

        layOutAt("w1000dp-h800dp-mdpi");
        assertEquals(VBreakPointManger.Level.LARGE, observer.level);
        assertEquals(12, observer.column);
        assertEquals(0, observer.gutter);
        // (1000 - 48) / 12
        assertEquals(79, observer.itemWidth);
        assertEquals(6, ((GridLayoutManager) child.getLayoutManager()).getSpanCount());
        // Two margin columns at the large breakpoint are twice the item width, 158.
        assertEquals(2 * 79, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).rightMargin);
    }

    @Test
    public void aHeightAboveEveryBandTakesTheLastBand() {
        layOutAt("w360dp-h640dp-mdpi");
        GridRule rule = new GridRule();
        rule.setUpdateRule(2);
        // The entry covers every width from 0 to Integer.MAX_VALUE; its height bands 400 and 800
        // pair with 4 and 6 columns.
        rule.getEntries().add(new BreakPointEntry(new BreakPointConfig(2, 4,
                Arrays.asList(400, 800), Arrays.asList(4, 6)), 0, Integer.MAX_VALUE, "small"));
        VGridRuleManager manager = scrollView.getvGridRuleManager();
        manager.setGridRule(rule);
        // Taller than both height bands.
        manager.onLayoutChanged(0, 0, 360, 1000);
        // Height 1000 is past both bands and takes the last band's 6 columns.
        assertEquals(6, observer.column);
    }

    @Test
    public void aWindowRuleSetWithASideCutoutIsTheOneApplied() {
        layOutAt("w360dp-h640dp-mdpi");
        // The cutout's left safe inset of 40 makes it a side cutout.
        scrollView.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(new Rect(40, 0, 0, 0), null)).build());
        VGridRuleManager manager = scrollView.getvGridRuleManager();
        manager.setGridRule(new GridRule.Builder().setMode("window").build());
        // Window mode is expected to map to update rule 1.
        assertEquals(1, manager.getGridRule().getUpdateRule());
        // The observer hears the cutout's margins, 24dp status bar + 10dp a side.
        ShadowLooper.idleMainLooper();
        // Integer division gives (360 - 68) / 4 = 73.
        assertEquals((360 - 2 * 34) / 4, observer.itemWidth);
    }

    @Test
    public void stepModeBeforeTheFirstLayoutKeepsTheSpanCount() {
        // Built without layOutAt, so this child never sees a layout or a breakpoint.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VGridChildRecyclerView stepped = new VGridChildRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.span_m_step_enable, "true").build());
        stepped.setLayoutManager(new GridLayoutManager(activity, 3));
        // A zero-size report before any layout; with step mode on, the span count is expected to
        // read 2 afterwards, not the 3 the manager was built with.
        stepped.onColumnChanged(0, 0);
        assertEquals(2, ((GridLayoutManager) stepped.getLayoutManager()).getSpanCount());
    }
}
