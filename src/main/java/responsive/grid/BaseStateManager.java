/*
 * Builds a ResponsiveState from the measured window and passes it to a container. update stores
 * the container and delivers the first state; onConfigurationChanged does nothing until then, and
 * afterwards rebuilds the state for the stored container and forces a layout.
 */
package responsive.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import com.torviria.core.utils.VPixelUtils;

import app.grid.GridRule;
import arrange.SpringArrangeStrategy;
import breakpoint.BreakPointEntry;

/**
 * Measures the window of a container into a ResponsiveState and hands it to the container: on
 * update, and again on each configuration change.
 */
public class BaseStateManager {
    private GridContainer container;

    public void update(GridContainer container) {
        this.container = container;
        container.onBindResponsive(createState(container));
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (container != null) {
            container.onResponsiveLayout(configuration, createState(container), true);
        }
    }

    private ResponsiveState createState(GridContainer container) {
        Context context = container.getResponsiveContext();
        Activity activity = container.getResponsiveSubject();
        Rect bounds;
        // On API 30 and later with an activity the bounds are the activity's window, which shrinks
        // in split screen; otherwise the whole display size from the display metrics is used.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            bounds = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        int width = bounds.width();
        int height = bounds.height();
        boolean split = GridFeature.isInSplitScreen(context);
        // A square window counts as portrait, since only width > height selects landscape.
        int windowStatus = width > height
                ? (split ? ResponsiveState.WINDOW_LANDSCAPE_SPLIT : ResponsiveState.WINDOW_LANDSCAPE)
                : (split ? ResponsiveState.WINDOW_PORTRAIT_SPLIT : ResponsiveState.WINDOW_PORTRAIT);
        return new ResponsiveState(width, height, windowStatus, ScreenHelper.getScreenType(context),
                arrangeWindow(context, width));
    }

    /**
     * The column grid of the default breakpoint that the window width falls in, matched at the
     * default density as GridRuleController does.
     */
    private ColumnLayoutParams arrangeWindow(Context context, int width) {
        // dpi over 160 gives the scale, e.g. 480 dpi gives 3, so a 1080 px window is matched as
        // 360 dp.
        float defaultDensity = ResponsiveHelper.getDefaultDensityDpi(context) / 160f;
        for (BreakPointEntry entry : new GridRule.Builder().build().getEntries()) {
            if (Math.round(width / defaultDensity) <= entry.getMaxWidth()) {
                SpringArrangeStrategy spring = new SpringArrangeStrategy();
                spring.init(context);
                // The match above uses the default density, but the width handed to arrange comes
                // from px2dp at the current density.
                return spring.arrange(VPixelUtils.px2dp(context, width), entry.getConfig());
            }
        }
        // Null when the window is wider than every entry's maxWidth, which leaves the state
        // without a grid.
        return null;
    }
}
