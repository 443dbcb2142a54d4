// Stand-in for an item of the vendor UI library's popup list (no registry serves it).
package com.torviria.widget.popup;

/**
 * A popup list item: its title.
 */
public class VListPopupItem {

    final String title;

    public VListPopupItem(String title) {
        this.title = title;
    }
}
