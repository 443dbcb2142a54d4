/*
 * Draws a light effect along the content outline from up to four render nodes: a background
 * gradient, a mesh shadow, and either a solid stroke or an inner stroke paired with a flow stroke.
 * setStrokeParams chooses which nodes exist from its type codes and installs a node updater that
 * rebuilds their paths and meshes. updateSize, also reached from onSizeChanged, records the
 * content size, builds the circle path for stroke type 1 and applies the rotation offset. Angles
 * reaching sensorListener rotate the gradient and shift the inner stroke, and the registered
 * animations 1001 and 1002 fade stroke and shadow through alphaFactor.
 */
package com.vivo.systemlighteffect.meshgradient.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.gyroscope.SensorAngleManager;
import com.vivo.systemlighteffect.gyroscope.bean.SensorData;

import anim.LightAnimation;
import feature.FeatureUtils;
import feature.VibrancyUtils;
import render.OutlineMesh;
import render.node.MeshNode;
import render.node.PathNode;
import stroke.FlowStrokeNode;
import stroke.SolidStrokeNode;
import stroke.StrokeAngleHelper;
import util.DisplayUtils;
import util.LogUtils;
import util.ReflectionUtils;
import util.TraceUtils;

public class TrailInnerStrokeEffect extends BaseLightEffect {
    private static final String TAG = "TrailInnerStrokeEffect";

    /**
     * Supplies start and end angles for the inner stroke length when shouldComputeLength allows
     * it.
     */
    private StrokeAngleHelper meshHelper;

    /**
     * Each node and shader is created only by its init method, so it can be null; the update
     * methods rely on the type checks instead, since a non-zero type means the matching init ran.
     */
    private InnerStrokeNode innerStrokeNode;
    private FlowStrokeNode flowNode;
    private SolidStrokeNode solidNode;
    private MeshNode shadowNode;
    private PathNode gradientNode;
    private ShadowShader shadowShader;
    private GradientShader gradientShader;
    /**
     * Only stored by updateSize and handed back to it by onSizeChanged.
     */
    private float viewScaleX;
    private float viewScaleY;

    private float maxDistance = 800;
    /**
     * Peak stroke alpha for the registered fades; the shadow uses a fixed 0.1 instead.
     */
    private float baseAlpha = 0.5f;
    private float strokeWidth;
    /**
     * Set by initShadowNode to twice a per-type dp width and used to build the shadow mesh on each
     * update.
     */
    private float shadowWidth;
    /**
     * Fade multiplier kept in 0 to 1 and shared by both registered animations, which step it by
     * frame delta rather than by progress.
     */
    private float alphaFactor = 1f;
    private float viewWidth;
    private float viewHeight;
    /**
     * Last size given to updateSize; onSizeChanged reuses it when keepSize is false, and it is 0
     * by 0 before the first call.
     */
    private int sourceWidth;
    private int sourceHeight;
    private boolean keepSize = true;
    /**
     * Base rotation from which getCurrentAngle subtracts rotateOffsetAngle; updateSize recomputes
     * the offset only while this is 0.
     */
    private float rotateAngle = 0f;
    private float rotateOffsetAngle = 0;
    /**
     * Value 1 makes the strokes follow the circle built in updateSize instead of the outline path.
     */
    private int strokeType = 1;
    /**
     * 0 creates no stroke nodes, 3 a solid stroke without rotation, and any other value the inner
     * and flow stroke nodes.
     */
    private int flowType = 0;
    private int shadowType = 0;
    private int gradientType = 0;
    private boolean animating = false;
    private float scaleFactor = 1.02f;
    private boolean darkMode = false;
    private PathInterpolator enterInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    private int enterDuration = 300;
    private PathInterpolator exitInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    private int exitDuration = 300;
    private boolean enabled = true;
    private final Object lock = new Object();

    /**
     * 传感器角度变化回调。
     */
    private final SensorAngleManager.AngleCallback sensorListener = new SensorAngleManager.AngleCallback() {
        @Override
        public boolean onStableAngle(SensorData data) {
            // Each stable reading starts a fresh fade-out, reset and fade-in sequence.
            createResetAngleAnimator();
            return true;
        }

        @Override
        public void onAngleUpdate(SensorData data) {
            float rawAngle = data.getRotateAngle();
            // Adds the sensor angle to the base angle; 30 from the sensor with a base of -45 gives
            // -15, which normalizeAngle turns into 345.
            float angle = rawAngle + getCurrentAngle();
            angle = normalizeAngle(angle);
            applyRotation(angle);
            invalidateEffect();
        }
    };

    public TrailInnerStrokeEffect(Context context) {
        super(context);
        // Width of the stroke mesh, fixed at 1.5 dp in pixels and used by updateStrokeNodes.
        strokeWidth = DisplayUtils.dp2px(context, 1.5f);
        setUseRenderNode(true);
        meshHelper = new StrokeAngleHelper();

        TrailInnerStrokeEffect effect = TrailInnerStrokeEffect.this;
        // 淡入
        registerAnimation(1001, new LightAnimation(
                0,
                350,
                new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f),
                (progress, delta) -> {
                    // The step is delta/350, matching the 350 duration, and is clamped at 1; a
                    // delta of 35 adds 0.1.
                    float inc = delta / 350f;
                    effect.alphaFactor = Math.min(1f, effect.alphaFactor + inc);
                    // Index 0 drives the stroke at alphaFactor times baseAlpha and index 1 the
                    // shadow at alphaFactor times 0.1; at alphaFactor 0.5 that is 0.25 and 0.05.
                    effect.applyAlphaValue(effect.alphaFactor * effect.baseAlpha, 0);
                    effect.applyAlphaValue(effect.alphaFactor * 0.1f, 1);
                },
                () -> {
                    // Snaps to exactly 1 at the end in case the summed steps fell short.
                    effect.alphaFactor = 1f;
                }
        ));

        // 淡出
        registerAnimation(1002, new LightAnimation(
                0,
                1000,
                (progress, delta) -> {
                    // Removes delta/1000 per frame, matching the 1000 duration, clamped at 0.
                    float dec = delta / 1000f;
                    effect.alphaFactor = Math.max(0f, effect.alphaFactor - dec);
                    effect.applyAlphaValue(effect.alphaFactor * effect.baseAlpha, 0);
                    effect.applyAlphaValue(effect.alphaFactor * 0.1f, 1);
                },
                () -> effect.alphaFactor = 0f
        ));
    }

    /**
     * 角度重置动画：先淡出，再淡入并重置旋转角度。
     */
    private void createResetAngleAnimator() {
        LogUtils.d(TAG, "createResetAngleAnimator mRoateOffsetAngle = " + rotateOffsetAngle);
        // Both fades peak at the inner stroke's remembered node alpha, or 0.5 when there is no
        // inner stroke node.
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(innerStrokeNode != null ? innerStrokeNode.getNodeAlpha() : 0.5f, 0f);
        fadeOutAnimator.setDuration(500L);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        TrailInnerStrokeEffect effect = TrailInnerStrokeEffect.this;
        fadeOutAnimator.addUpdateListener(animation -> {
            // Only the stroke (type 0) fades, and only when flowType is non-zero, as
            // applyAlphaValue checks.
            effect.applyAlphaValue((float) animation.getAnimatedValue(), 0);
            effect.invalidateEffect();
        });
        fadeOutAnimator.start();

        // 再淡入
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, innerStrokeNode != null ? innerStrokeNode.getNodeAlpha() : 0.5f);
        fadeInAnimator.setDuration(500L);
        // Holds the stroke at alpha 0 for 100 ms before it fades back.
        fadeInAnimator.setStartDelay(100);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addUpdateListener(animation -> {
            effect.applyAlphaValue((float) animation.getAnimatedValue(), 0);
            effect.invalidateEffect();
        });
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Applies the base angle without any sensor reading while the stroke is still at
                // alpha 0, so the jump back is not seen.
                float angle = TrailInnerStrokeEffect.this.getCurrentAngle();
                angle = normalizeAngle(angle);
                TrailInnerStrokeEffect.this.applyRotation(angle);
                TrailInnerStrokeEffect.this.invalidateEffect();
            }
        });

        AnimatorSet resetSet = new AnimatorSet();
        resetSet.playSequentially(fadeOutAnimator, fadeInAnimator);
        resetSet.start();
    }

    /**
     * Base angle with the content-shape offset removed; rotateAngle 0 and an offset of 45 give
     * -45.
     */
    private float getCurrentAngle() {
        return rotateAngle - rotateOffsetAngle;
    }

    private float normalizeAngle(float angle) {
        // Java's % keeps the dividend's sign, so negatives are shifted up: -370 % 360 is -10,
        // returned as 350.
        angle = angle % 360f;
        if (angle < 0) {
            angle += 360f;
        }
        return angle;
    }

    /**
     * The gradient takes degrees while the inner stroke takes a fraction of a turn; 90 degrees
     * becomes 0.25.
     */
    private void applyRotation(float angle) {
        if (gradientShader != null) {
            gradientShader.setRotateAngle(angle);
        }
        if (innerStrokeNode != null) {
            innerStrokeNode.setOffset(angle / 360.0f);
        }
    }

    /**
     * Expects alpha in 0 to 1; type 0 reaches the stroke nodes only when a flow style is set, type
     * 1 the shadow only when a shadow style exists, and other types do nothing.
     */
    private void applyAlphaValue(float value, int shaderType) {
        switch (shaderType) {
            case 0:
                if (flowType != 0) {
                    if (innerStrokeNode != null) {
                        innerStrokeNode.applyAlpha(value);
                    }
                    if (solidNode != null) {
                        solidNode.setAlpha(value);
                    }
                }
                break;
            case 1:
                if (shadowType != 0 && shadowShader != null) {
                    shadowShader.setShadowIntensity(value);
                }
                break;
        }
    }

    /**
     * 设置节点透明度
     *
     * @param value      透明度，取值 0~255
     * @param shaderType 节点类型，0:描边，1:阴影
     */
    public void setAlphaValue(float value, int shaderType) {
        // Scales 0 to 255 down to 0 to 1; 128 becomes about 0.502.
        applyAlphaValue(value / 255.0f, shaderType);
    }

    /**
     * 设置节点颜色
     *
     * @param argb       颜色值
     * @param shaderType 节点类型，0:描边，1:阴影，2:背景渐变
     */
    public void setNodeColor(int argb, int shaderType) {
        // For the inner stroke the colour's alpha also replaces the shader alpha and remembered
        // node alpha; the shadow and gradient shaders take RGB only.
        switch (shaderType) {
            case 0:
                if (flowType != 0) {
                    if (innerStrokeNode != null) {
                        innerStrokeNode.setColors(toFloatColor(argb));
                    }
                    if (solidNode != null) {
                        solidNode.setColor(toFloatColor(argb));
                    }
                }
                break;
            case 1:
                if (shadowType != 0 && shadowShader != null) {
                    shadowShader.setColor(toFloatColor(argb));
                }
                break;
            case 2:
                if (gradientType != 0 && gradientShader != null) {
                    gradientShader.setGradientColor(toFloatColor(argb));
                }
                break;
        }
    }

    /**
     * 初始化描边相关参数
     *
     * @param strokeType   描边类型
     * @param flowType     流光样式，0:无流光，3:实线描边
     * @param shadowType   阴影样式，0:无阴影
     * @param gradientType 背景渐变样式，0:无渐变
     */
    public void setStrokeParams(int strokeType, int flowType, int shadowType, int gradientType) {
        // Stored first because initShadowNode and the node updater read these fields.
        this.strokeType = strokeType;
        this.flowType = flowType;
        this.shadowType = shadowType;
        this.gradientType = gradientType;

        if (gradientType != 0) {
            initGradientNode();
        }
        // Created whenever the feature is supported, even for shadowType 0; updateShadowNode then
        // skips it because it checks shadowType.
        if (FeatureUtils.isShadowSupported()) {
            initShadowNode();
        }
        if (flowType != 0) {
            if (flowType == 3) {
                initSolidNode();
            } else {
                initInnerStrokeNodes();
            }
        }
        // Runs gradient, shadow and stroke updates in turn; each returns early when its type is 0.
        setNodeUpdater(() -> {
            updateGradientNode();
            updateShadowNode(shadowWidth);
            updateStrokeNodes();
        });
    }

    private void initGradientNode() {
        gradientShader = new GradientShader(context);
        // The gradient starts with alpha 0.02 to 0.01 and a default colour that setNodeColor type
        // 2 can replace.
        gradientShader.setGradientAlpha(0.02f, 0.01f);
        int colorInt = 0xFFF7F7F7;
        gradientShader.setGradientColor(toFloatColor(colorInt));
        Paint gradientPaint = new Paint();
        gradientPaint.setShader(gradientShader);
        addNode(gradientNode = new PathNode(gradientPaint));
    }

    private void updateGradientNode() {
        // 设置背景渐变
        if (gradientType == 0) {
            return;
        }
        // A new path is filled on every update, and both node size and shader resolution follow
        // the content area.
        Path path = new Path();
        TraceUtils.beginSection("TrailInnerStrokeEffect.DrawPath gradient");
        buildOutlinePath(path, 0f);
        TraceUtils.endSection();
        gradientNode.setPath(path);
        gradientNode.setSize(viewWidth, viewHeight);
        gradientShader.setResolution(viewWidth, viewHeight);
    }

    private void initShadowNode() {
        int colorInt;
        // Each shadow type sets a width of twice a dp value and its own colour; type 2 gives 8 dp,
        // and unknown values, 0 included, fall back to the type 1 values.
        switch (shadowType) {
            case 1:
                shadowWidth = DisplayUtils.dp2px(context, 1.5f) * 2;
                colorInt = 0x33FFFFFF;
                break;

            case 2:
                shadowWidth = DisplayUtils.dp2px(context, 4f) * 2;
                colorInt = 0x66FFFFFF;
                break;

            case 3:
                shadowWidth = DisplayUtils.dp2px(context, 1f) * 2;
                colorInt = 0xA3FFFFFF;
                break;

            default:
                shadowWidth = DisplayUtils.dp2px(context, 1.5f) * 2;
                colorInt = 0x33FFFFFF;
                break;
        }
        shadowShader = new ShadowShader(context);
        // 阴影强度
        shadowShader.setShadowIntensity(0.1f);
        // 阴影形变程度
        shadowShader.setShadowSize(1f);
        shadowShader.setColor(toFloatColor(colorInt));
        Paint shadowPaint = new Paint();
        shadowPaint.setShader(shadowShader);
        addNode(shadowNode = new MeshNode(shadowPaint));
    }

    private void updateShadowNode(float progress) {
        if (shadowType != 0 && FeatureUtils.isShadowSupported()) {
            TraceUtils.beginSection("TrailInnerStrokeEffect.OutlineMesh shadow");
            OutlineMesh outline = createOutlineMesh(progress, 1.0f, true, 4.0f);
            TraceUtils.endSection();
            // A mesh without vertices leaves the node's previous mesh in place.
            if (outline.getVertices() != null) {
                shadowNode.setVertices(outline.getVertices());
                shadowNode.setTexCoords(outline.getTexCoords());
                shadowNode.setIndices(outline.getIndices());
            }
        }
    }

    private void initSolidNode() {
        addNode(solidNode = new SolidStrokeNode(context, toFloatColor(getStrokeColor())));
    }

    private void initInnerStrokeNodes() {
        addNode(innerStrokeNode = new InnerStrokeNode(context, toFloatColor(getStrokeColor())));
        addNode(flowNode = new FlowStrokeNode(context, toFloatColor(getFlowColor())));
    }

    /**
     * Dark mode lowers the alpha of both stroke and flow colours; these are read only when the
     * nodes are created.
     */
    private int getStrokeColor() {
        if (darkMode) {
            return 0x31FFFFFF;
        }
        return 0x55FFFFFF;
    }

    private int getFlowColor() {
        if (darkMode) {
            return 0x38FFFFFF;
        }
        return 0x4CFFFFFF;
    }

    /**
     * ARGB 颜色转为 RGBA 浮点数组
     */
    private float[] toFloatColor(int argb) {
        // Reorders ARGB into RGBA, each channel over 255; 0x80FF0000 becomes {1, 0, 0, about
        // 0.502}, putting alpha at index 3 for InnerStrokeNode.setColors.
        return new float[]{(argb >> 16 & 0xff) / 255.0f, (argb >> 8 & 0xff) / 255.0f, (argb & 0xff) / 255.0f,
                (argb >> 24 & 0xff) / 255.0f};
    }

    private void updateStrokeNodes() {
        if (flowType == 0) {
            return;
        }
        TraceUtils.beginSection("TrailInnerStrokeEffect.updateFlowNode");
        // One mesh built from strokeWidth is shared by whichever stroke nodes exist.
        OutlineMesh outline = createOutlineMesh(strokeWidth, 0f, true, 4f);
        TraceUtils.endSection();
        LogUtils.d(TAG, "updateStrokeNode mStrokeWidth:" + strokeWidth);
        if (flowType == 3) {
            if (solidNode != null) {
                solidNode.setOutlineMesh(outline);
                solidNode.setSize(viewWidth, viewHeight);
            }
        } else {
            if (innerStrokeNode != null) {
                innerStrokeNode.setOutlineMesh(outline);
                innerStrokeNode.setSize(viewWidth, viewHeight);
                // Recomputes the inner stroke's length uniforms for the current content size on
                // every update.
                updateRotationParams();

                innerStrokeNode.setPath(getStrokePath(), strokeType);
            }

            if (flowNode != null) {
                flowNode.setOutlineMesh(outline);
                flowNode.setSize(viewWidth, viewHeight);
                flowNode.setPhase(0f);
                flowNode.setIntensity(0.0f);
                flowNode.setPath(getStrokePath(), strokeType);
            }
        }
    }

    private void updateRotationParams() {
        if (innerStrokeNode == null) {
            return;
        }
        // The helper's callback gives start and end angles in degrees, stored as fractions of a
        // turn; 90 and 180 become 0.25 and 0.5.
        if (StrokeAngleHelper.shouldComputeLength(strokeType, viewWidth, viewHeight)) {
            TrailInnerStrokeEffect effect = TrailInnerStrokeEffect.this;
            meshHelper.computeLength(viewWidth, viewHeight, darkMode, (startAngle, endAngle) -> {
                float length = startAngle / 360.0f;
                float endLength = endAngle / 360.0f;
                effect.innerStrokeNode.setLength(length, endLength);
            });
        } else {
            // Otherwise both ends use a fixed 80 degrees, about 0.222 of a turn.
            float length = 80 / 360f;
            float endLength = 80 / 360f;
            innerStrokeNode.setLength(length, endLength);
        }
    }

    public void updateVibrancy(View view, int type, int vibrancy) {
        // Only a vibrancy of 1 counts as open, and the paints are updated only in that case.
        boolean vibrancyOpen = vibrancy == 1;
        LogUtils.d(TAG, "vibrancyType:" + vibrancy + ", contentType:" + type + "; isVibrancyOpen:" + vibrancyOpen);
        super.setVibrancy(vibrancyOpen, type);
        if (shadowNode != null && vibrancyOpen) {
            applyVibrancy(true, view, shadowNode.getPaint());
        }
        if (innerStrokeNode != null && vibrancyOpen) {
            applyVibrancy(true, view, innerStrokeNode.getPaint());
        }
    }

    private void applyVibrancy(boolean open, View view, Paint paint) {
        if (open) {
            // A content type of -1 falls back to type 2 for the view.
            if (getContentType() == -1) {
                VibrancyUtils.applyVibrancy(view, 2, 1, 2);
            } else {
                VibrancyUtils.applyVibrancy(view, getContentType(), 1, 2);
            }
        } else {
            if (!isVibrancyKept()) {
                VibrancyUtils.clearVibrancy(view, 1, 2);
            }
        }
        if (paint != null) {
            ReflectionUtils.invokeMethod(paint, "setVibrancyEffect",
                    new Class<?>[]{boolean.class},
                    new Object[]{open});
        }
    }

    /**
     * Returns the circle set by updateSize for stroke type 1, otherwise the outline path.
     */
    private Path getStrokePath() {
        return customPath != null ? customPath : outlinePath;
    }

    private Path createCirclePath(float w, float h) {
        Path path = new Path();
        // Centred in the content area with a radius of half the shorter side; content 400 by 300
        // at (20, 10) gives centre (220, 160) and radius 150.
        path.addCircle(w / 2.0f + getContentLeft(), h / 2.0f + getContentTop(), Math.min(w, h) / 2.0f, Path.Direction.CW);
        return path;
    }

    /**
     * 尺寸变化时更新宽高、描边路径和旋转角度
     *
     * @param w      界面宽度
     * @param h      界面高度
     * @param scaleX X缩放系数
     * @param scaleY Y缩放系数
     */
    public void updateSize(int w, int h, float scaleX, float scaleY) {
        viewScaleX = scaleX;
        viewScaleY = scaleY;
        width = w;
        height = h;
        sourceWidth = w;
        sourceHeight = h;
        viewWidth = getContentWidth();
        viewHeight = getContentHeight();
        LogUtils.d(TAG, "[onSizeChanged]  w:" + w + " h:" + h + "mPaddingLeft:" + paddingLeft + ", mPaddingRight:" + paddingRight + ", mPaddingTop:" + paddingTop + ", mPaddingBottom:" + paddingBottom);

        if (strokeType == 1) {
            // The circle uses the content width and height, offset by the content origin.
            Path edgePath = createCirclePath(viewWidth, viewHeight);
            setCustomPath(edgePath);
        }
        // Solid strokes stop here and get no rotation offset, length or angle.
        if (flowType == 3) {
            LogUtils.w(TAG, "is solid stroke, so not support rotate!");
            return;
        }
        // The offset is computed only while the base angle is 0, so later resizes keep the earlier
        // offset once rotateAngle is non-zero.
        if (rotateAngle == 0f) {
            rotateOffsetAngle = StrokeAngleHelper.getOffsetAngle(viewWidth, viewHeight);
        }
        updateRotationParams();
        // After a resize the rotation is reapplied from the base angle without the last sensor
        // reading.
        float angle = getCurrentAngle();
        angle = normalizeAngle(angle);
        applyRotation(angle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With keepSize false the last size given to updateSize is reused instead of the new one.
        int newW = keepSize ? w : sourceWidth;
        int newH = keepSize ? h : sourceHeight;
        super.onSizeChanged(newW, newH, oldw, oldh);
        // The stored scale factors are passed back unchanged, so only a direct updateSize call
        // changes them.
        updateSize(newW, newH, viewScaleX, viewScaleY);
    }

    @Override
    public boolean isEffectEnabled() {
        return enabled;
    }
}
