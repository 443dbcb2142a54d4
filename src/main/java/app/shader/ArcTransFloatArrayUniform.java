/*
 * Writes a whole float array to a named ArcTransBoardShader uniform.
 */
package app.shader;

public abstract class ArcTransFloatArrayUniform {
    public static void applyFloatArray(ArcTransBoardShader shader, String name, float[] values) {
        shader.setFloatUniform(name, values);
    }
}
