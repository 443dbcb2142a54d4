/*
 * Base activity that applies theme colors, window styling and a locked orientation when created,
 * and reports each permission request result through PermissionUtils. Subclasses change its
 * behaviour by overriding the needs* flags, getBackgroundColor and getRequestType, which onCreate
 * and the permission callback read. In onCreate, setupWindow runs after applyThemeColors.
 */
package com.vivo.smartremote.ui.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.WidgetThemeColors;

import permission.PermissionUtils;

/**
 * @desc 基类Activity，处理请求权限result和窗口设置
 */
public class BasePermissionFragmentActivity extends AppCompatActivity {

    /**
     * Status-bar transparency and dark mode depend on the two flags, while the navigation bar
     * color and light mode are always applied; applyContentBackground skips silently when
     * android.R.id.content is not found.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        if (needsStatusBarPadding()) {
            ScreenUtils.setTransparentStatusBar(this);
        }
        if(needsStatusBarTint()) {
            ScreenUtils.setWindowDarkMode(this);
        }
        ScreenUtils.setNavigationBarColor(this, getBackgroundColor());
        ScreenUtils.setWindowLightMode(this, window);
        if (needsContentBackground()) {
            applyContentBackground();
        }
    }

    private void applyContentBackground() {
        View contentView = this.findViewById(android.R.id.content);
        if (contentView != null) {
            ScreenUtils.setContentBackground(this, contentView, getBackgroundColor());
        }
    }
    /**
     * Returns a color resource id, not a resolved color, and is used for both the navigation bar
     * and the content background.
     */
    protected int getBackgroundColor() {
        return R.color.ir_no_device_bg_color;
    }

    protected boolean needsContentBackground() {
        return true;
    }
    protected boolean needsStatusBarTint() {
        return true;
    }

    protected boolean needsStatusBarPadding() {
        return true;
    }

    /**
     * Request type passed with every permission report; it is 0 unless a subclass overrides it.
     */
    protected int getRequestType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WidgetThemeColors.getInstance().applyThemeColors(this);
        setupWindow();
        ScreenUtils.lockOrientation(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    protected void onStop() {
        // Any exception thrown by the superclass onStop is logged as a warning and not rethrown.
        try {
            super.onStop();
        }catch (Exception e){
            LogUtils.logWarn("BasePermissionFragmentActivity","[onStop] e: " +e);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (isFinishing()) {
            return;
        }

        for (int i = 0; i < grantResults.length; i++) {
            // 是否有权限
            boolean hasPermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            // permissions and grantResults are index-aligned, so entry i of each describes the
            // same permission; the base reportPermissionResult does not use isNeverRequest, but an
            // override receives it.
            boolean isNeverRequest = PermissionUtils.isNeverRequest(this, permissions[i]);
            reportPermissionResult(permissions[i], hasPermission, isNeverRequest);
        }
    }

    public void reportPermissionResult(String permission, boolean hasPermission,
                                            boolean isNeverRequest) {

        PermissionUtils.reportPermissionResult(getRequestType(), permission, hasPermission);
    }


}
