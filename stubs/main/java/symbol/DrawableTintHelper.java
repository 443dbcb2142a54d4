// Stand-in for the vendor's symbol-font drawable factory (no registry serves it).
package symbol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The symbol font is missing, so it cannot draw a glyph: build() returns the fallback drawable resource that the
 * callers pass as the weight, tinted with the builder's colour and sized to its text size.
 */
public final class DrawableTintHelper {

    private static final Factory FACTORY = new Factory();

    private DrawableTintHelper() {
    }

    public static Factory getFactory() {
        return FACTORY;
    }

    /** The symbol's settings. */
    public static class Builder {

        private ColorStateList color;
        private int weight;
        private int textSize;

        /** The colour of the symbol's layer; layer 0 is the symbol itself. */
        public Builder setColor(int layer, ColorStateList color) {
            if (layer == 0) {
                this.color = color;
            }
            return this;
        }

        /** The font weight; the callers pass the fallback drawable resource here. */
        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        /** How the font is compressed; there is no font to compress. */
        public Builder setFontLimit(int fontLimit) {
            return this;
        }

        /** The glyph code of the symbol in the missing font; there is no font to draw it from. */
        public Builder setWidth(int width) {
            return this;
        }

        /** A glyph parameter of the missing font. */
        public Builder setHeight(int height) {
            return this;
        }

        /** The symbol's size in px: the bounds of the returned drawable. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Whether the glyph scales to its size; the fallback drawable is scaled by its bounds. */
        public Builder setAutoSize(boolean autoSize) {
            return this;
        }
    }

    /** Makes the symbol drawables. */
    public static class Factory {

        /** A Drawable: the builder's fallback drawable resource, tinted and sized, or null when it has none. */
        public Object build(Context context, Builder builder) {
            if (builder.weight == 0) {
                return null;
            }
            Drawable drawable = context.getDrawable(builder.weight).mutate();
            if (builder.color != null) {
                drawable.setTintList(builder.color);
            }
            if (builder.textSize > 0) {
                drawable.setBounds(0, 0, builder.textSize, builder.textSize);
            }
            return drawable;
        }
    }
}
