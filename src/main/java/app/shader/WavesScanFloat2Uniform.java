/*
 * Writes a named two-float uniform, such as uSize, to a WavesScanShader.
 */
package app.shader;

public abstract class WavesScanFloat2Uniform {
    public static void applyFloat2(WavesScanShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
