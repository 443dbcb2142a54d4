/*
 * Sends a whole float array, such as uHumpX, to a WavesScanShader.
 */
package app.shader;

public abstract class WavesScanFloatArrayUniform {
    public static void applyFloatArray(WavesScanShader shader, String name, float[] values) {
        shader.setFloatUniform(name, values);
    }
}
