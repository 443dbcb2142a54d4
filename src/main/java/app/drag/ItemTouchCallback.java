/*
 * Adapts ItemTouchHelper callbacks to a DragListener: grid layouts drag without swipe, and other
 * layouts drag vertically and swipe sideways. onMove forwards each move to the listener. For
 * GridReorderable listeners it also speaks the target's row and column and records the target, so
 * onSelectedChanged can announce completion once the drag goes idle. Swipes fade the item in
 * onChildDraw, and clearView restores its alpha. setSpanCount must be called with the column count
 * before a grid drag reaches onMove.
 */
package app.drag;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.SmartRemoteApplication;
import com.vivo.smartremote.utils.LogUtils;

import adapter.GridReorderable;

import holder.DraggableViewHolder;

/**
 * 设置卡片拖动方向 、响应滑动拖动监听
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * isLongPressDragEnabled checks this for null, while onSwiped and onMove call it directly.
     */
    private final DragListener listener;

    /**
     * Set only in onMove for GridReorderable listeners. A recorded target makes the end of a drag
     * announce completion, and is cleared once announced.
     */
    private RecyclerView.ViewHolder lastTarget;

    /**
     * Starts at 0 and is used as a divisor in onMove for GridReorderable listeners, so it has to
     * be set first.
     */
    private int spanCount;

    public ItemTouchCallback(DragListener listener) {
        this.listener = listener;
    }

    /**
     * Only the idle state after a recorded move makes an announcement; clearing lastTarget stops
     * the message repeating on later idle changes.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        LogUtils.logInfo("SimpleItemTouchHelperCallback", "onSelectedChanged");
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && lastTarget != null) {
            lastTarget.itemView.
                    announceForAccessibility(SmartRemoteApplication.
                            getInstance().getString(R.string.talkback_drag_done));
            lastTarget = null;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * The second argument is not used; only the adapter position reaches the listener.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Alpha lowered during a swipe in onChildDraw is reset to fully opaque after super runs.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtils.logInfo("SimpleItemTouchHelperCallback", "clearView");
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
    }

    /**
     * 反馈拖动轴
     * @param recyclerView 要依附方向的控件
     * @param viewHolder 当前ViewHolder
     * @return flag
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtils.logInfo("SimpleItemTouchHelperCallback", "getMovementFlags");
        // DraggableViewHolders not limited to vertical drag may move in four directions, and other
        // holders move only vertically; swipe flags of 0 mean grid items cannot be swiped away.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = viewHolder instanceof DraggableViewHolder
                    && !((DraggableViewHolder) viewHolder).isVerticalDragOnly()
                    ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        } else {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With no listener, a long press never starts a drag.
        if (listener != null) {
            return listener.isDragEnabled();
        } else {
            return false;
        }
    }

    /**
     * 滑动删除效果
     * @param canvas 画板
     * @param recyclerView 要依附方向的控件
     * @param viewHolder 当前ViewHolder
     * @param dx 移动x距离
     * @param dy 移动y距离
     * @param actionState 状态
     * @param isCurrentlyActive 是否在做拖动
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dx, float dy, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The fade grows with horizontal distance: width 400 and dx -100 give alpha 1 -
            // 100/400 = 0.75, and dx equal to the width gives 0.
            final float alpha = 1.0f - Math.abs(dx) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dx);
        } else {
            // Non-movable draggable holders return before super.onChildDraw, so nothing is drawn or offset
            // for them here.
            if (viewHolder instanceof DraggableViewHolder && !((DraggableViewHolder) viewHolder).isMovable()) {
                return;
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
        }
    }

    /**
     * 处理拖动事件
     * @param recyclerView 要依附方向的控件
     * @param viewHolder 拖拽的ViewHolder
     * @param target 目标ViewHolder
     * @return flag
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.logInfo("SimpleItemTouchHelperCallback", "onMove");
        // Row and column are 1-based: spanCount 3 and position 7 give row 7/3+1 = 3 and column
        // 7%3+1 = 2. Each 行 in the formatted text becomes 杭 before it is spoken.
        if (listener instanceof GridReorderable) {
            String deviceItemContent = SmartRemoteApplication.getInstance().
                    getString(R.string.talkback_drag_device_card,
                            target.getAdapterPosition() / spanCount + 1, target.getAdapterPosition() % spanCount + 1).replace("行", "杭");
            viewHolder.itemView.announceForAccessibility(deviceItemContent);
            lastTarget = target;
        }
        // The listener's result is ignored; returning true makes ItemTouchHelper treat every move
        // as applied.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

}
