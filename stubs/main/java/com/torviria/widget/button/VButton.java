// Stand-in for the vendor UI library's themed button (no registry serves it).
package com.torviria.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * An outlined button whose text and outline take the app's button colour unless told otherwise.
 */
public class VButton extends AppCompatButton {

    /** The library's default button colour, used until the app gives one. */
    private static final int DEFAULT_COLOR = 0xFF456FFF;

    private final GradientDrawable outline = new GradientDrawable();
    private boolean followColor = true;
    private int strokeColor;

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setCornerRadius(VPixelUtils.dp2Px(context, 20));
        setBackground(outline);
        setAllCaps(false);
        applyThemeColor();
    }

    /** Whether the text and outline follow the app's button colour (on creation and on each attach). */
    public void setFollowColor(boolean followColor) {
        this.followColor = followColor;
        applyThemeColor();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        outline.setStroke(VPixelUtils.dp2Px(getContext(), 1), color);
        refreshDrawableState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyThemeColor();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A pressed button is filled with a light shade of its outline colour (outline is null during super()).
        if (outline != null) {
            outline.setColor(isPressed() ? (strokeColor & 0x00FFFFFF) | 0x33000000 : Color.TRANSPARENT);
        }
    }

    private void applyThemeColor() {
        if (followColor) {
            int color = VThemeIconUtils.getThemeColor("torviria.button.main_color", DEFAULT_COLOR);
            setTextColor(color);
            setStrokeColor(color);
        }
    }
}
