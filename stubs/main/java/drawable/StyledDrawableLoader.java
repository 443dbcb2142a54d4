// Stand-in for the vendor's styled drawable loader (no registry serves it).
package drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Reads the numbered drawables of a style through the StyledDrawableLoader attributes
 * (src/main/res/values/attrs.xml).
 */
public final class StyledDrawableLoader {

    private StyledDrawableLoader() {
    }

    /** The style's drawable number index (attribute styledDrawable{index}), or null when the style has none. */
    public static Drawable loadDrawable(Context context, int styleRes, int index) {
        TypedArray a = context.obtainStyledAttributes(styleRes, R.styleable.StyledDrawableLoader);
        try {
            return a.getDrawable(index);
        } finally {
            a.recycle();
        }
    }

    /** As loadDrawable, for a drawable that is an <animated-vector>. */
    public static AnimatedVectorDrawable loadAnimatedDrawable(Context context, int styleRes, int index) {
        return (AnimatedVectorDrawable) loadDrawable(context, styleRes, index);
    }
}
