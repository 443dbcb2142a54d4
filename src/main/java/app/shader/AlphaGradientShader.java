/*
 * RuntimeShader compiled from inline AGSL whose only uniform, uAlpha, is set by setAlpha.
 */
package app.shader;

import android.graphics.RuntimeShader;

public class AlphaGradientShader extends RuntimeShader {
    /**
     * Every output channel is y cubed times 0.25 times uAlpha; at y = 2 with uAlpha 1, each
     * channel is 2.
     */
    private static final String AGSL = "uniform float uAlpha;\n" +
            "half4 main(float2 fragCoord) {\n" +
            "    return half4(1.) * pow(fragCoord.y, 3.) * 0.25 * uAlpha;\n" +
            "}\n";

    public AlphaGradientShader() {
        super(AGSL);
    }

    /**
     * 设置透明度
     * @param alpha 透明度
     */
    public void setAlpha(float alpha) {
        AlphaGradientFloatUniform.applyFloat(this, "uAlpha", alpha);
    }
}
