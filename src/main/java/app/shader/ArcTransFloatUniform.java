/*
 * Static helper writing one named float uniform on an ArcTransBoardShader.
 */
package app.shader;

public abstract class ArcTransFloatUniform {
    public static void applyFloat(ArcTransBoardShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
