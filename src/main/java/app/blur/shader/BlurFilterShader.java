/*
 * Wraps an Android RuntimeShader whose source text is read from a raw resource and handed to c_2.a
 * after k_2.a() runs. Once the shader exists, initUniforms writes uType 2 and uSaturation 0.
 * setLayers and setGeometry then push per-layer colour, fusion and opacity, and the size, into the
 * shader through the small static setter classes. applyToView is separate from the shader: it
 * passes the global BlurConfig values to a method named setMaterialCustomized on the view, found
 * by reflection.
 */
package app.blur.shader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RuntimeShader;
import android.view.View;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.c_2;
import com.torviria.core.utils.k_2;
import com.torviria.widget.button.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class BlurFilterShader {

    private final RuntimeShader shader;

    /**
     * Divides each channel by 255 to map the 0–255 range onto 0–1, so {255, 128, 0} becomes {1.0,
     * about 0.502, 0.0}; the array needs at least three entries.
     */
    private static float[] toNormalizedRgb(int[] rgb) {
        return new float[] { rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f };
    }

    private static String loadShaderSource(Context context) {
        return readRawResource(context, R.raw.blur_filter_shader_radius);
    }

    private void initUniforms() {
        IntUniformSetter.setIntUniform(shader, "uType", 2);
        FloatUniformSetter.setFloatUniform(shader, "uSaturation", 0.0f);
    }

    /**
     * Sizes one buffer from available(), reads into it and decodes it as UTF-8; on any exception
     * it prints the stack trace and returns an empty string.
     */
    private static String readRawResource(Context context, int resId) {
        try {
            InputStream is = context.getResources().openRawResource(resId);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Throws unless a global BlurConfig has been set, and needs at least three layers in it;
     * Color.rgb packs each layer's 0–255 channels into one opaque colour int.
     */
    public void applyToView(View view) throws Exception {
        BlurConfig config = BlurConfig.getInstance();
        if (config == null) {
            throw new Exception("Must initialize global config first!");
        }

        ShaderLayer l0 = config.layers[0];
        ShaderLayer l1 = config.layers[1];
        ShaderLayer l2 = config.layers[2];

        // The 13 arguments follow the target method's parameter order: grain, bias, then a colour,
        // opacity and fusion for each of the three layers, then scale and mode.
        VReflectionUtils.invokeMethodAll(
            view,
            "setMaterialCustomized",
            new Object[] {
                config.grain,
                config.bias,
                Color.rgb(l0.getColor()[0], l0.getColor()[1], l0.getColor()[2]),
                l0.getOpacity(),
                l0.getFusion(),
                Color.rgb(l1.getColor()[0], l1.getColor()[1], l1.getColor()[2]),
                l1.getOpacity(),
                l1.getFusion(),
                Color.rgb(l2.getColor()[0], l2.getColor()[1], l2.getColor()[2]),
                l2.getOpacity(),
                l2.getFusion(),
                config.scale,
                config.mode
            }
        );
    }

    /**
     * The shader must be assigned before initUniforms runs, because that method writes uniforms
     * into it.
     */
    public BlurFilterShader(Context context) {
        k_2.a();
        String source = loadShaderSource(context);
        shader = c_2.a(source);
        initUniforms();
    }

    public RuntimeShader getShader() {
        return shader;
    }

    /**
     * Needs exactly five ShaderLayer items; any other size logs an error and returns without
     * touching the shader. Each colour goes to uCustomMask1 through uCustomMask5 in normalized
     * form, and fusion and opacity are collected into five-element arrays that are set after the
     * loop.
     */
    public void setLayers(List layers) {
        int[] fusions = new int[5];
        float[] opacities = new float[5];

        if (layers.size() != 5) {
            VLogUtils.e("FifthFilterShader", "Set params size not match agsl!", new Exception());
            return;
        }

        for (int i = 0; i < layers.size(); ++i) {
            ShaderLayer l = (ShaderLayer) layers.get(i);
            fusions[i] = l.getFusion();
            opacities[i] = l.getOpacity();
            FloatArrayUniformSetter.setFloatArrayUniform(shader, "uCustomMask" + (i + 1), toNormalizedRgb(l.getColor()));
        }

        IntArrayUniformSetter.setIntArrayUniform(shader, "uCustomFusion", fusions);
        FloatArrayUniformSetter.setFloatArrayUniform(shader, "uCustomOpacity", opacities);
    }

    public void setGeometry(float radius, float width, float height) {
        // The same radius fills all four components of uRadius.
        Float4UniformSetter.setFloat4Uniform(shader, "uRadius", radius, radius, radius, radius);
        FloatUniformSetter.setFloatUniform(shader, "uWidth", width);
        FloatUniformSetter.setFloatUniform(shader, "uHeight", height);
    }
}
