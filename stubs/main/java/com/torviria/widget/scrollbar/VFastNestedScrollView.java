// Stand-in for the vendor UI library's NestedScrollView with a fast-scroll bar (no registry serves that library).
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class VFastNestedScrollView extends NestedScrollView {

    private boolean gridIndent;

    public VFastNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the (fast-scroll) vertical scroll bar. */
    public void setScrollBarEnabled(boolean show) {
        setVerticalScrollBarEnabled(show);
    }

    /** Whether the content follows the responsive grid's page indent. */
    public void setGridIndent(boolean gridIndent) {
        this.gridIndent = gridIndent;
    }
}
