/*
 * Sets the gradient_board_mask_light shader's gradient type, area bottoms, per-area alphas and
 * render size as uniforms. Area bottoms are given as fractions of the container and scaled here,
 * and each setter works independently.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import effect.ShaderBase;

public class GradientBoardMaskShader extends ShaderBase {
    public GradientBoardMaskShader(Context context) {
        super(context, R.raw.gradient_board_mask_light);
    }

    /**
     * 设置渐变方案
     * @param gradientType 渐变方案
     */
    public void setGradientType(int gradientType) {
        GradientBoardIntUniform.applyInt(this, "uGradientType", gradientType);
    }

    ///////////////////////////////////////////////////////////////////////
    /////////////////////////  设置渐变区域属性  //////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /**
     * 分别设置区域1、2的透明度
     * @param area1BottomAlpha 区域1的透明度
     * @param area2BottomAlpha 区域2的透明度
     */
    public void setBottomAlpha2(float area1BottomAlpha, float area2BottomAlpha) {
        // uArea3BottomAlpha is left as last set; setBottomAlpha3 changes all three.
        GradientBoardFloatUniform.applyFloat(this, "uArea1BottomAlpha", area1BottomAlpha);
        GradientBoardFloatUniform.applyFloat(this, "uArea2BottomAlpha", area2BottomAlpha);
    }

    /**
     * 分别设置区域1、2、3的透明度
     * @param area1BottomAlpha 区域1的透明度
     * @param area2BottomAlpha 区域2的透明度
     * @param area3BottomAlpha 区域3的透明度
     */
    public void setBottomAlpha3(float area1BottomAlpha, float area2BottomAlpha, float area3BottomAlpha) {
        GradientBoardFloatUniform.applyFloat(this, "uArea1BottomAlpha", area1BottomAlpha);
        GradientBoardFloatUniform.applyFloat(this, "uArea2BottomAlpha", area2BottomAlpha);
        GradientBoardFloatUniform.applyFloat(this, "uArea3BottomAlpha", area3BottomAlpha);
    }

    /**
     * 设置比例
     * @param containerSize 渲染区域
     * @param bottomArea1 区域1底部位置
     * @param blankArea 空白区域1、2
     */
    public void setBottomArea(float containerSize, float bottomArea1, float blankArea) {
        // Inputs are fractions of containerSize: 1000, 0.3 and 0.1 give bottoms 300 and 300 + 100
        // = 400, so area 2 ends one blank area below area 1.
        float bottomArea1Value = bottomArea1 * containerSize;
        float bottomArea2Value = bottomArea1Value + blankArea * containerSize;

        GradientBoardFloatUniform.applyFloat(this, "uArea1Bottom", bottomArea1Value);
        GradientBoardFloatUniform.applyFloat(this, "uArea2Bottom", bottomArea2Value);
    }

    /**
     * 设置渲染区域大小
     * @param width 宽
     * @param height 高
     */
    public void setSize(float width, float height) {
        GradientBoardFloat2Uniform.applyFloat2(this, "uSize", width, height);
    }
}
