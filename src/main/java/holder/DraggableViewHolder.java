package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that tells ItemTouchCallback how its item may be dragged.
 */
public abstract class DraggableViewHolder extends RecyclerView.ViewHolder {

    public DraggableViewHolder(View itemView) {
        super(itemView);
    }

    /** True when the item may only move up and down. */
    public abstract boolean isVerticalDragOnly();

    /** False keeps the item in place while it is dragged. */
    public abstract boolean isMovable();
}
