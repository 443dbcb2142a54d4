/*
 * Callback through which scroll blur calculations report new top and bottom blur fractions.
 */
package app.blur;

public interface BlurProgressListener {
    void onBottomBlurChanged(float percent);

    void onTopBlurChanged(float percent);
}
