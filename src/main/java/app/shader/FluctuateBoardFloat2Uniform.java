/*
 * Writes a named two-float uniform, such as uSize, to a FluctuateBoardShader.
 */
package app.shader;

public abstract class FluctuateBoardFloat2Uniform {
    public static void applyFloat2(FluctuateBoardShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
