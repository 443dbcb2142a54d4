/*
 * Writes one named int uniform, such as uGradientType, to a GradientBoardMaskShader.
 */
package app.shader;

public abstract class GradientBoardIntUniform {
    public static void applyInt(GradientBoardMaskShader shader, String name, int value) {
        shader.setIntUniform(name, value);
    }
}
