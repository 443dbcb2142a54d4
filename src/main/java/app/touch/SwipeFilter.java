/*
 * The fields are public and read on every call, so a caller can swap origin, delegate or enabled
 * between checks.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import refresh.ViewPredicate;

import scroll.TouchGeometry;

/**
 * 优先交给 delegate 判断；未设置 delegate 时，根据触点位置判断视图能否滚动。
 */
public class SwipeFilter implements ViewPredicate {

    public PointF origin;
    /**
     * When set, it answers both directions, and origin and enabled go unused.
     */
    public ViewPredicate delegate;
    /**
     * Only canScrollDown passes this flag on; canScrollUp ignores it.
     */
    public boolean enabled = true;

    @Override
    public boolean canScrollUp(View target) {
        if (delegate != null) {
            return delegate.canScrollUp(target);
        }
        return TouchGeometry.canScrollUp(target, this.origin);
    }

    @Override
    public boolean canScrollDown(View target) {
        if (delegate != null) {
            return delegate.canScrollDown(target);
        }
        return TouchGeometry.canScrollDown(target, this.origin, enabled);
    }
}
