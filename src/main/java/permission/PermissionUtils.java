package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.smartremote.utils.LogUtils;

public abstract class PermissionUtils {

    /**
     * After a denial: true when the system will not ask again ("don't ask again" was chosen).
     */
    public static boolean isNeverRequest(Activity activity, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void reportPermissionResult(int type, String permission, boolean granted) {
        LogUtils.logInfo("PermissionUtils", "[reportPermissionResult] type=" + type + ", permission="
                + permission + ", granted=" + granted);
    }

    /**
     * Opens the system settings page of this app, where its permissions are granted.
     */
    public static void gotoPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        IntentUtils.startActivitySafely(activity, intent);
    }
}
