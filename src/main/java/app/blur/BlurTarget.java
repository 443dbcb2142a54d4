/*
 * Contract for a component that binds top, bottom and return views to blur, then receives
 * visibility and scroll events; only attachBlur must be implemented, the other methods default to
 * doing nothing and getMode to 0.
 */
package app.blur;

import android.view.View;

public interface BlurTarget {
    void attachBlur(View topView, View bottomView, View returnView, BlurProgressListener listener);

    default void onVisibilityChanged(boolean isFullVisible) {
    }

    default void onScrolled(View recyclerView, int dx, int dy, View topView, View bottomView, float progress, BlurProgressListener listener) {
    }

    default void onScrollStopped(View recyclerView, int dx, int dy, View topView, View bottomView, BlurProgressListener listener) {
    }

    default int getMode() {
        return 0;
    }
}
