package listener;

import android.view.View;

/**
 * A click on a list item, with its position and data.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object item);
}
