package app.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called with a position and its holder whenever an item is bound.
 */
public interface ItemBinder {

    void onItemBound(int position, RecyclerView.ViewHolder holder);

}
