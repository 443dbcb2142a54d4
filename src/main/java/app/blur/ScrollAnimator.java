package app.blur;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list's scroll position into the blur of the bars over it: the top bar blurs as content goes under it,
 * the bottom bar while content is left below. Each alpha runs from 0 to 1 over the threshold distance, and a pull
 * past the top (progress above 0) clears the top bar.
 */
public class ScrollAnimator {
    private RecyclerView attached;

    /**
     * Sends the alpha of each given bar: 0 at the edge, 1 once the content has moved threshold px past it.
     */
    static void dispatch(int fromTop, int toBottom, int threshold, View topView, View bottomView,
                         BlurProgressListener listener) {
        if (listener == null) {
            return;
        }
        if (topView != null) {
            listener.onTopBlurChanged(alpha(fromTop, threshold));
        }
        if (bottomView != null) {
            listener.onBottomBlurChanged(alpha(toBottom, threshold));
        }
    }

    /** 0 at the edge, 1 once distance reaches threshold. */
    private static float alpha(int distance, int threshold) {
        return Math.max(0f, Math.min(1f, distance / (float) Math.max(threshold, 1)));
    }

    static int defaultThreshold(View view) {
        return Math.round(12 * view.getResources().getDisplayMetrics().density);
    }

    private static int toBottom(RecyclerView view) {
        return view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()
                - view.computeVerticalScrollOffset();
    }

    /** Follows recyclerView from now on and sends its current state. */
    public void attach(RecyclerView recyclerView, View topView, View bottomView, BlurProgressListener listener) {
        attached = recyclerView;
        updateBlur(attached, topView, bottomView, listener);
    }

    /** The attached list's state while the layout around it is pulled by scrollY px (0 = at rest). */
    public void updateBlur(float scrollY, int bottomPadding, BlurProgressListener listener) {
        if (attached == null || listener == null) {
            return;
        }
        int threshold = defaultThreshold(attached);
        listener.onTopBlurChanged(alpha(attached.computeVerticalScrollOffset() - Math.round(scrollY), threshold));
        listener.onBottomBlurChanged(alpha(toBottom(attached) + bottomPadding, threshold));
    }

    /** The list's state, the bars blurring over padding + extraOffset px. */
    public void updateBlur(RecyclerView recyclerView, int padding, int extraOffset, View topView, View bottomView,
                           BlurProgressListener listener) {
        dispatch(recyclerView.computeVerticalScrollOffset(), toBottom(recyclerView), padding + extraOffset,
                topView, bottomView, listener);
    }

    /** As updateBlur, while the layout around the list is pulled by progress px. */
    public void updatePulledBlur(RecyclerView recyclerView, int padding, int extraOffset, View topView,
                                 View bottomView, float progress, BlurProgressListener listener) {
        dispatch(recyclerView.computeVerticalScrollOffset() - Math.round(progress), toBottom(recyclerView),
                padding + extraOffset, topView, bottomView, listener);
    }

    /** As updateBlur over the default distance. */
    public void updateBlur(RecyclerView recyclerView, View topView, View bottomView, BlurProgressListener listener) {
        updateBlur(recyclerView, defaultThreshold(recyclerView), 0, topView, bottomView, listener);
    }
}
