/*
 * Passes each runtime-permission answer to PermissionHelper, tagged with a request code that
 * subclasses can override, and tells the subclass whether the permission was granted.
 */
package com.vivo.smartremote.ui.permission;

import util.PermissionHelper;

import com.vivo.smartremote.ui.BaseActivity;

public class BasePermissionActivity extends BaseActivity {

    /**
     * Default tag is 0, so unless a subclass overrides this, every report shares that code.
     */
    protected int getRequestCode() {
        return 0;
    }

    public void onPermissionResult(String permission, boolean granted, boolean checked) {
        PermissionHelper.reportResult(getRequestCode(), permission, granted);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean z;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arriving while the activity is finishing are dropped unreported.
        if (isFinishing()) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            // A value of 0 is Android's PERMISSION_GRANTED; a denial such as -1 yields false.
            if (grantResults[i] == 0) {
                z = true;
            } else {
                z = false;
            }
            boolean checked = PermissionHelper.checkPermission(this, permissions[i]);
            onPermissionResult(permissions[i], z, checked);
        }
    }
}
