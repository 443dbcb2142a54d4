/*
 * Writes one named float uniform, like uSaturation, to a BaseColorPlateShader.
 */
package app.shader;

public abstract class BaseColorFloatUniform {
    public static void applyFloat(BaseColorPlateShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
