/*
 * Static helper that sets a four-component float uniform by name, used by
 * BlurFilterShader.setGeometry for uRadius.
 */
package app.blur.shader;

import android.graphics.RuntimeShader;

public abstract class Float4UniformSetter {

    public static void setFloat4Uniform(RuntimeShader shader, String uniformName, float number1, float number2, float number3, float number4) {
        shader.setFloatUniform(uniformName, number1,number2,number3,number4);
    }
}
