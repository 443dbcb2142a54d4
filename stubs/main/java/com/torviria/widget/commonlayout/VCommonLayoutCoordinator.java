// Stand-in for the vendor UI library's page scaffold (no registry serves it).
package com.torviria.widget.commonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;

/**
 * A vertical layout of an app bar holding the page's toolbar over the content; the toolbar's divider and background
 * follow the bound scroll view.
 */
public class VCommonLayoutCoordinator extends LinearLayout {

    private View scrollChild;

    public VCommonLayoutCoordinator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The first VAppBarLayout in this layout, or null. */
    public VAppBarLayout getAppBarLayout() {
        return find(this, VAppBarLayout.class);
    }

    /** The first VToolbar in this layout (in the app's layouts, the VivoTitleView of the app bar), or null. */
    public VToolbar getVToolbar() {
        return find(this, VToolbar.class);
    }

    /** The bar at the top that content scrolls against: the toolbar. */
    public View getTargetTopBarView() {
        return getVToolbar();
    }

    /**
     * Binds the page's refresh layout and its scrolling view. Once the view is scrolled away from its top the
     * toolbar shows its divider and an opaque background; at the top both fade out.
     */
    public void bindScrollView(View refreshLayout, View scrollChild) {
        this.scrollChild = scrollChild;
        if (scrollChild != null) {
            scrollChild.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateToolbarForScroll();
                }
            });
        }
        updateToolbarForScroll();
    }

    /** Applies the bound view's scroll state to the toolbar again (e.g. on resume). */
    public void updateToolbarForScroll() {
        VToolbar toolbar = getVToolbar();
        if (toolbar != null && scrollChild != null) {
            float alpha = scrollChild.canScrollVertically(-1) ? 1f : 0f;
            toolbar.setTitleDividerAlpha(alpha);
            toolbar.setVToolbarBlureAlpha(alpha);
        }
    }

    /** Whether a drag on the app bar collapses it; this stand-in's app bar does not collapse. */
    public void setAppbarLayoutBehaviorInterceptTouchEvent(boolean intercept) {
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
