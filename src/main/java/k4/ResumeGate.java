package k4;

import android.app.Activity;

import com.vivo.smartremote.utils.SortInfoUtils;

/**
 * The resume gate of BaseActivity pages: a page may stay open once the user has accepted the user instructions.
 */
public abstract class ResumeGate {

    public static boolean canResume(Activity activity) {
        return !SortInfoUtils.isUserInstructionsShown();
    }
}
