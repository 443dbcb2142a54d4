/*
 * Writes a named two-float uniform, such as uSize, to a BubbleGradientShader.
 */
package app.shader;

public abstract class BubbleGradientFloat2Uniform {
    public static void applyFloat2(BubbleGradientShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
