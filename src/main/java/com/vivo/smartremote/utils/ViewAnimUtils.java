/*
 * Small view animation helpers. One starts an image view's drawable when it is animatable; the
 * other fades a view out over 300 ms and then hides it.
 */
package com.vivo.smartremote.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

public abstract class ViewAnimUtils {

    public static void startAnimatedDrawable(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void fadeOutAndHide(final View view) {
        final Runnable onEndRunnable = new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // Alpha is restored after hiding, so the view is fully opaque the next time it is
                // made visible.
                view.setAlpha(1.0f);
            }
        };
        // The cubic curve eases in and out symmetrically, and the end action runs only after the
        // fade completes.
        ViewPropertyAnimator viewPropertyAnimator = view.animate().alpha(0.0f).setDuration(300L)
                .setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
        viewPropertyAnimator.withEndAction(onEndRunnable);
        viewPropertyAnimator.start();
    }
}
