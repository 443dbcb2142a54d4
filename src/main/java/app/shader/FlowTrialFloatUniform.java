/*
 * Writes one named float uniform, such as uPos, to a FlowTrialShader.
 */
package app.shader;

public abstract class FlowTrialFloatUniform {
    public static void applyFloat(FlowTrialShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
