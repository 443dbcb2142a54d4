/*
 * Draws a soft circular drop shadow for VFabButton when it has no helper. The shadow is a circle
 * whose radius is half the view width, with a blurred Paint shadow layer in the given color at 40%
 * alpha. Nothing draws until enableShadow or setEnableFabShadow(true) turns it on and the view has
 * a positive size.
 */
package com.torviria.widget.button.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VPixelUtils;

public class VFabShadowView extends View {

    private Paint shadowPaint;
    @SuppressWarnings("FieldCanBeLocal")
    private Context context;
    private int shadowColor;
    private int shadowOffsetY = VPixelUtils.dp2Px(6f);
    private int shadowOffsetX = VPixelUtils.dp2Px(1f);
    private float shadowRadius;

    /**
     * Starts off, so the view stays blank until a color is supplied.
     */
    private boolean shadowEnabled = false;
    private float viewWidth;
    private float viewHeight;

    /**
     * Blur is this fraction of the radius: a 120 px wide view gives a radius of 60 and a blur of
     * 18 px.
     */
    private float shadowAlphaScale = 0.3f;

    public VFabShadowView(Context context) {
        this(context, null);
    }

    public VFabShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFabShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void initPaint() {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.TRANSPARENT);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        initPaint();
    }


    /**
     * Replaces the color's own alpha with a percentage scaled to 0–255: 40 becomes round(102.0) =
     * 102.
     */
    public int withAlpha(int color, int alphaPercent) {
        int alpha = (int) Math.round(alphaPercent * 2.55);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void updateSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        // The radius uses the width only, so the circle fits a square view.
        shadowRadius = viewWidth / 2;
    }

    public void enableShadow(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowEnabled = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewWidth > 0 && viewHeight > 0 && shadowEnabled) {
            // The 1 dp by 6 dp offset pushes the shadow past the view's bounds; VFabButton turns
            // off child clipping so it stays visible.
            shadowPaint.setShadowLayer(shadowRadius * shadowAlphaScale,
                    shadowOffsetX,
                    shadowOffsetY,
                    withAlpha(shadowColor, 40));
            canvas.drawCircle(shadowRadius, shadowRadius, shadowRadius, shadowPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateSize(w, h);
    }

    public void setEnableFabShadow(boolean enable) {
        shadowEnabled = enable;
        invalidate();
    }
}
