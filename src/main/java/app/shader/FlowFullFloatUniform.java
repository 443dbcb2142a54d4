/*
 * Writes one named float uniform, such as uAlpha, to a FlowFullShader.
 */
package app.shader;

public abstract class FlowFullFloatUniform {
    public static void applyFloat(FlowFullShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
