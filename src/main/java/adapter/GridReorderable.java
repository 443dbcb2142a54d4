/*
 * Shows the device list as cards, each with an icon from IrDataManager (a default drawable when it
 * returns -1), the name, a badge for ids given to setNewFlagIds and a flag from the device's flag
 * mode. Clicks and long presses are passed on with the position read when the event happens. In
 * mode 2 a long press instead asks the ItemBinder to start a drag, and the drag helper then calls
 * onItemMoved for each step. DeviceHolder.isMovable allows such moves only in that mode.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.view.FlagImageView;
import com.vivo.smartremote.utils.PrefsUtils;
import com.vivo.vhome.ir.model.IrDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.drag.DragListener;
import app.drag.ItemBinder;
import app.ir.IrDataManager;
import holder.DraggableViewHolder;
import listener.ItemClickListener;
import listener.ItemLongClickListener;

/**
 * The home grid of device cards. Mode 1 is normal, mode 2 is edit mode, where a card shows its selection flag
 * and a long press starts a drag that reorders the cards. The adapter keeps its own copy of the list, so the
 * dragged order is read back through getData.
 */
public class GridReorderable extends RecyclerView.Adapter<GridReorderable.DeviceHolder> implements DragListener {
    private final List<IrDeviceInfo> data = new ArrayList<>();
    private final List<String> newFlagIds = new ArrayList<>();
    private VCommonLayoutCoordinator layoutCoordinator;
    private ItemClickListener onItemClickListener;
    private ItemLongClickListener onItemLongClickListener;
    private ItemBinder itemBinder;
    private int mode = 1;

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter; its elements
     * are read as IrDeviceInfo when a card is bound.
     */
    public GridReorderable(List devices) {
        data.addAll(devices);
    }

    public void setLayoutCoordinator(VCommonLayoutCoordinator layoutCoordinator) {
        this.layoutCoordinator = layoutCoordinator;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setItemBinder(ItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    /**
     * The contents are replaced in place rather than the list object, so a list returned earlier
     * by getData stays the one shown.
     */
    public void setData(List devices) {
        data.clear();
        data.addAll(devices);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy: a caller that changes it has to notify the adapter
     * itself.
     */
    public List<IrDeviceInfo> getData() {
        return data;
    }

    /**
     * Every card is rebound; isMovable reads the field on each query, so drags follow the new mode
     * at once.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Cards whose device id is listed show the "new" badge.
     */
    public void setNewFlagIds(List<String> ids) {
        newFlagIds.clear();
        newFlagIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ir_item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        IrDeviceInfo device = data.get(position);
        int icon = IrDataManager.getInstance().iconForType(device.getClassId());
        holder.iconView.setImageResource(icon == -1 ? R.drawable.device_icon_default : icon);
        holder.nameView.setText(device.getDeviceName());
        holder.newView.setVisibility(newFlagIds.contains(device.getDeviceId()) ? View.VISIBLE : View.GONE);
        holder.flagView.setFlagMode(device.getFlagMode());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, because drags move
            // cards without rebinding them; NO_POSITION, between a data change and the next
            // layout, drops the click.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos, data.get(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return false;
            }
            // In mode 2 a long press starts a drag even when a long-click listener is set; either
            // way returning true consumes the press, so no click fires after it.
            if (mode == 2 && itemBinder != null) {
                itemBinder.onStartDrag(pos, holder);
            } else if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, pos, data.get(pos));
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Drags are started by the long press of a card in edit mode, through the item binder.
     */
    @Override
    public boolean isDragEnabled() {
        return false;
    }

    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        // Out-of-range positions are refused with false and the list is left unchanged.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= data.size() || toPosition >= data.size()) {
            return false;
        }
        // Remove then insert shifts every card between the two positions by one: moving 0 to 2 in
        // [A, B, C, D] gives [B, C, A, D], the same order notifyItemMoved animates.
        data.add(toPosition, data.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        // Each successful step records in the preferences that the order was changed.
        PrefsUtils.putBoolean("key_vhome_edit_model_has_moved", true);
        return true;
    }

    /**
     * A swiped card goes back to its place: cards are removed only through the delete dialog.
     */
    @Override
    public void onItemSwiped(int position) {
        notifyItemChanged(position);
    }

    class DeviceHolder extends DraggableViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final ImageView newView;
        final FlagImageView flagView;

        DeviceHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_iv);
            nameView = itemView.findViewById(R.id.name_tv);
            newView = itemView.findViewById(R.id.icon_new);
            flagView = itemView.findViewById(R.id.flag_iv);
        }

        /**
         * false lets a card be dragged sideways as well as up and down, as the cards sit in a
         * grid.
         */
        @Override
        public boolean isVerticalDragOnly() {
            return false;
        }

        @Override
        public boolean isMovable() {
            return mode == 2;
        }
    }
}
