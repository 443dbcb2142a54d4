/*
 * Static helper writing one named float uniform on a GenericShader.
 */
package app.shader;

public abstract class GenericFloatUniform {
    public static void applyFloat(GenericShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
