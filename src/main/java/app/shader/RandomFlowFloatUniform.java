/*
 * Writes one named float uniform, such as uWavePos, to a RandomFlowShader.
 */
package app.shader;

public abstract class RandomFlowFloatUniform {
    public static void applyFloat(RandomFlowShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
