/*
 * Writes one named float uniform, such as uArea1Bottom, to a BubbleGradientShader.
 */
package app.shader;

public abstract class BubbleGradientFloatUniform {
    public static void applyFloat(BubbleGradientShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
