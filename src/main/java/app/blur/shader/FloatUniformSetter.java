/*
 * Static helper that sets one float uniform by name, used for saturation, width and height.
 */
package app.blur.shader;

import android.graphics.RuntimeShader;

public abstract class FloatUniformSetter {

    public static void setFloatUniform(RuntimeShader shader, String uniformName, float number) {
        shader.setFloatUniform(uniformName, number);
    }
}
