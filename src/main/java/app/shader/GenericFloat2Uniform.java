/*
 * Writes a named two-float uniform to a GenericShader in one call.
 */
package app.shader;

public abstract class GenericFloat2Uniform {
    public static void applyFloat2(GenericShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
