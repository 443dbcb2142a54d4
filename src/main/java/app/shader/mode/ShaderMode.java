/*
 * Defines a fixed set of five modes, each with an int value and enabled and tinted flags. The
 * constructor is protected, so instances come from these constants or from subclasses.
 */
package app.shader.mode;

public class ShaderMode {
    public final int value;
    public final boolean enabled, tinted;

    protected ShaderMode(int value, boolean enabled, boolean tinted) {
        this.value = value;
        this.enabled = enabled;
        this.tinted = tinted;
    }

    /**
     * MODE_ONE is the only tinted mode and MODE_TWO the only disabled one.
     */
    public static final ShaderMode MODE_ZERO = new ShaderMode(0, true, false);
    public static final ShaderMode MODE_ONE = new ShaderMode(1, true, true);
    public static final ShaderMode MODE_TWO = new ShaderMode(2, false, false);

    public static final ShaderMode MODE_THREE = new ShaderMode(3, true, false);
    public static final ShaderMode MODE_FOUR = new ShaderMode(4, true, false);

    /**
     * Ordered so that MODES[i].value equals i, which lets a value be used directly as an index.
     */
    public static final ShaderMode[] MODES = {MODE_ZERO, MODE_ONE, MODE_TWO, MODE_THREE, MODE_FOUR};
}
