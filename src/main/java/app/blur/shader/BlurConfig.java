/*
 * Holds blur material settings shared through one static instance, which callers must set with
 * setInstance before BlurFilterShader.applyToView reads it.
 */
package app.blur.shader;

import java.util.List;

public class BlurConfig {
    private static BlurConfig instance = null;

    public static BlurConfig getInstance() {
        return instance;
    }

    public static void setInstance(BlurConfig instance) {
        BlurConfig.instance = instance;
    }

    public List items;

    public ShaderLayer[] layers;

    public float grain = 0.04f;

    public float bias = 0.0f;

    public float scale = 1.0f;

    public int mode = 0;

    /**
     * Three layers are created because applyToView reads indices 0 to 2; each starts white (255,
     * 255, 255) with fusion 0 and opacity 0.
     */
    public BlurConfig() {
        layers = new ShaderLayer[] {
            new ShaderLayer(0, new int[] { 255, 255, 255 }, 0.0f),
            new ShaderLayer(0, new int[] { 255, 255, 255 }, 0.0f),
            new ShaderLayer(0, new int[] { 255, 255, 255 }, 0.0f)
        };
    }
}
