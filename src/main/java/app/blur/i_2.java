package app.blur;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * ScrollAnimator's rule for a NestedScrollView: the bars blur with the view's scroll position.
 */
public class i_2 {

    private static int toBottom(NestedScrollView view) {
        View child = view.getChildAt(0);
        return child == null ? 0 : child.getHeight() + view.getPaddingBottom() - view.getHeight() - view.getScrollY();
    }

    /** g: the view's state, the bars blurring over padding + extraOffset px. */
    public void g(NestedScrollView view, int padding, int extraOffset, View topView, View bottomView,
                  BlurProgressListener listener) {
        ScrollAnimator.dispatch(view.getScrollY(), toBottom(view), padding + extraOffset, topView, bottomView,
                listener);
    }

    /** f: as g, while the layout around the view is pulled by progress px. */
    public void f(NestedScrollView view, int padding, int extraOffset, View topView, View bottomView,
                  float progress, BlurProgressListener listener) {
        ScrollAnimator.dispatch(view.getScrollY() - Math.round(progress), toBottom(view), padding + extraOffset,
                topView, bottomView, listener);
    }

    /** h: as g over the default distance. */
    public void h(NestedScrollView view, View topView, View bottomView, BlurProgressListener listener) {
        g(view, ScrollAnimator.defaultThreshold(view), 0, topView, bottomView, listener);
    }
}
