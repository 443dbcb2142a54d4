/*
 * Writes one named int uniform, like uActualBallNum, to a BaseColorPlateShader.
 */
package app.shader;

public abstract class BaseColorIntUniform {
    public static void applyInt(BaseColorPlateShader shader, String name, int value) {
        shader.setIntUniform(name, value);
    }
}
