package responsive.grid;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.torviria.core.utils.VPixelUtils;

/**
 * Sizes of the responsive grid.
 */
public final class ResponsiveHelper {
    /** The page margin (dp) of a plain grid. */
    public static final int PAGE_MARGIN = 24;
    /** The page margin (dp) of a card grid. */
    public static final int CARD_PAGE_MARGIN = 20;

    private ResponsiveHelper() {
    }

    /** The density the device ships with, before the user changes the display size. */
    public static int getDefaultDensityDpi(Context context) {
        return DisplayMetrics.DENSITY_DEVICE_STABLE;
    }

    public static int dpToPx(Context context, int dp) {
        return VPixelUtils.dp2Px(context, dp);
    }

    /** The page indents in dp: {plain, card}. */
    public static int[] getIndentValues(ResponsiveState state, Context context, Display display,
                                        int width, int splitMode) {
        return new int[]{PAGE_MARGIN, CARD_PAGE_MARGIN};
    }

    /**
     * The grid's own spacing in dp for a width: {gutter, margin}. The grid has no gutter; the
     * margin is the page indent of the grid type (1 for cards).
     */
    public static int[] calculateGridSpacing(ResponsiveState state, Context context, Display display,
                                             int widthDp, int gridType) {
        int[] indent = getIndentValues(state, context, display, widthDp, 1);
        return new int[]{0, gridType == 1 ? indent[1] : indent[0]};
    }

    /** A pad or the inner screen of a foldable. */
    public static boolean isLargeScreen(Context context) {
        int screenType = ScreenHelper.getScreenType(context);
        return screenType == ScreenHelper.PAD || screenType == ScreenHelper.FOLDABLE_UNFOLD;
    }
}
