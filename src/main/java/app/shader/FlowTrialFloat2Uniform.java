/*
 * Writes a named two-float uniform, such as uHorCP1, to a FlowTrialShader.
 */
package app.shader;

public abstract class FlowTrialFloat2Uniform {
    public static void applyFloat2(FlowTrialShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
