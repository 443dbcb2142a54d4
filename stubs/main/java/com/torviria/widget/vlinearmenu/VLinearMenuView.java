// Stand-in for the vendor UI library's bottom menu bar (no registry serves it).
package com.torviria.widget.vlinearmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of items, each an icon over a title; a click on an enabled item reaches the listener with the item's id.
 */
public class VLinearMenuView extends LinearLayout {

    private final List<a_2> items = new ArrayList<>();
    private k_2 listener;
    private boolean showItemIcon = true;
    private int maxItems = Integer.MAX_VALUE;

    public VLinearMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        int padding = VPixelUtils.dp2Px(context, 8);
        setPadding(padding, padding, padding, padding);
    }

    /** Item click listener: c gets the id of the clicked (enabled) item. */
    public interface k_2 {
        void c(int id);
    }

    /** F0: starts a new menu with no items. */
    public void F0() {
        items.clear();
        removeAllViews();
    }

    /** W: adds an item; h0() shows it. */
    public void W(a_2 item) {
        items.add(item);
    }

    /** J0: sets the item click listener. */
    public void J0(k_2 listener) {
        this.listener = listener;
    }

    /** The items, in the order they were added. */
    public List<a_2> getListMenuNew() {
        return items;
    }

    /** h0: lays out the items (up to the maximum) as equal-width icon-over-title buttons. */
    public void h0() {
        removeAllViews();
        for (int i = 0; i < items.size() && i < maxItems; i++) {
            final a_2 item = items.get(i);
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            if (showItemIcon && item.icon != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.icon);
                int size = VPixelUtils.dp2Px(getContext(), 24);
                itemView.addView(icon, new LayoutParams(size, size));
            }
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            itemView.addView(title);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && item.enabled) {
                        listener.c(item.id);
                    }
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            item.view = itemView;
            item.w(item.enabled);
        }
    }

    /** Whether items show their icon (takes effect at h0()). */
    public void setShowPopItemIcon(boolean show) {
        showItemIcon = show;
    }

    /** Sets the selected (highlighted) state of the bar and its items. */
    public void setSeletedState(boolean selected) {
        setSelected(selected);
    }

    /** A vendor display mode; this stand-in has one layout only. */
    public void setMode(int mode) {
    }

    /** The most items that h0() shows. */
    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    /** The end colour of the vendor's dim layer over the content; this stand-in draws no dim layer. */
    public void setDimLayerEndColor(int color) {
    }

    /** A vendor menu type; this stand-in has one type only. */
    public void setLinearMenuType(int type) {
    }
}
