package app.blur;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * ScrollAnimator's rule for a NestedScrollView: the bars blur with the view's scroll position.
 */
public class NestedScrollAnimator {

    private static int toBottom(NestedScrollView view) {
        View child = view.getChildAt(0);
        return child == null ? 0 : child.getHeight() + view.getPaddingBottom() - view.getHeight() - view.getScrollY();
    }

    /** The view's state, the bars blurring over padding + extraOffset px. */
    public void updateBlur(NestedScrollView view, int padding, int extraOffset, View topView, View bottomView,
                           BlurProgressListener listener) {
        ScrollAnimator.dispatch(view.getScrollY(), toBottom(view), padding + extraOffset, topView, bottomView,
                listener);
    }

    /** As updateBlur, while the layout around the view is pulled by progress px. */
    public void updatePulledBlur(NestedScrollView view, int padding, int extraOffset, View topView, View bottomView,
                                 float progress, BlurProgressListener listener) {
        ScrollAnimator.dispatch(view.getScrollY() - Math.round(progress), toBottom(view), padding + extraOffset,
                topView, bottomView, listener);
    }

    /** As updateBlur over the default distance. */
    public void updateBlur(NestedScrollView view, View topView, View bottomView, BlurProgressListener listener) {
        updateBlur(view, ScrollAnimator.defaultThreshold(view), 0, topView, bottomView, listener);
    }
}
