/*
 * Configures a toolbar's look in its constructor, then routes each toolbar click hook it sets up
 * to one TitleActionListener: the navigation icon, the left button, the right button and the menu
 * items built by setMenuItems. setMenuItems turns a list of MenuItemInfo into menu icons and
 * attaches their talkback text by index. It keeps a copy of the list plus the returned icon ids,
 * so a repeat call with an equal list skips the rebuild. The forwarding handlers call the listener
 * directly, so setOnClickListener is expected to run before any of those clicks arrive.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.smartremote.utils.AccessibilityUtils;
import com.vivo.smartremote.utils.CollectionUtils;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.vhome.ir.model.MenuItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VivoTitleView extends VToolbar {

    /**
     * Copy of the last non-empty list passed to setMenuItems, which the next call compares
     * against; it is null after an empty call.
     */
    private List menuItems;

    /**
     * Menu item ids returned by addMenuItems for the stored list, in the same order as its items;
     * handed back unchanged when setMenuItems gets an equal list.
     */
    private List menuIconList;

    /**
     * Receives every forwarded click; set through setOnClickListener(TitleActionListener).
     */
    private TitleActionListener titleActionListener = null;

    /**
     * Style flags are set first, then talkback focus is disabled on the toolbar itself, then the
     * click hooks are installed.
     */
    public VivoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHighlightVisibility(false);
        setVendorStyleEnabled(false);
        setEditMode(false);
        setFollowSystemColor(true);
        setHeadingLevel(2);
        initAccessibility();
        initTitleListeners();
    }

    private void initTitleListeners() {
        // The title, center title and logo click handlers do nothing, and the long-click and touch
        // handlers return false, so those events are not consumed here.
        setOnTitleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        setOnTitleLongClick(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        setOnTitleTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The navigation icon goes to onBackClick, the left button to onLeftClick (back unless overridden).
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                titleActionListener.onBackClick();
            }
        });

        setLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                titleActionListener.onLeftClick();
            }
        });

        setCenterTitleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        setOnCenterTitleLongClick(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        setOnCenterTitleTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The right button takes the same path as a single menu icon: onRightClickEdit, which by
        // default falls back to onRightClick.
        setRightButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logLongInfo("VivoTitleView", "onRightClick, RightButtonClickListener");
                titleActionListener.onRightClickEdit();
            }
        });
        setLogoViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
    }

    /** 初始化无障碍属性 */
    private void initAccessibility() {
        AccessibilityUtils.disableTalkbackFocus(this);
    }

    /**
     * Returns the menu item ids in the order of menuItems, the cached ids when the list equals the
     * stored one, or null for a null or empty list; the empty case only forgets the stored list.
     */
    public List setMenuItems(List menuItems) {
        if (CollectionUtils.isEmpty(menuItems)) {
            this.menuItems = null;
            return null;
        }

        // List equality compares element by element, so a different list object holding equal
        // MenuItemInfo values reuses the existing menu.
        if (Objects.equals(menuItems, this.menuItems)) {
            LogUtils.logLongInfo("VivoTitleView", "setMenuItems eq");
            return menuIconList;
        }

        // Both the old menu entries and their views are dropped first, so the menu holds only this
        // call's icons.
        clearMenu();
        removeMenuViews();
        ArrayList icons = new ArrayList();
        for (int i = 0; i < menuItems.size(); i++) {
            icons.add(Integer.valueOf(((MenuItemInfo) menuItems.get(i)).getIconRes()));
        }

        ArrayList iconList = addMenuItems(icons, false);
        menuIconList = iconList;
        // Pairs ids and items by index, which relies on addMenuItems returning one id per icon in
        // input order; the double-click talkback hint is set only when that string is non-empty.
        for (int i = 0; i < iconList.size(); i++) {
            setMenuItemContentDescription((Integer) iconList.get(i),
                    ((MenuItemInfo) menuItems.get(i)).getTalkbackString());
            String clickTalkbackStr = ((MenuItemInfo) menuItems.get(i)).getTalkbackDoubleClickString();
            if (!TextUtils.isEmpty(clickTalkbackStr)) {
                AccessibilityUtils.setAccessibilityClick(getMenuView((Integer) iconList.get(i)),
                        clickTalkbackStr);
            }
        }

        // Stores a copy so later edits to the caller's list do not change what the equality check
        // above compares against.
        this.menuItems = new ArrayList(menuItems);

        setMenuItemClickListener(
                new VToolbarInternal.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        LogUtils.logLongInfo("VivoTitleView", "onRightClick, onMenuItemClick");
                        final int id = item.getItemId();
                        // The last menu item is always the right action
                        if (!CollectionUtils.isEmpty(iconList)) {
                            // Three or more icons: ids at index 0, 1 and 2 map to third, right and
                            // right-edit clicks, and ids past index 2 trigger nothing. Two icons:
                            // index 0 is right, any other id is right-edit. One icon: every click
                            // is right-edit, like the right button.
                            if (iconList.size() > 2) {
                                if (id == (int) iconList.get(0)) {
                                    titleActionListener.onThirdRightClick();
                                } else if (id == (int) iconList.get(1)) {
                                    titleActionListener.onRightClick();
                                } else if (id == (int) iconList.get(2)) {
                                    titleActionListener.onRightClickEdit();
                                }
                            } else if (iconList.size() > 1) {
                                if (id == (int) iconList.get(0)) {
                                    titleActionListener.onRightClick();
                                } else {
                                    titleActionListener.onRightClickEdit();
                                }
                            } else {
                                titleActionListener.onRightClickEdit();
                            }
                        }
                        return false;
                    }
                });
        // Refreshes the menu views once the ids, descriptions and click listener are all in place.
        refreshMenuViews();
        return iconList;
    }

    public void setLeftText(String text) {
        setLeftButtonText(text);
    }

    public void setCenterText(String text) {
        setCenterTitleText(text);
    }

    /**
     * Overload taking a TitleActionListener, not a View.OnClickListener; a later call replaces the
     * earlier listener.
     */
    public void setOnClickListener(TitleActionListener listener) {
        this.titleActionListener = listener;
    }

    /**
     * Every callback defaults to doing nothing, except that the left button falls back to back and
     * the right button (with the last menu icon) to onRightClick.
     */
    public abstract static class TitleActionListener {

        public void onBackClick() {}

        public void onLeftClick() {
            onBackClick();
        }

        public void onSecondRightClick() {}

        public void onThirdRightClick() {}

        public void onRightClick() {}

        public void onRightClickEdit() {
            onRightClick();
        }
    }
}
