/*
 * Builds a list popup from an array of strings, anchors it to a view, and shows it at once.
 * showPopupWindow only logs and then passes the same arguments to buildAndShowPopup in a different
 * order. Item clicks go to the caller's listener before the popup closes itself. The popup is
 * returned already showing, so the caller can keep it and dismiss it later.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.popup.VListPopupItem;

import java.util.ArrayList;
import java.util.List;

public abstract class PopWindowUtils {

    /**
     * Converted from 65 dp to pixels once, when the class loads, so later changes in display
     * density are not reflected.
     */
    private static int itemHeight = ScreenUtils.dpToPx(65);
    private static LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            itemHeight);

    /**
     * Same parameters as buildAndShowPopup, with the listener and the item array swapped.
     */
    public static VListPopupWindow showPopupWindow(Context context, View anchorView, String[] menuItems, AdapterView.OnItemClickListener onMenuItemClick){
        LogUtils.logInfo("PopWindowUtils", "[showPopupWindow]");
        return buildAndShowPopup(context, anchorView, onMenuItemClick, menuItems);
    }
    public static VListPopupWindow buildAndShowPopup(Context context, View anchorView,
            AdapterView.OnItemClickListener onMenuItemClick, String[] menuItems) {
        VListPopupWindow popup = new VListPopupWindow(context);

        List arrayItemList = new ArrayList<>();
        // menuItems must not be null, because reading its length would throw a
        // NullPointerException. An empty array produces a popup with no items.
        for (int i = 0; i < menuItems.length; i++) {
            String menuItem = VCollectionUtils.getItem(menuItems, i);
            arrayItemList.add(new VListPopupItem(menuItem));
        }

        popup.setItems(arrayItemList);
        popup.setVerticalOffset(0);
        popup.setAnchorView(anchorView);
        popup.fitWidthToItems();

        // Forward the click to the caller, then close the popup
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // If the caller's listener throws, the dismiss call below it never runs and the
                // popup stays open.
                onMenuItemClick.onItemClick(adapterView, view, position, l);
                popup.dismiss();
            }
        });

        // The popup is fully configured with items, offset, anchor and width before it is shown.
        popup.show();
        return popup;
    }
}
