/*
 * Loads a drawable resource, wraps it with DrawableCompat and tints the wrapper with a color
 * resource, returning the tinted wrapper.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DrawableUtils {

  public static Drawable getTintedDrawable(Context context, int resId, int colorId) {
    Drawable drawable = DrawableCompat.wrap(context.getDrawable(resId));
    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
    return drawable;
  }
}
