/*
 * Default methods that compute extra top and bottom offsets for RecyclerView items, so an
 * implementer only has to store a first and a last spacing. getItemOffsets asks isFirstColumn and
 * isLastRow about the child's adapter position and adds the matching spacing to outRect. In
 * reverse layout the sides swap: first spacing goes to the bottom, and last spacing goes to the
 * top of only the final adapter position instead of the last row.
 */
package grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import recyclerhelper.SpanHelper;

public interface SpacingItemDecoration {
    void setFirstSpacing(int spacingInPixel);

    int getFirstSpacing();

    void setLastSpacing(int spacingInPixel);

    int getLastSpacing();

    /**
     * Grid layouts test for span index 0, staggered grids accept the first spanCount positions
     * (spanCount 3 gives positions 0, 1 and 2), and any other layout manager accepts only position
     * 0.
     */
    default boolean isFirstColumn(RecyclerView.LayoutManager layoutManager, int childPos) {
        int spanCount = SpanHelper.getSpanCount(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(childPos, spanCount) == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return childPos + 1 <= spanCount;
        } else {
            return childPos + 1 <= 1;
        }
    }

    /**
     * Example: itemCount 10 and spanCount 3 give lastRowCount 1 and lastRowStart 9, and itemCount
     * 9 gives lastRowCount 3 and lastRowStart 6. Positions 9 and above match only if the row span
     * count at position 9 equals spanCount.
     */
    default boolean isLastRow(RecyclerView.LayoutManager layoutManager, int childPos) {
        int itemCount = layoutManager.getItemCount();
        int spanCount = SpanHelper.getSpanCount(layoutManager);
        // A zero remainder means the last row is full, so it holds spanCount items rather than
        // none.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        int lastRowStart = itemCount - lastRowCount;
        // When the row starting at lastRowStart reports fewer spans than spanCount, this returns
        // false for every position.
        int lastRowSpanCount = SpanHelper.getRowSpanCount(layoutManager, lastRowStart);
        return childPos >= lastRowStart && lastRowSpanCount == spanCount;
    }

    default void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a layout manager, or for a view with no adapter position (negative, e.g. during
        // removal), outRect is left as it was.
        if (layoutManager == null) {
            return;
        }
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition < 0) {
            return;
        }
        boolean isReverse = SpanHelper.isReverseLayout(parent);
        boolean isFirst = isFirstColumn(layoutManager, childAdapterPosition);
        boolean isLast = isLastRow(layoutManager, childAdapterPosition);
        if (isReverse) {
            if (isFirst && getFirstSpacing() > 0) {
                // Spacing is added with += so offsets already placed in outRect are kept.
                outRect.bottom += getFirstSpacing();
            }
            // In reverse layout the last spacing is keyed to the final position from state, not to
            // isLast.
            if (childAdapterPosition == state.getItemCount() - 1 && getLastSpacing() > 0) {
                outRect.top += getLastSpacing();
            }
        } else {
            if (isFirst && getFirstSpacing() > 0) {
                outRect.top += getFirstSpacing();
            }
            if (isLast && getLastSpacing() > 0) {
                outRect.bottom += getLastSpacing();
            }
        }
    }
}
