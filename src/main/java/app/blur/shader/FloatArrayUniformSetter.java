/*
 * Static helper that passes a whole float array to a named RuntimeShader uniform, such as the
 * normalized mask colours.
 */
package app.blur.shader;

import android.graphics.RuntimeShader;

public abstract class FloatArrayUniformSetter {

    public static void setFloatArrayUniform(RuntimeShader shader, String uniformName, float[] number) {
        shader.setFloatUniform(uniformName, number);
    }
}
