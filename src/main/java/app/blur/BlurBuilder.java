/*
 * Holds the settings for a blur effect as a fluent builder: each setter assigns one field and
 * returns the same instance so calls can be chained, and a getter exists for every field. There is
 * no validation or derived state, so whatever a setter receives is what the matching getter
 * returns. Only eight fields have setters; every other field keeps its initial value. Some setters
 * also log through the debug utility when its debug flag is on.
 */
package app.blur;

import android.graphics.RectF;

import com.torviria.core.utils.VLogUtils;

public class BlurBuilder {
    /**
     * shadowColor through cornerStyle have neither an initializer nor a setter in this class, so
     * their getters return 0 or 0.0f.
     */
    private int shadowColor;
    private float shadowRadius;
    private int shadowOffset;
    private int borderColor;
    private float borderWidth;
    private int borderStyle;
    private int strokeColor;
    private float strokeWidth;
    private int strokeStyle;
    private float cornerRadius;
    private int cornerStyle;
    /**
     * Stays null until setMargins runs; the getter returns the same object that was stored, so
     * later changes to its public fields show through.
     */
    private Margins margins;
    /**
     * rect, maxAlpha and blurEnabled have no setter here, so they read as null, 0.0f and false.
     */
    private RectF rect;
    private float maxAlpha;
    private boolean blurEnabled;
    /**
     * Fields from here on start at -1 or false; of these, only color, contentType, materialType,
     * layer, blurAlpha, blurLevel and autoUpdate can be changed through a setter in this class.
     */
    private float startRatio = -1.0f;
    private float endRatio = -1.0f;
    private int color = -1;
    private int blurRadius = -1;
    private float scrollDistance = -1.0f;
    private int materialType = -1;
    private int maskColor = -1;
    private int contentType = -1;
    private float blurAlpha = -1.0f;
    private boolean nightMode = false;
    private int overlayColor = -1;
    private int layer = -1;
    private int blurMode = -1;
    private boolean forceBlur = false;
    private boolean clipToOutline = false;
    private int blurLevel = -1;
    private boolean autoUpdate = false;

    /**
     * Stores the value without any range check and logs it when debug logging is on.
     */
    public BlurBuilder setBlurAlpha(float blurAlpha) {
        this.blurAlpha = blurAlpha;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBlurUtils", "setBlurAlpha:" + blurAlpha);
        }
        return this;
    }

    public BlurBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Unlike the other setters, this one writes its debug message through the error-level log
     * call.
     */
    public BlurBuilder setContentType(int contentType) {
        this.contentType = contentType;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.e("VBlurUtils", "setContentType：" + contentType);
        }
        return this;
    }

    public BlurBuilder setMargins(Margins margins) {
        this.margins = margins;
        return this;
    }

    public BlurBuilder setLayer(int layer) {
        this.layer = layer;
        return this;
    }

    /**
     * The debug message records only that the setter ran, not the value it received.
     */
    public BlurBuilder setMaterialType(int materialType) {
        this.materialType = materialType;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBlurUtils", "setMaterialType");
        }
        return this;
    }

    public BlurBuilder setBlurLevel(int blurLevel) {
        this.blurLevel = blurLevel;
        return this;
    }

    public BlurBuilder setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        return this;
    }

    public float getBlurAlpha() {
        return this.blurAlpha;
    }

    public int getColor() {
        return this.color;
    }

    public float getStartRatio() {
        return this.startRatio;
    }

    public RectF getRect() {
        return this.rect;
    }

    public float getMaxAlpha() {
        return this.maxAlpha;
    }

    public int getMaskColor() {
        return this.maskColor;
    }

    public int getBlurMode() {
        return this.blurMode;
    }

    public int getContentType() {
        return this.contentType;
    }

    public Margins getMargins() {
        return this.margins;
    }

    public float getScrollDistance() {
        return this.scrollDistance;
    }

    public int getCornerStyle() {
        return this.cornerStyle;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public int getOverlayColor() {
        return this.overlayColor;
    }

    public int getBlurRadius() {
        return this.blurRadius;
    }

    public int getShadowColor() {
        return this.shadowColor;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getShadowOffset() {
        return this.shadowOffset;
    }

    public int getBorderStyle() {
        return this.borderStyle;
    }

    public int getStrokeStyle() {
        return this.strokeStyle;
    }

    public float getShadowRadius() {
        return this.shadowRadius;
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public int getLayer() {
        return this.layer;
    }

    public Renderer getRenderer() {
        return null;
    }

    public int getMaterialType() {
        return this.materialType;
    }

    public float getEndRatio() {
        return this.endRatio;
    }

    public boolean isBlurEnabled() {
        return this.blurEnabled;
    }

    public boolean isForceBlur() {
        return this.forceBlur;
    }

    public boolean isClipToOutline() {
        return this.clipToOutline;
    }

    public int getBlurLevel() {
        return this.blurLevel;
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    public boolean isAutoUpdate() {
        return this.autoUpdate;
    }
}
