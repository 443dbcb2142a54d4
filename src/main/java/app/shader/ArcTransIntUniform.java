/*
 * Writes a named int uniform, such as isArcMoving, to an ArcTransBoardShader.
 */
package app.shader;

public abstract class ArcTransIntUniform {
    public static void applyInt(ArcTransBoardShader shader, String name, int value) {
        shader.setIntUniform(name, value);
    }
}
