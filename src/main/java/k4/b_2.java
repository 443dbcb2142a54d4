package k4;

import android.app.Activity;

import com.vivo.smartremote.utils.SortInfoUtils;

/**
 * The resume gate of BaseActivity pages: a page may stay open once the user has accepted the user instructions.
 */
public abstract class b_2 {

    public static boolean c(Activity activity) {
        return !SortInfoUtils.isUserInstructionsShown();
    }
}
