/*
 * Writes a named two-float uniform, like uViewSize, to a BaseColorPlateShader.
 */
package app.shader;

public abstract class BaseColorFloat2Uniform {
    public static void applyFloat2(BaseColorPlateShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
