/*
 * Writes one named float uniform, such as uAlpha, to a WavesScanShader.
 */
package app.shader;

public abstract class WavesScanFloatUniform {
    public static void applyFloat(WavesScanShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
