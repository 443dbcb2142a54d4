/*
 * Writes four floats at once to a named GenericShader uniform.
 */
package app.shader;

public abstract class GenericFloat4Uniform {
    public static void applyFloat4(GenericShader shader, String name, float x, float y, float z, float w) {
        shader.setFloatUniform(name, x, y, z, w);
    }
}
