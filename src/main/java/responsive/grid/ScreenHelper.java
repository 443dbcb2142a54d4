package responsive.grid;

import android.content.Context;

import com.vivo.smartremote.utils.DeviceUtils;
import com.vivo.smartremote.utils.ScreenUtils;

/**
 * Tells the kind of screen the app is shown on.
 */
public final class ScreenHelper {
    public static final int PHONE = 1;
    public static final int PAD = 2;
    public static final int FOLDABLE_FOLD = 4;
    public static final int FOLDABLE_UNFOLD = 8;

    private ScreenHelper() {
    }

    /** PHONE, PAD, or FOLDABLE_FOLD / FOLDABLE_UNFOLD for the outer and inner screen of a foldable. */
    public static int getScreenType(Context context) {
        switch (DeviceUtils.getDeviceType()) {
            case TABLET:
                return PAD;
            case FOLDABLE:
                return ScreenUtils.isLargeScreen(context) ? FOLDABLE_UNFOLD : FOLDABLE_FOLD;
            default:
                return PHONE;
        }
    }
}
