/*
 * Keeps ball layout and color state in a ColorPlateModel and copies it into the uniforms of the
 * base_color_plate_effect shader. updateBallColor and applyEffect change the model and then
 * re-send saturation and brightness from its BallColorState. setBallSize and setBallScale change
 * only the model. Ball positions, colors, back color and count reach the shader only through
 * refreshBallColors.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.basecolorplate.BallColorShaderManager;
import com.vivo.systemlighteffect.basecolorplate.ColorPlateModel;

import effect.ShaderBase;

public class BaseColorPlateShader extends ShaderBase {
    private final ColorPlateModel colorPlate;

    /**
     * Starts with eight balls, the model's initial saturation and brightness, and self hard light
     * off; refreshBallColors later replaces the ball count with the model's own.
     */
    public BaseColorPlateShader(Context context, int pixelWidth, float pixelHeight) {
        super(context, R.raw.base_color_plate_effect);
        colorPlate = new ColorPlateModel(context, pixelWidth, pixelHeight);

        setActualBallNum(8);
        BallColorShaderManager.BallColorState state = colorPlate.getBallColorState();
        setSaturation(state.saturation);
        setBrightness(state.brightness);
        setSelfHardLightEnabled(false);
    }

    private void setActualBallNum(int actualBallSize) {
        BaseColorIntUniform.applyInt(this, "uActualBallNum", actualBallSize);
    }

    private void setBallPosAndRadius(float[] points) {
        BaseColorFloatArrayUniform.applyFloatArray(this, "uBallPosAndR", points);
    }

    private void setBallColor(float[] color) {
        BaseColorFloatArrayUniform.applyFloatArray(this, "uBallColor", color);
    }

    private void setBackColor(float[] color) {
        BaseColorFloatArrayUniform.applyFloatArray(this, "uBackColor", color);
    }

    public void updateBallColor(int position, boolean isDynamicBall) {
        if (colorPlate != null) {
            colorPlate.updateBallColor(position, isDynamicBall);

            BallColorShaderManager.BallColorState state = colorPlate.getBallColorState();
            setSaturation(state.saturation);
            setBrightness(state.brightness);
        }
    }

    /**
     * Reads the model, not the uniform: setBrightness writes only uBrightness and does not change
     * what is returned here.
     */
    public float getBrightness() {
        return colorPlate.getBrightness();
    }

    /**
     * 设置色盘大小
     * @param width 色盘大小
     * @param height 色盘大小
     */
    public void setBallSize(int width, int height) {
        colorPlate.setBallSize(width, height);
    }

    public void setBrightness(float brightness) {
        BaseColorFloatUniform.applyFloat(this, "uBrightness", brightness);
    }

    /**
     * 设置小球缩放
     * @param ballScale 缩放系数
     */
    public void setBallScale(float ballScale) {
        colorPlate.setBallScale(ballScale);
    }

    /**
     * 设置对应效果
     * @param showActualColor 是否显示实际颜色
     * @param isForceBlackBack 是否强制黑色背景
     * @param max_brightness 最大亮度
     */
    public void applyEffect(boolean showActualColor, boolean isForceBlackBack, int max_brightness) {
        if (colorPlate != null) {
            // max_brightness is passed to the model unchanged; the re-sent saturation and
            // brightness are whatever the model reports afterwards.
            colorPlate.applyEffect(showActualColor, isForceBlackBack, max_brightness);

            BallColorShaderManager.BallColorState state = colorPlate.getBallColorState();
            setSaturation(state.saturation);
            setBrightness(state.brightness);
        }
    }

    public void setSelfHardLightEnabled(boolean enabled) {
        // The boolean goes to the int uniform as 1 or 0.
        BaseColorIntUniform.applyInt(this, "uEnableSelfHardLight", enabled ? 1 : 0);
    }

    /**
     * 设置中心色球中心位置
     * @param x 色球的x
     * @param y 色球的y
     */
    public void setGlobalPos(float x, float y) {
        BaseColorFloat2Uniform.applyFloat2(this, "uGlobalPos", x, y);
    }

    /**
     * 设置饱和度
     * @param saturation 饱和度
     */
    public void setSaturation(float saturation) {
        BaseColorFloatUniform.applyFloat(this, "uSaturation", saturation);
    }

    /**
     * 设置画布大小
     * @param width 画布宽度
     * @param height 画布高度
     */
    public void setViewSize(float width, float height) {
        BaseColorFloat2Uniform.applyFloat2(this, "uViewSize", width, height);
    }

    public void refreshBallColors() {
        // The version from the shared BallColorShaderManager is applied before any array is read,
        // so positions, colors, back color and count all describe that version.
        int version = BallColorShaderManager.getInstance().getVersion(200000);
        colorPlate.applyVersion(version);

        setBallPosAndRadius(colorPlate.getBallPosAndRadius());
        setBallColor(colorPlate.getBallColors());
        setBackColor(colorPlate.getBackColor());
        setActualBallNum(colorPlate.getActualBallNum());
    }
}
