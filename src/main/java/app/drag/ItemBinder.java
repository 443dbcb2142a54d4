package app.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called with a position and its holder when the item's drag should start.
 */
public interface ItemBinder {

    void onStartDrag(int position, RecyclerView.ViewHolder holder);

}
