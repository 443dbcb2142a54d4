/*
 * Manages pinned home-screen shortcuts for IR devices and reads a launcher's shortcut permission.
 * A device's id, as a string, serves as its shortcut id. createIrDeviceShortcut requests a pin
 * under that id, refreshShortcut and updateShortcutLabel find the pinned shortcut through
 * getShortcutsByIds and rename it, and isShortcutPinned checks whether it exists.
 * getShortcutPermission queries a launcher content provider and reduces the stored value to its
 * low four bits.
 */
package com.vivo.smartremote.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.vivo.vhome.ir.model.IrDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class ShortcutUtils {
    private static final String TAG = "ShortcutUtils";

    /**
     * Keeps only the low four bits: 0x23 gives 3, and the default 1 stays 1.
     */
    private static int getPermissionMode(int i) {
        return i & 0xf;
    }

    public static void createIrDeviceShortcut(Context context, Bitmap iconBitmap,
            IrDeviceInfo irDeviceInfo) {
        String label = irDeviceInfo.getDeviceName();
        // The device id as decimal text, which is the same form the lookup and rename methods
        // search for.
        String id = String.valueOf(irDeviceInfo.getId());
        // The whole device is serialized to JSON and carried in the intent alongside its id.
        String irDeviceInfoStr = GsonUtils.getGson().toJson(irDeviceInfo);
        LogUtils.logInfo(TAG, "createIrDeviceShortcut " + label + ", id " + id);

        Intent intent = new Intent("vivo.intent.action.VHOME_INNER_JUMP");
        intent.putExtra("ir_device_uid", id);
        intent.putExtra("ir_device_info", irDeviceInfoStr);
        intent.putExtra("callingPkg", "com.bbk.launcher2");
        intent.putExtra("iot_app_from", "shortcut");
        // Together these flags start the target in a fresh task each time the shortcut launches
        // it, clearing any task already there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, id)
                .setIcon(IconCompat.createWithBitmap(iconBitmap))
                .setShortLabel(label)
                .setIntent(intent).build();
        // This only requests the pin. With a null callback the caller is not told whether the
        // shortcut was placed, and a launcher may ask the user first.
        ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null);
    }

    public static void refreshShortcut(Context context, IrDeviceInfo irDeviceInfo) {
        if (irDeviceInfo == null) {
            return;
        }
        // Renames the pinned shortcut whose id is the device id to the current device name.
        updateShortcutLabel(context, String.valueOf(irDeviceInfo.getId()), irDeviceInfo.getDeviceName());
    }

    public static void updateShortcutLabel(Context context, String id, String newLabel) {
        LogUtils.logWarn(TAG, "updateShortcut");
        // An empty label is ignored, so a shortcut is never renamed to blank.
        if (TextUtils.isEmpty(newLabel)) {
            return;
        }
        List<ShortcutInfoCompat> shortcutInfoList = getShortcutsByIds(context, id);
        if (shortcutInfoList != null && !shortcutInfoList.isEmpty()) {
            // Only the first match is used; shortcut ids are unique within a package, so a single
            // id finds at most one.
            ShortcutInfoCompat shortcutInfo = shortcutInfoList.get(0);
            // No update is issued when the short label of the match already equals newLabel.
            if (TextUtils.equals(shortcutInfo.getShortLabel(), newLabel)) {
                return;
            }
            // The copy builder keeps the shortcut's intent and icon and changes only the label.
            shortcutInfo = new ShortcutInfoCompat.Builder(shortcutInfo).setShortLabel(newLabel).build();
            List<ShortcutInfoCompat> infoList = new ArrayList<>(1);
            infoList.add(shortcutInfo);
            ShortcutManagerCompat.updateShortcuts(context, infoList);
        }
    }

    /**
     * Returns null for a null context or no ids. Otherwise it returns a list, possibly empty, of
     * the pinned shortcuts from this package whose id is one of ids.
     */
    public static List<ShortcutInfoCompat> getShortcutsByIds(Context context,
            String... ids) {
        if (context == null || ids == null || ids.length == 0) {
            return null;
        }

        List<ShortcutInfoCompat> shortcutInfoList = new ArrayList<>(ids.length);
        List<String> idList = Arrays.asList(ids);
        String packageName = context.getPackageName();

        // 4: only pinned shortcuts
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            // The package check excludes pinned shortcuts of other apps that happen to use the
            // same id.
            if (Objects.equals(shortcut.getPackage(), packageName)
                    && idList.contains(shortcut.getId())) {
                LogUtils.logWarn(TAG, "shortcutInfo found! id: " + shortcut.getId());
                shortcutInfoList.add(shortcut);
            }
        }

        if (shortcutInfoList.isEmpty()) {
            LogUtils.logWarn(TAG, "shortcutInfo not found! ids: " + Arrays.asList(ids).toString());
        }

        return shortcutInfoList;
    }

    /**
     * Logs every row with its columns joined by "||". It leaves the cursor past the last row,
     * which is why the caller moves to the first row again.
     */
    private static void dumpCursor(Cursor cursor) {
        if (cursor != null) {
            LogUtils.logInfo(TAG, "cursor count:" + cursor.getCount()
                    + ", getColumnCount:" + cursor.getColumnCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int columnNum = cursor.getColumnCount();
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < columnNum; j++) {
                    stringBuilder.append("||").append(cursor.getString(j));
                }
                LogUtils.logInfo(TAG, stringBuilder.append("\n").toString());
                cursor.moveToNext();
            }
        }
    }

    public static int getShortcutPermission(Context context, String packageName) {
        if (context == null) {
            // A null context returns 1, the same value the default permission gives after masking.
            return 1;
        }

        String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        ContentResolver resolver = context.getContentResolver();
        String selection = " intent like ? ";
        // LIKE pattern matching intents that begin with the package name and a slash; for package
        // p the argument is "p/%".
        String[] args = { pkg + "/%" };
        // Stays 1 when the cursor is null, no row matches, or the shortcutPermission column is
        // missing.
        int permission = 1;
        Cursor cursor = resolver.query(Uri.parse("content://com.bbk.launcher2.settings/attribute"),
                null, selection, args, null);
        LogUtils.logWarn(TAG, "cursor = null? " + (null == cursor));
        dumpCursor(cursor);

        // Only the first matching row is read. moveToFirst is needed here because dumpCursor left
        // the cursor past the end.
        if (cursor != null && cursor.moveToFirst()) {
            int shortcutPermissionColumnIndex = cursor.getColumnIndex("shortcutPermission");
            if (shortcutPermissionColumnIndex != -1) {
                permission = cursor.getInt(shortcutPermissionColumnIndex);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        LogUtils.logWarn(TAG, "shortcutPermission=" + permission);
        int permissionMode = getPermissionMode(permission);
        LogUtils.logWarn(TAG, "permissionMode=" + permissionMode);
        return permissionMode;
    }

    /**
     * Uses the platform ShortcutManager directly. It returns false when that service is
     * unavailable, and true only for a pinned shortcut of this package with exactly this id.
     */
    public static boolean isShortcutPinned(Context context, String id) {
        ShortcutManager shortcutManager =
                (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager == null) {
            LogUtils.logError(TAG, "can not get shortcut manager, return");
            return false;
        }

        String packageName = context.getPackageName();
        List<ShortcutInfo> shortcutInfoList = shortcutManager.getPinnedShortcuts();

        for (ShortcutInfo shortcutInfo : shortcutInfoList) {
            if (Objects.equals(shortcutInfo.getPackage(), packageName)
                    && TextUtils.equals(id, shortcutInfo.getId())) {
                LogUtils.logInfo(TAG, "shortcut has been created " + id);
                return true;
            }
        }

        LogUtils.logInfo(TAG, "shortcut not existed");
        return false;
    }
}
