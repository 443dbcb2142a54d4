/*
 * Four float insets, set per side or all to one value; the fields are public and stay mutable
 * after construction.
 */
package app.blur;

public class Margins {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public Margins(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Margins(float margin) {
        this.right = margin;
        this.bottom = margin;
        this.top = margin;
        this.left = margin;
    }
}
