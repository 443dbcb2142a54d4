/*
 * Shows a set of tappable items, each with an icon and a title, built from MarkupItem holders and
 * spread evenly across itemRoot. setMarkupItems replaces the whole set, getItemView returns one
 * item by position, and setVisibilityAnim shows or hides the view with enter and exit animations.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.DrawableHelper;
import com.vivo.smartremote.utils.TextStyler;

import java.util.ArrayList;
import java.util.List;

public class VivoEditMarkupView extends RelativeLayout {

    private Context context;
    private LinearLayout itemRoot;


    public VivoEditMarkupView(Context context) {
        this(context, null);
    }

    public VivoEditMarkupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.funtouch_edit_markupview_layout, this);
        itemRoot = findViewById(R.id.item_root);
    }

    /**
     * Positions follow the order the items were passed to setMarkupItems. getChildAt itself yields
     * null for an index equal to or beyond the child count.
     */
    public View getItemView(int index) {
        if (itemRoot.getChildCount() < index) {
            return null;
        }
        return itemRoot.getChildAt(index);
    }

    public void setMarkupItems(MarkupItem... markupItems) {
        // Null or empty input leaves the current items in place rather than clearing them.
        if (markupItems == null || markupItems.length == 0) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Old items are removed before new ones are inflated, so each call replaces the set rather
        // than appending to it.
        itemRoot.removeAllViewsInLayout();
        ShadowFrameLayout shadowFrameLayout = findViewById(R.id.ir_item_root_view);
        shadowFrameLayout.setShadowRound(16);
        for (MarkupItem markupItem : markupItems) {
            View itemView = layoutInflater.inflate(R.layout.funtouch_edit_markupview_item, null);
            TextView titleTv = itemView.findViewById(R.id.markup_title_view);
            titleTv.setText(markupItem.title);
            TextView iconTv = (TextView) itemView.findViewById(R.id.markup_icon_view);
            iconTv.setBackground(DrawableHelper.createIconDrawable(context, markupItem.iconRes, R.color.title_selector_color));
            // The listener is attached to the whole item view, so a tap on either the title or the
            // icon triggers it.
            itemView.setOnClickListener(markupItem.clickListener);
            // Every item gets weight 1, so the items split itemRoot's space equally; with four
            // items, each gets a quarter.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            itemRoot.addView(itemView, itemParams);
            List<TextView> targetTvs = new ArrayList<>();
            targetTvs.add(titleTv);
            targetTvs.add(iconTv);
            TextStyler.applyStyle(getContext(), targetTvs, 4);
        }
    }

    public void setVisibilityAnim(int visibility) {
        // A call that asks for the current visibility does nothing, so a running animation is not
        // restarted.
        if (visibility == this.getVisibility()) {
            return;
        }
        if (visibility == VISIBLE) {
            // The view must be visible before the enter animation starts, or the animation would
            // not be drawn.
            super.setVisibility(visibility);
            Animation startAnim = AnimationUtils.loadAnimation(getContext(), R.anim.funtouch_markupview_enter_anim);
            startAnimation(startAnim);
        } else {
            Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.funtouch_markupview_exit_anim);
            startAnimation(exitAnim);
            // The view stays visible while the exit animation runs and becomes GONE only when it
            // ends. Any non-VISIBLE request, INVISIBLE included, therefore ends as GONE.
            exitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Plain holder read by setMarkupItems; iconRes is a resource id passed to DrawableHelper
     * together with the title color.
     */
    public static class MarkupItem {
        public String title;
        public int iconRes;
        public View.OnClickListener clickListener;
    }

}
