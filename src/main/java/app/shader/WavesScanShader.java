/*
 * Writes uniforms for the waves_scan_light_effect shader: hump arrays, gradient factors, base
 * level, alpha and render size. Each setter writes its uniforms directly, so calls may come in any
 * order.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import effect.ShaderBase;

public class WavesScanShader extends ShaderBase {
    public WavesScanShader(Context context) {
        super(context, R.raw.waves_scan_light_effect);
    }

    /**
     * 设置波峰位置与高度
     * @param humpX 波峰位置
     * @param humpHeight 波峰高度
     */
    public void setHump(float[] humpX, float[] humpHeight) {
        // Nothing here checks that these two arrays, or the sigma array, have the same length.
        WavesScanFloatArrayUniform.applyFloatArray(this, "uHumpX", humpX);
        WavesScanFloatArrayUniform.applyFloatArray(this, "uHumpHeight", humpHeight);
    }

    ////////////////////////////////////////////////////////////////////////
    //////////////////////////////// 设置渐变峰值  /////////////////////////////
    ////////////////////////////////////////////////////////////////////////

    /**
     * 设置基础渐变层
     * @param baseLevel 基础渐变层底部位置
     */
    public void setBaseLevel(float baseLevel) {
        // baseLevel is sent unchanged; no scaling by size happens here.
        WavesScanFloatUniform.applyFloat(this, "uBaseLevel", baseLevel);
    }

    /**
     * 设置渐变因子
     * @param gradientFactor 渐变因子
     */
    public void setGradientFactor(float gradientFactor) {
        WavesScanFloatUniform.applyFloat(this, "uGradientFactor", gradientFactor);
    }

    /**
     * 设置向下的渐变因子
     * @param downgGradientFactor 渐变因子
     */
    public void setDownGradientFactor(float downgGradientFactor) {
        // The uniform name is downGradientFactor, without the u prefix used by the other uniforms
        // here.
        WavesScanFloatUniform.applyFloat(this, "downGradientFactor", downgGradientFactor);
    }

    /**
     * 设置整体透明度
     * @param alpha 透明度
     */
    public void setAlpha(float alpha) {
        WavesScanFloatUniform.applyFloat(this, "uAlpha", alpha);
    }

    /**
     * 设置渲染区域大小
     * @param width 宽
     * @param height 高
     */
    public void setSize(float width, float height) {
        WavesScanFloat2Uniform.applyFloat2(this, "uSize", width, height);
    }

    /**
     * 设置波峰的sigma值
     * @param humpSigma 波峰的sigma值
     */
    public void setHumpSigma(float[] humpSigma) {
        // Sent whole to uHumpSigma, alongside the arrays from setHump.
        WavesScanFloatArrayUniform.applyFloatArray(this, "uHumpSigma", humpSigma);
    }

}
