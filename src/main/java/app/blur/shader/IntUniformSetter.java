/*
 * Static helper that sets a single int uniform by name, used when BlurFilterShader initializes
 * uType.
 */
package app.blur.shader;

import android.graphics.RuntimeShader;

public abstract class IntUniformSetter {

    public static void setIntUniform(RuntimeShader shader, String uniformName, int number) {
        shader.setIntUniform(uniformName, number);
    }
}
