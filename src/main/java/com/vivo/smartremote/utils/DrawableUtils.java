package com.vivo.smartremote.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class DrawableUtils {

  public static Drawable getTintedDrawable(Context context, int resId, int colorId) {
    // getDrawable throws if resId does not exist.
    Drawable drawable = u.a_2.r(context.getDrawable(resId));
    u.a_2.o(drawable, androidx.core.content.a_2.d(context, colorId));
    return drawable;
  }
}
