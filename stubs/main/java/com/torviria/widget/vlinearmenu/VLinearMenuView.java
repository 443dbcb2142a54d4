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

    private final List<VLinearMenuItem> items = new ArrayList<>();
    private OnMenuItemClickListener listener;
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

    /** Item click listener: it gets the id of the clicked (enabled) item. */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int id);
    }

    /** Starts a new menu with no items. */
    public void clearMenu() {
        items.clear();
        removeAllViews();
    }

    /** Adds an item; showMenuItems() shows it. */
    public void addMenuItem(VLinearMenuItem item) {
        items.add(item);
    }

    /** Sets the item click listener. */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** The items, in the order they were added. */
    public List<VLinearMenuItem> getListMenuNew() {
        return items;
    }

    /** Lays out the items (up to the maximum) as equal-width icon-over-title buttons. */
    public void showMenuItems() {
        removeAllViews();
        for (int i = 0; i < items.size() && i < maxItems; i++) {
            final VLinearMenuItem item = items.get(i);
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
                        listener.onMenuItemClick(item.id);
                    }
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            item.view = itemView;
            item.setEnabled(item.enabled);
        }
    }

    /** Whether items show their icon (takes effect at showMenuItems()). */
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

    /** The most items that showMenuItems() shows. */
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
