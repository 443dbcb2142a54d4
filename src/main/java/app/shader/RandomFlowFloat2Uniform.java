/*
 * Writes a named two-float uniform, such as uDifCP1, to a RandomFlowShader.
 */
package app.shader;

public abstract class RandomFlowFloat2Uniform {
    public static void applyFloat2(RandomFlowShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
