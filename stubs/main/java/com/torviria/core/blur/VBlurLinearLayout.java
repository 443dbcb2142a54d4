// Stand-in for the vendor UI library's blurred header (no registry serves it).
package com.torviria.core.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose background fades with the blur alpha and which can draw a divider line at its bottom.
 */
public class VBlurLinearLayout extends LinearLayout {

    private final Paint dividerPaint = new Paint();
    private boolean dividerVisible;
    private float dividerAlpha = 1f;

    public VBlurLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dividerPaint.setColor(0x1F000000);
    }

    /** The opacity of the background (the vendor blurs it; this stand-in fades it). */
    public void setBlurAlpha(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        }
    }

    /** Shows or hides the divider line at the bottom. */
    public void setDividerVisible(boolean showDivider) {
        dividerVisible = showDivider;
        invalidate();
    }

    public void setDividerAlpha(float alpha) {
        dividerAlpha = alpha;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerVisible) {
            dividerPaint.setAlpha(Math.round(0x1F * Math.max(0f, Math.min(1f, dividerAlpha))));
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
