/*
 * Writes a named two-float uniform, such as size, to a BubbleAmbientShader.
 */
package app.shader;

public abstract class BubbleAmbientFloat2Uniform {
    public static void applyFloat2(BubbleAmbientShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
