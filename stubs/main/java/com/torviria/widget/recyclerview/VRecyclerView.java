// Stand-in for the vendor UI library's RecyclerView (no registry serves that library): a RecyclerView that reports
// the span count of each grid layout manager it is given.
package com.torviria.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VRecyclerView extends RecyclerView {

    private GridSpanListener gridSpanListener;

    public VRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSpanListener(GridSpanListener listener) {
        this.gridSpanListener = listener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (gridSpanListener != null && layout instanceof GridLayoutManager) {
            gridSpanListener.onSpanChange(((GridLayoutManager) layout).getSpanCount());
        }
    }
}
