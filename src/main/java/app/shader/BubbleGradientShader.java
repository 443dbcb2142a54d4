/*
 * Sets the bubble_gradient_light shader's area bottoms, area alphas and render size as uniforms.
 * Area bottoms arrive as fractions of the container and are scaled here.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import effect.ShaderBase;

public class BubbleGradientShader extends ShaderBase {
    public BubbleGradientShader(Context context) {
        super(context, R.raw.bubble_gradient_light);
    }

    /**
     * 设置比例
     * @param containerSize 渲染区域
     * @param bottomArea1 区域1底部位置
     * @param blankArea 空白区域1、2
     */
    public void setBottomArea(float containerSize, float bottomArea1, float blankArea) {
        // containerSize 800, bottomArea1 0.25 and blankArea 0.05 give bottoms of 200 and 200 + 40
        // = 240.
        float bottomArea1Value = bottomArea1 * containerSize;
        float bottomArea2Value = bottomArea1Value + blankArea * containerSize;

        BubbleGradientFloatUniform.applyFloat(this, "uArea1Bottom", bottomArea1Value);
        BubbleGradientFloatUniform.applyFloat(this, "uArea2Bottom", bottomArea2Value);
    }

    /**
     * 设置透明度渐变
     * @param area1BottomAlpha 区域1底部透明度
     * @param area2BottomAlpha 区域2底部透明度
     * @param area3BottomAlpha 区域3底部透明度
     */
    public void setBottomAlpha(float area1BottomAlpha, float area2BottomAlpha, float area3BottomAlpha) {
        // Three alphas are sent, one per area, while setBottomArea positions only the first two
        // area bottoms.
        BubbleGradientFloatUniform.applyFloat(this, "uArea1BottomAlpha", area1BottomAlpha);
        BubbleGradientFloatUniform.applyFloat(this, "uArea2BottomAlpha", area2BottomAlpha);
        BubbleGradientFloatUniform.applyFloat(this, "uArea3BottomAlpha", area3BottomAlpha);
    }

    /**
     * 设置渲染区域大小
     * @param width 宽
     * @param height 高
     */
    public void setSize(float width, float height) {
        BubbleGradientFloat2Uniform.applyFloat2(this, "uSize", width, height);
    }
}
