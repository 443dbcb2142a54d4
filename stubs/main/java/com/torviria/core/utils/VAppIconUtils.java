// Stand-in for the vendor UI library's launcher-icon styler (no registry serves that library): draws the icon on
// the system's launcher icon size with rounded corners, dimmed a little at night.
package com.torviria.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class VAppIconUtils {

    private VAppIconUtils() {
    }

    public static Bitmap createIconBitmap(Context context, Drawable drawable, boolean rounded, boolean night,
                                          Bitmap bitmap) {
        return createIconBitmap(context, drawable, null, null, rounded, night, 0, bitmap);
    }

    /**
     * The bitmap (or, when it is null, the drawable) on a square of the launcher icon size. The label is the
     * icon's owner and is not drawn; the style picks nothing here beyond rounding.
     */
    public static Bitmap createIconBitmap(Context context, Drawable drawable, String label, Object badge,
                                          boolean rounded, boolean night, int style, Bitmap bitmap) {
        if (bitmap == null && drawable == null) {
            return null;
        }
        ActivityManager am = context.getSystemService(ActivityManager.class);
        int size = am != null ? am.getLauncherLargeIconSize() : VPixelUtils.dp2Px(context, 48);
        Bitmap source = bitmap;
        if (source == null) {
            source = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(source));
        }
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap scaled = Bitmap.createScaledBitmap(source, size, size, true);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = rounded ? size * 0.22f : 0f;
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        if (night) {
            canvas.drawColor(Color.argb(40, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        return icon;
    }
}
