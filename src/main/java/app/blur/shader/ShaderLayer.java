/*
 * Holds one blend layer: a fusion int, an RGB triple on a 0–255 scale and an opacity, which
 * BlurFilterShader reads for uniforms and view parameters. The colour array is stored by
 * reference, and colour is the only field with a setter.
 */
package app.blur.shader;

public class ShaderLayer {
    private int fusion;
    private int[] color;
    private float opacity;

    public ShaderLayer(int fusion, int[] color, float opacity) {
        this.fusion = fusion;
        this.color = color;
        this.opacity = opacity;
    }

    public int getFusion() {
        return fusion;
    }

    public int[] getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setColor(int[] color) {
        this.color = color;
    }
}
