/*
 * Loads the arc_trans_board_light shader through ShaderBase and writes its uniforms by name
 * through the ArcTrans helper classes. It covers the arc motion flag, brightness, color, the two
 * radii, resolution, displacement speed and time.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import effect.ShaderBase;

public class ArcTransBoardShader extends ShaderBase {
    public ArcTransBoardShader(Context context) {
        super(context, R.raw.arc_trans_board_light);
    }

    /**
     * 设置弧形是否处于移动状态
     * @param arcMoving 移动方式标记位
     */
    public void setArcMoving(boolean arcMoving) {
        // The boolean goes to the int uniform isArcMoving as 1 or 0.
        ArcTransIntUniform.applyInt(this, "isArcMoving", arcMoving ? 1:0);
    }

    /**
     * 设置亮度
     * @param brightness 亮度
     */
    public void setBrightness(float brightness) {
        ArcTransFloatUniform.applyFloat(this, "brightness", brightness);
    }

    /**
     * 设置颜色
     * @param color 颜色数值
     */
    public void setColor(float[] color) {
        // The color array is sent whole, in its given order and length.
        ArcTransFloatArrayUniform.applyFloatArray(this, "color", color);
    }

    /**
     * 内半径
     * @param insideRadius 内半径
     */
    public void setInsideRadius(float insideRadius) {
        ArcTransFloatUniform.applyFloat(this, "insideRadius", insideRadius);
    }

    /**
     * 外半径
     * @param outerRadius 外半径
     */
    public void setOuterRadius(float outerRadius) {
        ArcTransFloatUniform.applyFloat(this, "outerRadius", outerRadius);
    }

    public void setResolution(float width, float height) {
        // Width and height go together as the two-float iResolution.
        ArcTransFloat2Uniform.applyFloat2(this, "iResolution", width, height);
    }

    /**
     * 位移速度
     * @param displacementSpeed 位移速度
     */
    public void setDisplacementSpeed(float displacementSpeed) {
        ArcTransFloatUniform.applyFloat(this, "displacementSpeed", displacementSpeed);
    }

    public void setTime(float time) {
        // Nothing here advances iTime; the caller supplies every new value.
        ArcTransFloatUniform.applyFloat(this, "iTime", time);
    }
}
