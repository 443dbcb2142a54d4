/*
 * Decides whether a screen reader is running and, only while one is, adjusts views and activities
 * for it. isAccessibilityActive requires both that the AccessibilityManager is enabled and that a
 * spoken-feedback service is on. That second check first matches installed spoken-feedback
 * services against the secure list of enabled services, then falls back to a package list kept in
 * another secure setting. Each public helper re-runs this check when called and returns without
 * changes when it fails, so a reader switched on later does not affect views already set up.
 */
package com.vivo.smartremote.utils;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.List;

public abstract class AccessibilityUtils {
    /**
     * Gives the view's click action the label hintText, so the screen reader announces that hint.
     * The replacement command calls performClick and always reports the action as handled.
     */
    public static void setAccessibilityClick(View view, String hintText) {
        if (!isAccessibilityActive()) {
            return;
        }
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                hintText, new AccessibilityViewCommand() {
            @Override
            public boolean perform(View host, AccessibilityViewCommand.CommandArguments arguments) {
                host.performClick();
                return true;
            }
        });
    }

    private static boolean isServiceEnabled(Context context, String serviceName) {
        // ENABLED_ACCESSIBILITY_SERVICES holds component names separated by ':', so each token is
        // one "package/class" entry.
        TextUtils.SimpleStringSplitter simple = new TextUtils.SimpleStringSplitter(':');
        String setting = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting means no services are listed, and the method falls through to false.
        if (setting != null) {
            simple.setString(setting);
            while (simple.hasNext()) {
                String componentName = simple.next();
                // The comparison ignores case and must match the whole token, so serviceName has
                // to be built in the same "package/class" form.
                if (componentName.equalsIgnoreCase(serviceName)) {
                    // 辅助模式巳打开
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isScreenReaderServiceEnabled(Context context) {
        boolean enabled = false;
        // Asks the package manager for every installed accessibility service that declares spoken
        // feedback, whether or not it is enabled.
        Intent intent = new Intent(AccessibilityService.SERVICE_INTERFACE);
        intent.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                String serviceName = resolveInfo.serviceInfo.packageName + "/" + resolveInfo.serviceInfo.name;
                // The OR keeps the loop running after a match, so any one enabled service is
                // enough to make the result true.
                enabled |= isServiceEnabled(context, serviceName);
            }
            if (enabled) {
                return true;
            }

            // The package-list fallback is reached only when spoken services are installed but
            // none is enabled. With no such services installed, the method returns false without
            // checking it.
            return isTopScreenReaderEnabled(context);
        }
        return false;
    }

    public static boolean isAccessibilityActive() {
        // AppHolder.app must be set before any helper here runs, or the getSystemService call
        // throws a NullPointerException.
        Context context = AppHolder.app;
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean enabled = accessibilityManager.isEnabled();
        boolean serviceOpen = isScreenReaderServiceEnabled(context);
        return (enabled && serviceOpen);
    }

    public static boolean isTopScreenReaderEnabled(Context context) {
        try {
            ContentResolver cr = context.getContentResolver();
            String accessibilityService = Settings.Secure.getString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // This value is a ':'-separated list of package names. Each one is tested as a
            // substring of the enabled-services string, so "com.a" would also match an entry
            // "com.ab/.Svc".
            String screenReadPkgs = Settings.Secure.getString(cr, "third_srceen_read_packages");
            LogUtils.logInfo("TalkbackUtils", "accessibilityService=" + accessibilityService + ";screenReadPkgs=" + screenReadPkgs);
            if (!TextUtils.isEmpty(screenReadPkgs) && !TextUtils.isEmpty(accessibilityService)) {
                String[] pkgs = screenReadPkgs.split(":");
                for (String pkg : pkgs) {
                    if (accessibilityService.contains(pkg)) {
                        // 有受支持的读屏服务开启
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or splitting the settings is logged and treated as "no
            // reader enabled".
            LogUtils.logWarn("TalkbackUtils", "isTopScreenReaderEnabled ex:" + e);
        }
        return false;
    }

    public static void hideActivityTitle(Activity activity) {
        if (!isAccessibilityActive() || activity == null) {
            return;
        }

        // Replaces the title with a single space, but only while a reader is active; otherwise the
        // title is left unchanged.
        activity.setTitle(" ");
    }

    public static void disableTalkbackFocus(View view) {
        if (!AccessibilityUtils.isAccessibilityActive() || view == null) {
            return;
        }

        // Replaces any delegate the view already had. Every node built for the view is marked not
        // focusable and has its click action removed.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat node) {
                super.onInitializeAccessibilityNodeInfo(host, node);
                node.setFocusable(false);
                node.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        });
    }
}
