// Stand-in for an item of the vendor UI library's popup list (no registry serves it).
package com.torviria.widget.popup;

/**
 * Its title.
 */
public class a_2 {

    final String title;

    public a_2(String title) {
        this.title = title;
    }
}
