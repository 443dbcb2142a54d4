/*
 * Writes a named two-float uniform to an ArcTransBoardShader in one call.
 */
package app.shader;

public abstract class ArcTransFloat2Uniform {
    public static void applyFloat2(ArcTransBoardShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
