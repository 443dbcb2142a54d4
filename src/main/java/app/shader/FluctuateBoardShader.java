/*
 * Sets uniforms of the fluctuate_board_light shader, which has two area layouts chosen by
 * uIsExpand. setAreaBottoms selects layout 0 with three area bottoms, setExpandAreas selects
 * layout 1 with two, and the last one called wins. The gradient, alpha and size setters write
 * their uniforms directly and may be called in any order.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import effect.ShaderBase;

public class FluctuateBoardShader extends ShaderBase {
    public FluctuateBoardShader(Context context) {
        super(context, R.raw.fluctuate_board_light);
    }

    /**
     * 设置空白区域宽度
     * @param blankWidth 空白区域宽度
     */
    public void setBlankWidth(float blankWidth) {
        FluctuateBoardFloatUniform.applyFloat(this, "uBlankWidth", blankWidth);
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////////////////////////   设置区域透明度渐变   ////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    /**
     * 设置矩阵包裹样式
     * @param containerSize 矩阵包裹渲染区域大小
     * @param bottomArea1 区域1底部位置，bottomArea1与2矩阵实际包含blankArea区域
     * @param blankArea 空白区域大小
     */
    public void setAreaBottoms(float containerSize, float bottomArea1, float blankArea) {
        // Values stay in the units of containerSize. Area 3 ends 60% of the way from area 2 to the
        // container edge: containerSize 100, bottomArea1 20 and blankArea 10 give 30 and 30 + 70 *
        // 0.6 = 72.
        float bottomArea2 = bottomArea1 + blankArea;
        float bottomArea3 = bottomArea2 + (containerSize - bottomArea2) * 0.6f;

        FluctuateBoardIntUniform.applyInt(this, "uIsExpand", 0);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea1Bottom", bottomArea1);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea2Bottom", bottomArea2);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea3Bottom", bottomArea3);
    }

    /**
     * 设置矩阵延伸样式
     * @param bottomArea1 区域1底部位置，bottomArea1与2矩阵实际包含blankArea区域
     * @param blankArea 空白区域大小
     */
    public void setExpandAreas(float bottomArea1, float blankArea) {
        // uArea3Bottom is not written here, so it keeps whatever setAreaBottoms last sent.
        float bottomArea2 = bottomArea1 + blankArea;

        FluctuateBoardIntUniform.applyInt(this, "uIsExpand", 1);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea1Bottom", bottomArea1);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea2Bottom", bottomArea2);
    }

    /**
     * 设置渐变方向
     * @param dir 渐变方向
     */
    public void setGradientDir(float[] dir) {
        // The whole array is sent as uGradientDir, in its given length.
        FluctuateBoardFloatArrayUniform.applyFloatArray(this, "uGradientDir", dir);
    }

    /**
     * 设置渐变方案
     * @param type 渐变方案
     */
    public void setGradientType(int type) {
        FluctuateBoardIntUniform.applyInt(this, "uGradientType", type);
    }

    /**
     * 设置渐变宽度
     * @param width 渐变宽度
     */
    public void setGradientWidth(float width) {
        FluctuateBoardFloatUniform.applyFloat(this, "uGradientWidth", width);
    }

    /**
     * 分别设置区域2、3、4底部的透明度
     * @param area2BottomAlpha 区域2底部透明度
     * @param area3BottomAlpha 区域3底部透明度
     * @param area4BottomAlpha 区域4底部透明度
     */
    public void setAlphaBottoms(float area2BottomAlpha, float area3BottomAlpha, float area4BottomAlpha) {
        // No alpha for area 1 is set here.
        FluctuateBoardFloatUniform.applyFloat(this, "uArea2BottomAlpha", area2BottomAlpha);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea3BottomAlpha", area3BottomAlpha);
        FluctuateBoardFloatUniform.applyFloat(this, "uArea4BottomAlpha", area4BottomAlpha);
    }

    /**
     * 设置整体透明度
     * @param alpha 透明度
     */
    public void setAlpha(float alpha) {
        FluctuateBoardFloatUniform.applyFloat(this, "uAlpha", alpha);
    }

    /**
     * 设置渲染区域大小
     * @param width 宽
     * @param height 高
     */
    public void setSize(float width, float height) {
        FluctuateBoardFloat2Uniform.applyFloat2(this, "uSize", width, height);
    }
}
