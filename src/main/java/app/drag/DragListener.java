/*
 * Gates long-press drag and receives item moves and swipes from ItemTouchCallback.
 */
package app.drag;

public interface DragListener {

    boolean isDragEnabled();

    boolean onItemMoved(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
