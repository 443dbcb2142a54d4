/*
 * Turns drawable resources into bitmaps. The two create methods decode the resource into a raw
 * bitmap and hand it to VAppIconUtils with the current night-mode flag. The labelled variant also
 * passes the drawable and a text label. drawableToBitmap draws a bitmap or vector drawable
 * directly, and getAppIcon applies the create path to one fixed icon resource.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.torviria.core.utils.VAppIconUtils;
import com.torviria.core.utils.VNightModeUtils;
import com.vivo.smartremote.R;

public abstract class AppIconUtils {

    public static Bitmap getAppIcon(Context context) {
        return createIconBitmap(context, R.drawable.ir_remote_app_icon);
    }

    public static Bitmap createIconBitmap(Context context, int resId) {
        // A null context or a resource id of 0 returns null instead of throwing, so callers must
        // check the result.
        if (context == null || resId == 0) {
            return null;
        }

        // 根据资源 ID 加载原始图标的 Bitmap
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // 使用 VAppIconUtils 生成图标 Bitmap
        return VAppIconUtils.createIconBitmap(context, null, true, VNightModeUtils.isNightMode(context), originalBitmap);
    }

    public static Bitmap createIconBitmapWithLabel(Context context, String text, int resId) {
        if (context == null || resId == 0) {
            return null;
        }

        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The drawable is loaded again from the same id and passed beside the decoded bitmap. The
        // label text and the literal 3 go to VAppIconUtils unchanged.
        return VAppIconUtils.createIconBitmap(context, ContextCompat.getDrawable(context, resId), text, null, true, VNightModeUtils.isNightMode(context), 3, originalBitmap);
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A bitmap drawable already holds pixels, so its own bitmap is returned directly.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if ((drawable instanceof VectorDrawable) || (drawable instanceof VectorDrawableCompat)) {
            // A vector has no pixels, so it is drawn onto a new bitmap at its intrinsic size.
            // ARGB_4444 stores 16 bits per pixel, which is coarser than ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // Any other drawable type ends here. This includes a null drawable, because instanceof
            // is false for null.
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

}
