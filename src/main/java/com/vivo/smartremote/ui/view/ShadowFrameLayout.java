/*
 * Frame layout that draws a rounded card with a drop shadow behind its children. Attributes give
 * the card color, shadow color, blur radius, offsets and the inset on each side, and the insets
 * become the view's padding so children sit inside the card. shadowType selects the corner radius,
 * which updateRadius recomputes at construction and on every configuration change, and
 * dispatchDraw paints the card before drawing the children.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.ThemeColorUtils;

public class ShadowFrameLayout extends FrameLayout {
    /**
     * Static defaults shared by all instances; readAttributes overwrites both from color resources
     * on every construction, before they are used as attribute fallbacks.
     */
    private static int shadowColorDefault = 0xffEDF2F3;
    private static int shadowCardColorDefault = 0xffffffff;
    private int roundStyle = 4;

    /**
     * Replaced by updateRadius during construction, so this initial value only holds until then.
     */
    private int cornerRadius = ScreenUtils.dp2px(12);

    private int shadowTopSize;
    private int shadowRightSize;
    private int shadowLeftSize;
    private int shadowBottomSize;
    private int shadowOffsetY;
    private int shadowOffsetX;
    private int shadowRadius;
    private int shadowCardColor;
    private int shadowColor;
    private Paint shadowPaint;
    private RectF contentRect = new RectF();
    private int shadowType = -1;

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = null;
        try {
            shadowCardColorDefault = getContext().getColor(R.color.shadow_card_color);
            shadowColorDefault = getContext().getColor(R.color.shadow_color);
            // Size defaults are dp converted to pixels: 8 dp insets on every side, a 2 dp downward
            // offset, no horizontal offset and a 6 dp blur radius; shadowType defaults to -1.
            a = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout);
            shadowColor = a.getColor(R.styleable.ShadowFrameLayout_shadowColor, shadowColorDefault);
            shadowTopSize = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowTopSize, ScreenUtils.dp2px(8));
            shadowRightSize = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowRightSize, ScreenUtils.dp2px(8));
            shadowLeftSize = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowLeftSize, ScreenUtils.dp2px(8));
            shadowBottomSize = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowBottomSize, ScreenUtils.dp2px(8));
            shadowOffsetY = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowOffsetY, ScreenUtils.dp2px(2));
            shadowOffsetX = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowOffsetX, ScreenUtils.dp2px(0));
            shadowRadius = a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowRadius, ScreenUtils.dp2px(6));
            shadowCardColor = a.getColor(R.styleable.ShadowFrameLayout_shadowCardColor, shadowCardColorDefault);
            shadowType = a.getInteger(R.styleable.ShadowFrameLayout_shadowType,-1);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        // shadowPaint must exist before updateRadius runs, since that call reaches applyShadow,
        // which configures this paint.
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        updateRadius();
    }

    private void applyShadow() {
        shadowPaint.setColor(shadowCardColor);
        setPadding(shadowLeftSize, shadowTopSize, shadowRightSize, shadowBottomSize);
        shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
    }
    private void updateRadius() {
        // Types 12, 18, 24, 32 and -1 map through ThemeColorUtils.getCornerRadius with roundStyle
        // 4, with -1 using the same base as 12; any other type keeps the literal 12 unconverted.
        int radius = 12;
        if (shadowType == 12) {
            radius =  ThemeColorUtils.getCornerRadius(12, roundStyle);
        } else if (shadowType == 18) {
            radius = ThemeColorUtils.getCornerRadius(18, roundStyle);
        } else if (shadowType == 24) {
            radius = ThemeColorUtils.getCornerRadius(24, roundStyle);
        } else if (shadowType == 32) {
            radius = ThemeColorUtils.getCornerRadius(32, roundStyle);
        }else if(shadowType == -1){
            radius = ThemeColorUtils.getCornerRadius(12, roundStyle);
        }
        setShadowRound(radius);
    }

    private void setShadowRound(int radius) {
        cornerRadius = radius;
        applyShadow();
        invalidate();
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Example: with 24 px insets on a 300 x 120 view, the card spans left 24, top 24, right
        // 276 and bottom 96, leaving room for the shadow around it.
        contentRect.left = shadowLeftSize;
        contentRect.right = getWidth() - shadowRightSize;
        contentRect.top = shadowTopSize;
        contentRect.bottom = getHeight() - shadowBottomSize;
        G2CornerUtil.canvasDrawG2RoundRectF(canvas, contentRect, cornerRadius, cornerRadius, shadowPaint);
        // The card is drawn first, so children paint over it; save and restore keep canvas changes
        // made while drawing children from leaking out.
        canvas.save();
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateRadius();
    }
}
