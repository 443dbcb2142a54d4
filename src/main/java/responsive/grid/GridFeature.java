package responsive.grid;

import android.app.Activity;
import android.content.Context;

import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;

/**
 * Switches of the responsive grid.
 */
public final class GridFeature {

    private GridFeature() {
    }

    /**
     * The grid delegate reads its attributes, tracks insets and follows configuration changes.
     * It is on in this app; the ROM checks are made where an indent is applied.
     */
    public static boolean isGridDelegateEnabled() {
        return true;
    }

    /** Whether the activity of the context is shown in split screen. */
    public static boolean isInSplitScreen(Context context) {
        Activity activity = VViewUtils.getActivityFromContext(context);
        return activity != null && activity.isInMultiWindowMode();
    }

    /** Full-column indents come with ROM style 16. */
    public static boolean isFullColumnSupported(Context context) {
        return VRomVersionUtils.isDomesticStyle16(context);
    }
}
