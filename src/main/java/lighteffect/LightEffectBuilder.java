/*
 * Fluent builder that attaches system light effects to one View and forwards later settings to
 * them. create initialises the effect environment, gives the builder an id and sets 60 fps. The
 * add methods attach an effect once and keep it only through a weak reference; animated border
 * effects share one frame ticker made by bindFrameTicker. Every setter goes through a private
 * helper that runs only when system effects are supported and the referenced effect is still
 * alive, so a setter called before its add method, or on an unsupported device, does nothing. Draw
 * orders are read when an effect is attached, so setEffectDrawOrder must come before the add call.
 */
package lighteffect;

import android.content.Context;
import android.graphics.MaskFilter;
import android.view.View;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;
import com.vivo.systemlighteffect.ambientlight.DiffuseLightEffect;
import com.vivo.systemlighteffect.base.BaseInnerLightEffect;
import com.vivo.systemlighteffect.base.BaseOuterGrowEffect;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.meshgradient.BorderHighLightEffect;
import com.vivo.systemlighteffect.meshgradient.v2.TrailInnerStrokeEffect;

import effectbase.AnimatedEffect;
import effectbase.EffectAttacher;
import effectcore.EffectCapability;
import effectcore.EffectEnvironment;
import effectcore.EffectLog;
import effecthelper.AmbientLightSupport;
import effecthelper.BorderHighLightSupport;
import effecthelper.EffectLayers;

import frame.FrameTicker;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * LightEffectBuilder
 * 外发光/环境光/内发光/弥散高光/描边高光
 */
public class LightEffectBuilder {
    /**
     * Weak, so the builder does not keep the view alive; ifViewAlive reads it for every attach.
     */
    private WeakReference<View> viewRef;
    private WeakReference<BaseSurfaceLightEffect> surfaceLightRef;
    private WeakReference<BaseInnerLightEffect> innerLightRef;
    private WeakReference<BaseOuterGrowEffect> outerGrowRef;
    private WeakReference<BorderHighLightEffect> borderHighLightRef;
    private WeakReference<TrailInnerStrokeEffect> trailStrokeRef;
    private WeakReference<AmbientLightEffect> ambientLightRef;
    private WeakReference<DiffuseLightEffect> diffuseLightRef;
    /**
     * Shared by every animated effect of this builder; it stays null until the first
     * bindFrameTicker call creates it.
     */
    private WeakReference<FrameTicker> frameTickerRef = null;

    /**
     * Kept so that tickers and effects added later pick up the rate; create sets it to 60.
     */
    private int fps = 0;
    /**
     * Draw orders are passed to EffectAttacher at attach time; ambientDrawOrder is also read again
     * whenever the ambient layer is refreshed or resized.
     */
    private int surfaceDrawOrder = 0;
    private int outerGrowDrawOrder = 2;
    private int innerDrawOrder = 3;
    private int borderDrawOrder = 2;
    private int ambientDrawOrder = 1;
    private int trailDrawOrder = 1;
    private int diffuseDrawOrder = 1;

    private WeakReference<?> pendingRef = null;
    private final int[] reserved = new int[2];
    private String builderId=null;
    /**
     * Static and shared by all builders; each create call uses the current value as the id suffix
     * and then increments it.
     */
    private static int sBuilderCount=0;
    /**
     * Starts at 1 and is replaced by BorderHighLightSupport.resolveVersion; 1 attaches
     * BorderHighLightEffect, 2 attaches TrailInnerStrokeEffect, and any other value attaches
     * nothing.
     */
    private int borderVersion = 1;

    private LightEffectBuilder() {
    }

    /**
     * The view must not be null, since its context is read first. Example: if this is the third
     * create call and the view is a TextView, the id is "[LightEffect]TextView2". No effects exist
     * yet, so setFps here only stores the rate.
     */
    public static LightEffectBuilder create(View view){
        EffectEnvironment.init( view.getContext());
        LightEffectBuilder builder = new LightEffectBuilder();
        builder.viewRef = new WeakReference<>(view);
        builder.builderId = "[LightEffect]"+view.getClass().getSimpleName() + sBuilderCount++;
        EffectLog.debug("ViewEffect","builder id:"+builder.builderId);
        builder.setFps(60);
        return builder;
    }

    /**
     * Unlike the other helpers, this one logs when it skips, including when the ambient effect has
     * been collected.
     */
    private void ifAmbientLight(Consumer<AmbientLightEffect> consumer){
        if (null==ambientLightRef|| !EffectCapability.getInstance().isSystemEffectSupported()){
            EffectLog.debug("ViewEffect","ifAmbientLightEffectNotNUll: is not support system effect");
            return;
        }
        AmbientLightEffect ambientLightEffect = ambientLightRef.get();
        if (ambientLightEffect!=null){
            consumer.accept(ambientLightEffect);
        }else {
            EffectLog.warn("ViewEffect","ifAmbientLightEffectNotNUll: ambient light effect is null");

        }
    }

    private void ifBorderHighLight(Consumer<BorderHighLightEffect> consumer){
        if (null==borderHighLightRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        BorderHighLightEffect borderHighLightEffect = borderHighLightRef.get();
        if (borderHighLightEffect!=null){
            consumer.accept(borderHighLightEffect);
        }
    }

    private void ifDiffuseLight(Consumer<DiffuseLightEffect> consumer){
        if (null==diffuseLightRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        DiffuseLightEffect diffuseLightEffect = diffuseLightRef.get();
        if (diffuseLightEffect!=null){
            consumer.accept(diffuseLightEffect);
        }
    }

    private void ifInnerLight(Consumer<BaseInnerLightEffect> consumer){
        if (null==innerLightRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        BaseInnerLightEffect baseInnerLightEffect = innerLightRef.get();
        if (baseInnerLightEffect!=null){
            consumer.accept(baseInnerLightEffect);
        }
    }

    private void ifTrailStroke(Consumer<TrailInnerStrokeEffect> consumer){
        if (null==trailStrokeRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        TrailInnerStrokeEffect trailInnerStrokeEffect = trailStrokeRef.get();
        if (trailInnerStrokeEffect!=null){
            consumer.accept(trailInnerStrokeEffect);
        }
    }

    private void ifOuterGrow(Consumer<BaseOuterGrowEffect> consumer){
        if (null==outerGrowRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        BaseOuterGrowEffect baseOuterGrowEffect = outerGrowRef.get();
        if (baseOuterGrowEffect!=null){
            consumer.accept(baseOuterGrowEffect);
        }
    }

    private void ifSurfaceLight(Consumer<BaseSurfaceLightEffect> consumer){
        if (null==surfaceLightRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        BaseSurfaceLightEffect baseSurfaceLightEffect = surfaceLightRef.get();
        if (baseSurfaceLightEffect!=null){
            consumer.accept(baseSurfaceLightEffect);
        }
    }

    /**
     * This check also gates every add method and setEffectDrawOrder, so none of them does anything
     * when system effects are unsupported.
     */
    private void ifViewAlive(Consumer<View> consumer){
        if (null==viewRef||!EffectCapability.getInstance().isSystemEffectSupported()){
            return;
        }
        View view = viewRef.get();
        if (view!=null){
            consumer.accept(view);
        }
    }

    /**
     * The first call asks the pending effect to create the ticker and sets its rate; later calls
     * reuse the held ticker. Attaching is skipped when get() returns null, but updateFps always
     * runs.
     */
    private LightEffectBuilder bindFrameTicker(AnimatedEffect pending){
        ifViewAlive(view -> {
            FrameTicker frameTicker;
            if(null==frameTickerRef){
                frameTicker = pending.createTicker();
                frameTicker.setFrameRate(fps);
                frameTickerRef = new WeakReference<>(frameTicker);
            }else{
                frameTicker = frameTickerRef.get();
            }
            if(null!=frameTicker){
                pending.attachTicker(frameTicker);
            }
            pending.updateFps(fps);
        });
        return this;
    }
    /**
     * Same as addAmbientLight(false).
     */
    public LightEffectBuilder addAmbientLight() {
        return addAmbientLight(false);
    }

    /**
     * 添加环境光
     */
    public LightEffectBuilder addAmbientLight(boolean isListenerColor) {
        EffectLog.debug("ViewEffect","addAmbientLight id:" + builderId);
        ifViewAlive(view -> {
            // Attach only once; repeated calls keep the existing effect. If the environment does
            // not support ambient light, the reference stays null and every ambient setter becomes
            // a no-op.
            if (null==ambientLightRef) {
                if (AmbientLightSupport.isSupported(view.getContext())){
                    AmbientLightEffect effect = (AmbientLightEffect) EffectAttacher.addEffectWithColorOption(view,
                            new AmbientLightEffect(view.getContext()),ambientDrawOrder,isListenerColor);
                    effect.m(builderId+"#"+effect.getClass().getSimpleName());
                    ambientLightRef = new WeakReference<>(effect);
                }else {
                    EffectLog.debug("ViewEffect","addAmbientLight: \u5f53\u524d\u73af\u5883\u4e0d\u652f\u6301\u73af\u5883\u5149 id:" + builderId);
                }
            }
        });
        return this;
    }

    /**
     * 添加描边高光
     */
    public LightEffectBuilder addBorderHighLight() {
        ifViewAlive(view -> {
            addBorderHighLight(view.getContext());
        });
        return this;
    }

    public LightEffectBuilder addBorderHighLight(Context context){
        // When unsupported, return before resolving, so borderVersion is left unchanged.
        if(!BorderHighLightSupport.isSupported()){
            return this;
        }
        // The resolved value is stored and fed back into the next call.
        borderVersion = BorderHighLightSupport.resolveVersion(borderVersion);
        EffectLog.debug("ViewEffect","addBorderHL id:" + builderId + ", Version:" + borderVersion);
        if (1 == borderVersion) { //老版本
            ifViewAlive(view -> {
                if (null==borderHighLightRef&&BorderHighLightSupport.isSupported()){
                    BorderHighLightEffect effect = (BorderHighLightEffect) EffectAttacher.addEffect(view,
                            new BorderHighLightEffect(context),borderDrawOrder);
                    effect.m(builderId+"#"+effect.getClass().getSimpleName());
                    effect.I(30);
                    borderHighLightRef = new WeakReference<>(effect);
                    // The effect joins the shared ticker and takes the current fps.
                    bindFrameTicker(effect);
                }
            });
        } else if (2 == borderVersion) {
            ifViewAlive(view -> {
                // The trail variant has its own reference, so the border setters below forward to
                // whichever of the two variants was attached.
                if (null==trailStrokeRef) {
                    TrailInnerStrokeEffect trailEffect = (TrailInnerStrokeEffect) EffectAttacher.addEffectWithColorOption(view,
                            new TrailInnerStrokeEffect(context), trailDrawOrder, false);
                    trailEffect.m(builderId+"#"+trailEffect.getClass().getSimpleName());
                    trailEffect.I(30);
                    trailStrokeRef = new WeakReference<>(trailEffect);
                    bindFrameTicker(trailEffect);
                }
            });
        }
        return this;
    }

    /**
     * 设置环境光相关颜色
     *
     * @param light    环境光颜色
     * @param dark     环境光深色
     * @param specular 环境镜面反射光
     * @param shadow   环境阴影
     * @param caster   环境投影
     */
    public LightEffectBuilder setAmbientLightConfig(int light, float dark, float specular, float shadow, float caster, float background) {
        ifAmbientLight(effect -> {
            effect.P(light, dark, specular, shadow, caster, background);
        });
        return this;
    }

    /**
     * 开关描边高光色彩续航能力
     * @param isEnable 开启关闭色彩续航能力
     */
    public LightEffectBuilder enableBorderLightVibrancy(boolean isEnable, int radius) {
        // Delegates with background colour source 0.
        EffectLog.debug("ViewEffect","enableBorderLightVibrancy supportVibrancy:" + isEnable + " id:" + builderId);
        return enableBorderLightVibrancy(isEnable, radius, 0);
    }

    /**
     * 开关描边高光色彩续航能力
     * @param isEnable 开启关闭色彩续航能力
     * @param radius 半径
     * @param bgColorSource 背景色彩续航来源
     */
    public LightEffectBuilder enableBorderLightVibrancy(boolean isEnable, int radius, int bgColorSource) {
        EffectLog.debug("ViewEffect","enableBorderLightVibrancy2 supportVibrancy:" + isEnable + " id:" + builderId);
        // A vibrancy support value of 0 skips both border variants and logs a warning.
        int hardwareCapabilitySupport = EffectCapability.getInstance().getVibrancySupport();
        if (hardwareCapabilitySupport == 0) {
            EffectLog.warn("ViewEffect","enableBorderLightVibrancy: \u5f53\u524d\u8bbe\u5907\u4e0d\u652f\u6301\u900f\u5f69\u8272");
            return this;
        }
        ifViewAlive(view -> {
            // The version-1 effect receives the raw flag and source.
            ifBorderHighLight(exe->{
                exe.s0(view, isEnable, radius, bgColorSource);
            });
        });
        ifViewAlive(view -> {
            ifTrailStroke(exe->{
                // The trail effect gets one mapped value: disabled gives 0; enabled with source 0
                // gives 1; enabled with any other source gives 2. For example, isEnable true with
                // bgColorSource 3 gives 2.
                int bgColorSourceValue = 0;
                if (isEnable) {
                    bgColorSourceValue = ((0 == bgColorSource) ? 1 : 2);
                }
                exe.updateVibrancy(view, radius, bgColorSourceValue);
            });
        });
        return this;
    }

    /**
     * 设置环境光的动画
     *
     * @param duration 时长
     */
    public LightEffectBuilder setAmbientLightAnimation(int duration) {
        ifAmbientLight(effect -> {
            // When the callback runs and z() is true, the ambient layer is refreshed, using the
            // layer index derived from ambientDrawOrder at that moment.
            effect.S(duration, () -> {
                if (effect.z()) {
                    ifViewAlive(view -> EffectLayers.refreshLayer(view, EffectLayers.toLayerIndex(ambientDrawOrder), 1));
                }
            });
        });
        return this;
    }

    /**
     * 隐藏描边高光
     */
    public LightEffectBuilder hideBorderHighLight() {
        EffectLog.debug("ViewEffect","hideBorderHL id:" + builderId);
        // Sends false to both border variants; showBorderHighLight sends true.
        ifBorderHighLight(exe->{
            exe.t(false);
        });
        ifTrailStroke(exe->{
            exe.t(false);
        });
        return this;
    }

    /**
     * 设置环境光偏移量
     * @param offsetX 横向偏移量
     * @param offsetY 纵向偏移量
     */
    public LightEffectBuilder setAmbientLightOffset(int offsetX, int offsetY){
        ifAmbientLight(effect -> {
            effect.U(offsetX, offsetY);
        });
        return this;
    }

    /**
     * 设置光源Alpha
     *
     * @param position 光源点位置
     * @param alpha  Alpha
     */
    public LightEffectBuilder setAmbientLightAlpha(int position, float alpha) {
        ifAmbientLight(effect -> {
            effect.W(position,alpha);
        });
        return this;
    }


    /**
     * 设置光源线性渐变
     *
     * @param position 光源点位置
     * @param colors 渐变颜色
     * @param gradients 渐变比例
     * @param gradientPoints 渐变色角度
     */
    public LightEffectBuilder setAmbientLightGradient(int position, int[] colors, float[] gradients, float[] gradientPoints) {
        ifAmbientLight(effect -> {
            effect.X(position,colors, gradients, gradientPoints);
        });
        return this;
    }



    /**
     * 设置环境光半径
     *
     * @param radius 半径
     */
    public LightEffectBuilder setAmbientLightRadius(int radius) {
        ifAmbientLight(effect -> {
            ifViewAlive(view -> {
                // The resize runs before Y(radius), so it reads y() and R() as they were before
                // this radius was applied.
                if (effect.z()) {
                    EffectLayers.resizeLayer(view, effect.y(), EffectLayers.toLayerIndex(ambientDrawOrder),1,effect.R());
                }
            });
            effect.Y(radius);
        });
        return this;
    }


    /**
     * 设置描边高光内发光的透明度
     */
    public LightEffectBuilder setBorderHighLightInnerAlpha(int alpha) {
        EffectLog.debug("ViewEffect","setBorderHLInnerAlpha id:" + builderId);
        ifBorderHighLight(exe->{
            exe.l0(alpha);
        });
        ifTrailStroke(exe->{
            // The trail variant takes the alpha together with a second argument of 1, and the same
            // is done for the colour in setBorderHighLightInnerColor.
            exe.setAlphaValue(alpha,1);
        });
        return this;
    }


    /**
     * 设置描边高光内发光的模糊效果
     */
    public LightEffectBuilder setBorderHighLightInnerBlur(MaskFilter blurMaskFilter) {
        EffectLog.debug("ViewEffect","setBorderHLInnerBlurMaskFilter id:" + builderId);
        // Blur and clip path reach only the version-1 border effect; the trail variant is not
        // called.
        ifBorderHighLight(exe->{
            exe.m0(blurMaskFilter);
        });
        return this;
    }


    /**
     * 设置描边高光内发光的颜色
     */
    public LightEffectBuilder setBorderHighLightInnerColor(int color) {
        EffectLog.debug("ViewEffect","setBorderHLInnerColor id:" + builderId);
        ifBorderHighLight(exe->{
            exe.n0(color);
        });
        ifTrailStroke(exe->{
            exe.setNodeColor(color,1);
        });
        return this;
    }


    /**
     * 设置描边高光路径裁剪
     */
    public LightEffectBuilder setBorderHighLightClipPath(boolean openClipPath) {
        EffectLog.debug("ViewEffect","setBorderHLOpenClipPath id:" + builderId);
        ifBorderHighLight(exe->{
            exe.o0(openClipPath);
        });
        return this;
    }

    /**
     * 设置描边高光路径形状
     */
    public LightEffectBuilder setBorderHighLightShape(int shapeType, int edgeConfig,int innerConfig, int gradientConfig) {
        EffectLog.debug("ViewEffect","setBorderHLShapeType id:" + builderId+" shapeType: "+shapeType+" edgeConfig:"+edgeConfig+" innerConfig:"+innerConfig+" gradientConfig:"+gradientConfig);
        ifBorderHighLight(exe-> {
            exe.q0(shapeType, edgeConfig, innerConfig, gradientConfig);
        });
        ifTrailStroke(exe->{
            exe.setStrokeParams(shapeType, edgeConfig, innerConfig, gradientConfig);
        });
        return this;
    }


    /**
     * 设置关联特效的绘制顺序
     */
    public LightEffectBuilder setEffectDrawOrder(int effectType, int drawOrder) {
        EffectLog.debug("ViewEffect","setEffectDrawOrder effectType:" + effectType +" drawOrder:" + drawOrder + " id:" + builderId);
        // Type codes map as follows: 0 surface, 1 inner, 2 outer grow, 3 border, 4 ambient, 5
        // diffuse, 6 trail. Any other code changes nothing. For example, setEffectDrawOrder(4, 0)
        // before addAmbientLight attaches the ambient effect at order 0.
        ifViewAlive(view -> {
            switch (effectType) {
                case 0 -> {
                    surfaceDrawOrder = drawOrder;
                }
                case 1 -> {
                    innerDrawOrder = drawOrder;
                }
                case 2 -> {
                    outerGrowDrawOrder = drawOrder;
                }
                case 3 -> {
                    borderDrawOrder = drawOrder;
                }
                case 4 -> {
                    ambientDrawOrder = drawOrder;
                }
                case 5 -> {
                    diffuseDrawOrder = drawOrder;
                }
                case 6 -> {
                    trailDrawOrder = drawOrder;
                }
            }
        });
        return this;
    }

    /**
     * 设置动效实时刷新帧率
     *
     * @param fps 帧数
     */
    public LightEffectBuilder setFps(int fps) {
        EffectLog.debug("ViewEffect","setFPS fps:" + fps + " id:" + builderId);
        // The ticker may already have been collected, so get() is checked before the rate is
        // changed.
        if (null!=frameTickerRef){
            FrameTicker frameTicker = frameTickerRef.get();
            if (frameTicker!=null){
                frameTicker.setFrameRate(fps);
            }
        }
        this.fps = fps;

        // Forwarded to the surface, inner, border, outer-grow and diffuse effects that are
        // present; the trail effect gets its rate from bindFrameTicker when it is attached.
        ifSurfaceLight(exe->{
            exe.p(fps);
        });
        ifInnerLight(exe->{
            exe.p(fps);
        });
        ifBorderHighLight(exe->{
            exe.p(fps);
        });
        ifOuterGrow(exe->{
            exe.p(fps);
        });
        ifDiffuseLight(exe->{
            exe.p(fps);
        });
        return this;
    }

    /**
     * 显示描边高光
     */
    public LightEffectBuilder showBorderHighLight() {
        EffectLog.debug("ViewEffect","showBorderHL id:" + builderId);
        ifBorderHighLight(exe->{
            exe.t(true);
        });
        ifTrailStroke(exe->{
            exe.t(true);
        });
        return this;
    }

    /**
     * 设置环境光颜色
     *
     * @param position 光源点位置
     */
    public LightEffectBuilder setAmbientLightColor(int position, float r, float g, float b, float a, float blur) {
        // Forwarded only while an ambient effect is attached.
        ifAmbientLight(effect -> {
            effect.b0(position, r, g, b, a, blur);
        });
        return this;
    }

}
