/*
 * Static helper that sets an int-array uniform by name; BlurFilterShader uses it for the five
 * fusion values.
 */
package app.blur.shader;

import android.graphics.RuntimeShader;

public abstract class IntArrayUniformSetter {

    public static void setIntArrayUniform(RuntimeShader shader, String uniformName, int[] number) {
        shader.setIntUniform(uniformName, number);
    }
}
