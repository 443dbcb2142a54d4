/*
 * Writes a named two-float uniform, such as uSize, to a GradientBoardMaskShader.
 */
package app.shader;

public abstract class GradientBoardFloat2Uniform {
    public static void applyFloat2(GradientBoardMaskShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
