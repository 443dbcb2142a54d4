/*
 * Static helper that writes a named float uniform to an AlphaGradientShader.
 */
package app.shader;

public abstract class AlphaGradientFloatUniform {
    public static void applyFloat(AlphaGradientShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
