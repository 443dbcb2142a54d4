/*
 * Fragment base that turns each permission request result into one report through PermissionUtils,
 * tagged with the request type that subclasses supply by overriding getRequestType. Subclasses may
 * also override reportPermissionResult to act on the never-ask state.
 */
package com.vivo.smartremote.ui.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import permission.PermissionUtils;

public class BasePermissionFragment extends Fragment {

    protected int getRequestType() {
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Activity activity = getActivity();
        // A detached fragment has no activity and a finishing one needs no report, so results are
        // dropped in both cases.
        if (activity == null || activity.isFinishing()){
            return;
        }

        for (int i = 0; i < grantResults.length; i++) {
            // 是否有权限
            boolean hasPermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            boolean isNeverRequest = PermissionUtils.isNeverRequest(activity, permissions[i]);
            reportPermissionResult(permissions[i], hasPermission, isNeverRequest);
        }
    }


    public void reportPermissionResult(String permission, boolean hasPermission,
                                       boolean isNeverRequest) {

        PermissionUtils.reportPermissionResult(getRequestType(), permission, hasPermission);
    }
}
