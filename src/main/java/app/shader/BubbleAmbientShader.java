package app.shader;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import loader.ShaderLoader;

/**
 * Ambient light with three stops paired by index: start, mid, end.
 */
public class BubbleAmbientShader extends RuntimeShader {
    public BubbleAmbientShader(Context context) {
        super(ShaderLoader.loadSource(context, R.raw.bubble_ambient_light));
    }

    /**
     * 设置渐变位置与透明度
     * @param startPos 起始位置
     * @param midPos 中间位置
     * @param endPos 结束位置
     * @param startAlpha 起始透明度
     * @param midAlpha 中间透明度
     * @param endAlpha 结束透明度
     */
    public void setAmbientStops(float startPos, float midPos, float endPos, float startAlpha, float midAlpha, float endAlpha) {
        // These names have no u prefix, unlike uAlpha, and must match the shader exactly.
        BubbleAmbientFloatUniform.applyFloat(this, "startPos", startPos);
        BubbleAmbientFloatUniform.applyFloat(this, "midPos", midPos);
        BubbleAmbientFloatUniform.applyFloat(this, "endPos", endPos);

        BubbleAmbientFloatUniform.applyFloat(this, "startAlpha", startAlpha);
        BubbleAmbientFloatUniform.applyFloat(this, "midAlpha", midAlpha);
        BubbleAmbientFloatUniform.applyFloat(this, "endAlpha", endAlpha);
    }

    /**
     * 设置透明度
     * @param alpha 透明度
     */
    public void setAlpha(float alpha) {
        BubbleAmbientFloatUniform.applyFloat(this, "uAlpha", alpha);
    }

    /**
     * 设置渲染区域大小
     * @param width 宽
     * @param height 高
     */
    public void setSize(float width, float height) {
        // The size uniform here is named size, not uSize.
        BubbleAmbientFloat2Uniform.applyFloat2(this, "size", width, height);
    }
}
