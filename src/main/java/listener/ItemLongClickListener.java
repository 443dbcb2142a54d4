package listener;

import android.view.View;

/**
 * A long click on a list item, with its position and data.
 */
public interface ItemLongClickListener {
    void onItemLongClick(View view, int position, Object item);
}
