/*
 * Stores the home device order JSON in preferences and mirrors it to a file through
 * HomeDeviceOrderUtils. It also tracks whether the user instructions should still be shown, and
 * checks whether a package's signature matches the system signature.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

public abstract class SortInfoUtils {
    private static final String TAG = "SortInfoUtils";

    /**
     * Once this becomes false, isUserInstructionsShown stops reading preferences and keeps
     * returning false for the rest of the process.
     */
    private static boolean userInstructionsShown = true;

    public static String getDeviceOrderJson() {
        return PrefsUtils.getString("key_ir_smart_remote_sort_info", "");
    }

    public static int getPackageUid(PackageManager packageManager, String packageName) {
        // Returns -1 when the package is not installed; that failure is logged, not thrown.
        int uid = -1;
        try {
            uid = packageManager.getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logErrorWithThrowable(TAG, "[getPackagesForUid], e = ", e);
        }
        return uid;
    }

    public static boolean isSystemSignature(Context context, String packageName)
    {
        boolean isSys = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Compares the package's uid with the system uid. Only SIGNATURE_MATCH counts as a
            // system signature, and any other result or exception returns false.
            int i = packageManager.checkSignatures(getPackageUid(packageManager, packageName), Process.SYSTEM_UID);
            if (i != PackageManager.SIGNATURE_MATCH) {
                return false;
            }
            isSys = true;
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "[isSystemSign], e = ", e);
            return false;
        }

        return isSys;
    }

    public static boolean isUserInstructionsShown() {
        if (userInstructionsShown) {
            // Re-reads the stored flag on each call while it is true, so a false saved elsewhere
            // is picked up on the next call.
            userInstructionsShown = PrefsUtils.getBoolean("show_user_instructions_new", true);
        }
        return userInstructionsShown;
    }

    public static void saveDeviceOrder(String sortInfoJson) {
        PrefsUtils.putString("key_ir_smart_remote_sort_info", sortInfoJson);
        // The preference is written first in both cases. A null or empty value also deletes the
        // mirrored file, while any other value is passed to HomeDeviceOrderUtils to save.
        if (TextUtils.isEmpty(sortInfoJson)) {
            FileUtils.deleteFile(HomeDeviceOrderUtils.getDeviceOrderJsonKey());
        } else {
            HomeDeviceOrderUtils.saveDeviceOrder(sortInfoJson);
        }
        // Uses logLongInfo because the JSON can exceed one log line; it is then split into tagged
        // pieces.
        LogUtils.logLongInfo(TAG, String.format("[saveDeviceOrderJson] sortInfoJson=%s", sortInfoJson));
    }

    public static void setUserInstructionsShown(boolean instructionsShown) {
        userInstructionsShown = instructionsShown;
        PrefsUtils.putBoolean("show_user_instructions_new", userInstructionsShown);
    }
}
