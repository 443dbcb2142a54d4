/*
 * Sends a whole float array, such as ball colors, to a BaseColorPlateShader.
 */
package app.shader;

public abstract class BaseColorFloatArrayUniform {
    public static void applyFloatArray(BaseColorPlateShader shader, String name, float[] values) {
        shader.setFloatUniform(name, values);
    }
}
