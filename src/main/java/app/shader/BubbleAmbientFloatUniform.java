/*
 * Writes one named float uniform, such as uAlpha, to a BubbleAmbientShader.
 */
package app.shader;

public abstract class BubbleAmbientFloatUniform {
    public static void applyFloat(BubbleAmbientShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
