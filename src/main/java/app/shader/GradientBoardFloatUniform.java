/*
 * Writes one named float uniform, such as uArea1Bottom, to a GradientBoardMaskShader.
 */
package app.shader;

public abstract class GradientBoardFloatUniform {
    public static void applyFloat(GradientBoardMaskShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
