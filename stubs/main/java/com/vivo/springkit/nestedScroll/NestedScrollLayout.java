// Stand-in for the vendor spring library's over-scroll container (no registry serves it).
package com.vivo.springkit.nestedScroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nestedscroll.NestedScrollListener;

/**
 * A FrameLayout whose scrolling descendant can be dragged past its edge and springs back, reporting both to a
 * listener.
 */
public class NestedScrollLayout extends FrameLayout {

    /** The share of an over-scrolling drag that moves the content. */
    private static final float DRAG_RESISTANCE = 0.5f;

    private NestedScrollListener nestedListener;
    private View pulledChild;
    private float overScroll;
    private ValueAnimator springBack;

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedListener(NestedScrollListener listener) {
        nestedListener = listener;
    }

    /** The bottom padding of the first child, 0 without one. */
    public int getChildBottomPadding() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getPaddingBottom();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        if (springBack != null) {
            springBack.cancel();
        }
        pulledChild = child;
        if (nestedListener != null) {
            nestedListener.onScrollStart();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While the content is pulled past an edge, a drag back first takes the pull in.
        if (overScroll > 0 && dy > 0 || overScroll < 0 && dy < 0) {
            float next = overScroll - dy * DRAG_RESISTANCE;
            setOverScroll(Math.signum(next) == Math.signum(overScroll) ? next : 0f);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyConsumed != 0 && nestedListener != null) {
            int y = target.getScrollY();
            nestedListener.onChildScroll(target, target.getScrollX(), y, target.getScrollX(), y - dyConsumed);
        }
        if (dyUnconsumed != 0) {
            setOverScroll(overScroll - dyUnconsumed * DRAG_RESISTANCE);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (nestedListener != null) {
            nestedListener.onFlingStart();
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        springBack = ValueAnimator.ofFloat(overScroll, 0f).setDuration(overScroll == 0f ? 0 : 250);
        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOverScroll((float) animation.getAnimatedValue());
            }
        });
        springBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (nestedListener != null) {
                    nestedListener.onScrollEnd();
                }
            }
        });
        springBack.start();
    }

    private void setOverScroll(float value) {
        overScroll = value;
        if (pulledChild != null) {
            pulledChild.setTranslationY(value);
        }
        if (nestedListener != null) {
            nestedListener.onScrollChanged(value);
        }
    }
}
