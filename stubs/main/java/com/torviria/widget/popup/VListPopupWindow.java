// Stand-in for the vendor UI library's popup list (no registry serves it).
package com.torviria.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.torviria.core.utils.VPixelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListPopupWindow that lists item titles and reports the clicked position through its OnItemClickListener.
 */
public class VListPopupWindow extends ListPopupWindow {

    private final Context context;
    private ArrayAdapter<String> adapter;

    public VListPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /** Sets the items; a click reports the item's index in this list. */
    public void setItems(List<VListPopupItem> items) {
        List<String> titles = new ArrayList<>();
        for (VListPopupItem item : items) {
            titles.add(item.title);
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles);
        setAdapter(adapter);
    }

    /** Makes the popup modal and as wide as its widest item (at least 160 dp), not as its anchor. */
    public void fitWidthToItems() {
        setModal(true);
        int width = VPixelUtils.dp2Px(context, 160);
        if (adapter != null) {
            ViewGroup parent = new android.widget.FrameLayout(context);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, parent);
                item.measure(unspecified, unspecified);
                width = Math.max(width, item.getMeasuredWidth());
            }
        }
        setContentWidth(width);
    }
}
