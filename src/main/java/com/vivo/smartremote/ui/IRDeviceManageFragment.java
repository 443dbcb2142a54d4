/*
 * Shows the infrared devices from the IrDataManager cache in a reorderable grid, ordered by a JSON
 * sort order kept in preferences, and lets the user select several of them. Each item's flagMode
 * drives the grid. A value of 0 means normal display, 1 means selectable but unchecked, and 2
 * means checked. A long press switches the adapter into edit mode, and the edit menu then acts on
 * the checked items: rename, pin launcher shortcuts, share or delete. Database writes go through a
 * content provider on HeavyWorkerThread, and results come back through runOnUiThread. Rename and
 * delete then post RxBus events that this fragment receives itself to reload and sort the list.
 * onCreate must run before onCreateView, because the activity captured there is used throughout.
 */
package com.vivo.smartremote.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.vlinearmenu.VLinearMenuItem;
import com.torviria.widget.vlinearmenu.VLinearMenuView;
import com.vivo.smartremote.R;
import com.vivo.smartremote.component.rx.RxBus;
import com.vivo.smartremote.component.rx.event.ActionEvent;
import com.vivo.smartremote.ui.widget.grid.VGridChildRecyclerView;
import com.vivo.smartremote.utils.AppHolder;
import com.vivo.smartremote.utils.AppIconUtils;
import com.vivo.smartremote.utils.CollectionUtils;
import com.vivo.smartremote.utils.DialogHelper;
import com.vivo.smartremote.utils.HeavyWorkerThread;
import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.smartremote.utils.PrefsUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.ShortcutUtils;
import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.smartremote.utils.SymbolHelperUtils;
import com.vivo.smartremote.utils.ToastUtils;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.smartremote.utils.VHomeLauncherHelper;
import com.vivo.smartremote.utils.PackageUtils;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;
import com.vivo.vhome.ir.model.BaseInfo;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.ir.model.SortInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import adapter.GridReorderable;
import base.BaseFragment;
import permission.PermissionUtils;
import app.ir.IrDataManager;
import app.drag.ItemBinder;
import app.drag.ItemTouchCallback;
import listener.ItemClickListener;
import listener.ItemLongClickListener;
import app.report.ReportHelper;

/**
 * Serves as the click, long-click and drag-start callback for its own grid adapter. Clicks and
 * long clicks are also passed on to the host activity when the host implements the same listener.
 */
public class IRDeviceManageFragment extends BaseFragment implements ItemClickListener, ItemLongClickListener, ItemBinder {
    private static final String TAG = "IRDeviceManageFragment";
    /**
     * Inflated in onCreateView. setupViews and setupEditMenu look up their children in it, so it
     * must be set before either of them runs.
     */
    private ViewGroup rootView = null;
    /**
     * Holds the one dialog currently owned by this fragment. Each new rename, delete or add-icon
     * dialog cancels the previous one through cancelDialog before replacing it.
     */
    private Dialog dialog = null;
    /**
     * When true, grid items show selection state and taps toggle it. It is paired with adapter
     * mode 2, while false pairs with mode 1.
     */
    private boolean editMode = false;
    /**
     * Created in setupViews. It stays null until then, so onStartDrag ignores drag requests that
     * arrive earlier.
     */
    private ItemTouchHelper itemTouchHelper = null;

    /**
     * Receives irDeviceList when it is built. After a drag its data can be in a different order
     * from irDeviceList, and selectAll copies that order back when the moved preference flag is
     * set.
     */
    private GridReorderable deviceAdapter;
    private VGridChildRecyclerView recyclerView;
    private VCommonLayoutCoordinator  layoutCoordinator;
    /**
     * Holds BaseInfo items, but most readers cast every entry to IrDeviceInfo, so only
     * IrDeviceInfo entries are expected here. Reloads clear and refill this same instance instead
     * of replacing it.
     */
    private List irDeviceList = new ArrayList<>();
    /**
     * Captured in onCreate. Worker-thread code uses it to return to the UI thread and to show
     * toasts.
     */
    private Activity activity;
    // 编辑菜单
    private VLinearMenuView editMenuView;

    // 无分享菜单的老版本兼容性处理
    private boolean shareMenuEnabled = false;

    /**
     * Looked up in setupViews and only handed out through getRefreshLayout.
     */
    private NestedScrollRefreshLoadMoreLayout refreshLayout;


    public static IRDeviceManageFragment newInstance() {
        return new IRDeviceManageFragment();
    }

    // 重命名红外设备
    private void renameIrDevice(IrDeviceInfo deviceInfo, String originalName) {
        // The caller must already have put the new name into deviceInfo. originalName is used only
        // to roll the in-memory object back if the database update changes no row.
        LogUtils.logLongInfo(TAG, "[renameIrDevice]");
        if (deviceInfo == null) {
            return;
        }
        // Closes the rename dialog before the update starts on the worker thread.
        cancelDialog(dialog);
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // Passes the device's local id as the only selection argument, with a null where
                // clause. An update count above zero counts as success.
                Uri uri = Uri
                        .parse("content://www.vivo.com.vhome.ir.db/device/updateName");
                ContentValues values = new ContentValues();
                // Reads the name from deviceInfo, which at this point already holds the text the
                // user typed.
                values.put("irDeviceName", deviceInfo.getDeviceName());
                final int row = getContext().getContentResolver().update(uri, values, null,
                        new String[] { String.valueOf(deviceInfo.getId()) });
                // Shortcut refresh, event posting and the toast all run back on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (row > 0) {
                            // Updates the pinned shortcut for the renamed device. The rename event
                            // is caught by onRxBusEvent here, which reloads the list and leaves
                            // edit mode.
                            ShortcutUtils.refreshShortcut(getContext(), deviceInfo);
                            RxBus.getInstance().post(new ActionEvent(
                                    "rename_ir_device",
                                    IRDeviceManageFragment.class.getName(), deviceInfo,
                                    null));
                        } else {
                            // No row was updated, so the object gets its previous name back and
                            // the grid does not show a name the database lacks.
                            deviceInfo.setDeviceName(originalName);
                        }
                        ToastUtils.showToastRes(activity, row > 0 ? R.string.rename_success : R.string.rename_fail);
                    }
                });
            }
        });

    }

    /**
     * Turns the current order of irDeviceList into SortInfo entries and stores them as JSON.
     * sortByLocalSortInfo later reads the same JSON back to restore that order.
     */
    private void saveSortInfo() {
        List<SortInfo> sortInfos = IrDataManager.getInstance().toSortInfos(irDeviceList);
        Gson gson = new Gson();
        String orderJson = gson.toJson(sortInfos);
        SortInfoUtils.saveDeviceOrder(orderJson);
    }

    /**
     * Ignores a null item, so a missing menu entry never throws here.
     */
    private void setMenuItemEnabled(VLinearMenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /**
     * Sets MainActivity.deleteDialogShowing, which marks that a rename or delete dialog is open.
     * The edit menu checks it through isMainEditFlag to ignore a second rename or delete tap. It
     * does nothing when the host is not a MainActivity.
     */
    private void setMainEditFlag(boolean value) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).deleteDialogShowing = value;
        }
    }

    /**
     * Builds the edit menu first and then the grid. The layout manager and the drag callback get
     * the same span count, so drag movement lines up with the visible columns.
     */
    private void setupViews() {
        LogUtils.logLongInfo(TAG, "[setupViews]");
        refreshLayout = rootView.findViewById(R.id.nested_layout);

        setupEditMenu();

        recyclerView = rootView.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, getSpanCount());
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter is given the fragment's own list instance, and later calls to setData pass
        // that same list again.
        deviceAdapter = new GridReorderable(irDeviceList);

        deviceAdapter.setLayoutCoordinator(layoutCoordinator);
        deviceAdapter.setOnItemClickListener( this);
        deviceAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(deviceAdapter);
        //设置拖拽item
        deviceAdapter.setItemBinder(this);
        ItemTouchCallback touchCallback = new ItemTouchCallback(deviceAdapter);
        touchCallback.setSpanCount(getSpanCount());
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        LogUtils.logLongInfo(TAG, "[setupViews] end");
    }

    /**
     * An empty list hides the grid. Otherwise the grid is shown and the list is handed to the
     * adapter 50 ms later through the view's message queue rather than at once.
     */
    private void showIrDevices() {
        LogUtils.logLongInfo(TAG, "[showIrDevices] mIrDeviceInfos size: " + irDeviceList.size());
        if (irDeviceList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceAdapter.setData(irDeviceList);
                }
            }, 50);

        }
    }
    /**
     * Reorders irDeviceList in place. Each saved SortInfo takes the first IrDeviceInfo with the
     * same item type whose deviceId equals the entry's non-empty id, or whose local id equals the
     * entry's non-empty localId. Devices that match no entry keep their relative order and go
     * after the matched ones. For example, devices A(1), B(2), C(3) with saved local ids [3, 1]
     * become [C, A, B].
     */
    private void sortByLocalSortInfo() {
        List<BaseInfo> baseInfos = new ArrayList<>();
        List<BaseInfo> noContainsInfos = new ArrayList<>();
        // Starts with every device as unmatched. Each match removes its device here, so what is
        // left at the end is the tail of the new order.
        noContainsInfos.addAll(irDeviceList);

        String sortInfoJson = SortInfoUtils.getDeviceOrderJson();
        LogUtils.logLongVerbose(TAG, "[updateUI] sortInfoJson = " + sortInfoJson);
        Gson gson = new Gson();
        List<SortInfo> sortInfos = null;
        // With no saved JSON, sortInfos stays null and the list keeps the order IrDataManager
        // returned.
        if (!TextUtils.isEmpty(sortInfoJson)) {
            Type listType = new TypeToken<List<SortInfo>>() {
            }.getType();
            sortInfos = gson.fromJson(sortInfoJson, listType);
        }

        // 分组排好序
        if (!CollectionUtils.isEmpty(sortInfos) && !CollectionUtils.isEmpty(irDeviceList)) {
            for (int i = 0; i < sortInfos.size(); i++) {
                SortInfo info = sortInfos.get(i);
                for (int j = 0; j < irDeviceList.size(); j++) {
                    if (irDeviceList.get(j) instanceof IrDeviceInfo) {
                        IrDeviceInfo irDeviceInfo = (IrDeviceInfo) irDeviceList.get(j);
                        // localId must be numeric text, because Long.parseLong is applied to it
                        // whenever it is non-empty and the server-id test has not already matched.
                        if (irDeviceInfo.getItemType() == info.getType()
                                && ((!TextUtils.isEmpty(info.getId()) && TextUtils.equals(irDeviceInfo.getDeviceId(), info.getId()))
                                || (!TextUtils.isEmpty(info.getLocalId())
                                && irDeviceInfo.getId() == Long.parseLong(info.getLocalId())))) {
                            baseInfos.add(irDeviceInfo);
                            noContainsInfos.remove(irDeviceInfo);
                            // Stops at the first device that matches, so each saved entry places
                            // at most one device.
                            break;
                        }
                    }
                }
            }
            LogUtils.logLongVerbose(TAG, "updateListWithSortInfo1 "
                    + "mIrDeviceInfos: " + CollectionUtils.sizeOf(irDeviceList)
                    + ", noContainsInfos:" + CollectionUtils.sizeOf(noContainsInfos)
                    + ", baseInfos:" + CollectionUtils.sizeOf(baseInfos));

            // Rebuilds the same list object rather than assigning a new one, because the adapter
            // was given this instance.
            irDeviceList.clear();
            irDeviceList.addAll(baseInfos);
            if (!CollectionUtils.isEmpty(noContainsInfos)) {
                irDeviceList.addAll(noContainsInfos);
            }
            LogUtils.logLongVerbose(TAG, "updateListWithSortInfo2 "
                    + "mIrDeviceInfos: " + CollectionUtils.sizeOf(irDeviceList)
                    + ", noContainsInfos:" + CollectionUtils.sizeOf(noContainsInfos)
                    + ", baseInfos:" + CollectionUtils.sizeOf(baseInfos));
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // shareMenuEnabled has to be worked out before setupViews, because setupEditMenu reads it
        // to decide whether the share item exists.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_ir_device_manage, container, false);
        // 检查小布智能升级版本是否无分享菜单的兼容问题
        shareMenuEnabled = PackageUtils.isPackageVersionAtLeast(activity.getApplicationContext(), "com.vivo.vhome", 43000);

        // 注册Rxbus
        RxBus.getInstance().register(IRDeviceManageFragment.this);

        setupViews();

        // Loading is queued on the root view, so it runs after onCreateView has returned the view
        // and setupViews has created the adapter.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // 加载红外设备场景
                loadIrDevices();
            }
        });

        LogUtils.logLongInfo(TAG, "[onCreateView] end");
        return rootView;
    }

    /**
     * Gives 2 columns on large screens and 3 elsewhere. Both the layout manager and the drag
     * callback use this value.
     */
    protected int getSpanCount() {
        if (ScreenUtils.isLargeScreen(activity)) {
            return 2;
        }
        return 3;
    }

    /**
     * Works by list index, not by the value each item was built with. The indices are 0 for
     * rename, 1 for add shortcut, then 2 for share and 3 for delete when share exists, or 2 for
     * delete otherwise. Rename and share need exactly one checked device, while the others need at
     * least one. For example, two checked devices with share present give rename off, add on,
     * share off and delete on.
     */
    public void refreshActionLayout() {
        int count = getSelectedIrDeviceCount();
        LogUtils.logLongInfo(TAG, "[refreshActionLayout] selectedCount: " + count);
        setMenuItemEnabled(editMenuView.getListMenuNew().get(0), count == 1);
        setMenuItemEnabled(editMenuView.getListMenuNew().get(1), count > 0);
        if (shareMenuEnabled) {
            setMenuItemEnabled(editMenuView.getListMenuNew().get(2), count == 1);
            setMenuItemEnabled(editMenuView.getListMenuNew().get(3), count > 0);
        } else {
            setMenuItemEnabled(editMenuView.getListMenuNew().get(2), count > 0);
        }
        LogUtils.logLongInfo(TAG, "refreshActionLayout end");
    }

    @Override
    public void onDestroy() {
        // Stops event delivery before the fragment is destroyed.
        RxBus.getInstance().unregister(IRDeviceManageFragment.this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logLongInfo(TAG, "onHiddenChanged hidden=" + hidden);
    }

    /**
     * Switches only the adapter mode, 2 for edit and 1 for normal. Each item's flagMode is left as
     * it is.
     */
    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode ;
        if (editMode) {
            deviceAdapter.setMode(2);
        } else {
            deviceAdapter.setMode(1);
        }
    }

    /**
     * 显示或清除红外设备的上新标记
     *
     * @param show 是否显示上新
     */
    public void showNewFlagForFirstDevice(boolean show) {
        // Stops early when there are no devices, when no ids are stored, or when the activity is
        // finishing.
        LogUtils.logLongInfo(TAG, "[showHideFirstIrDeviceNewFlag]");
        if (irDeviceList.isEmpty()) {
            return;
        }
        // A null default means a missing preference is treated the same as an empty one.
        Set<String> hideIds = PrefsUtils.getStringSet("not_exposed_after_add_ir_ids", null);
        if (hideIds == null || hideIds.isEmpty()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // Showing passes a copy of the stored ids to the adapter. Hiding empties the set, gives
        // the adapter an empty list, and writes the emptied set back, so the marks do not come
        // back.
        if (show) {
            deviceAdapter.setNewFlagIds(new ArrayList<>(hideIds));
        } else {
            hideIds.clear();
            deviceAdapter.setNewFlagIds(new ArrayList<String>(1));
            PrefsUtils.putStringSet("not_exposed_after_add_ir_ids", hideIds);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coordinator is set only when the host is MainActivity, so the null check covers
        // other hosts.
        if (layoutCoordinator != null) {
            layoutCoordinator.updateToolbarForScroll();
        }
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        LogUtils.logLongInfo(TAG, "[onItemClick] mIsEditMode="
                + editMode + ", size: " + CollectionUtils.sizeOf(irDeviceList));
        // 点击编辑模式下的选择框
        if (editMode) {
            toggleItemSelection(position);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ItemClickListener) {
            ((ItemClickListener) activity).onItemClick(v, position, item);
        }
    }

    @Override
    public void onItemLongClick(View v, int position, Object item) {
        // 长按进入编辑模式
        LogUtils.logLongInfo(TAG, "[onItemLongClick] mIsEditMode:" + editMode + ", mIrDeviceInfos size: " + irDeviceList.size());
        // 点击编辑模式下的选择框
        if (editMode) {
            toggleItemSelection(position);
        } else {
            // 初次进入编辑模式，默认长按item选中当前位置的item
            editMode = true;
            // Every item becomes 1, then the pressed one becomes 2. For example, three devices
            // with position 1 pressed end up as [1, 2, 1].
            for (int i = 0; i < irDeviceList.size(); i++) {
                IrDeviceInfo deviceInfo = (IrDeviceInfo) irDeviceList.get(i);
                deviceInfo.setFlagMode(1);
                if (i == position) {
                    deviceInfo.setFlagMode(2);
                }
            }
            // The flags are set before the adapter switches to mode 2, so edit mode first appears
            // with the pressed item already checked.
            deviceAdapter.setData(irDeviceList);
            deviceAdapter.setMode(2);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ItemLongClickListener) {
            ((ItemLongClickListener) activity).onItemLongClick(v, position, item);
        }
    }

    /**
     * 添加到主屏幕
     */
    public void addShortcut() {
        LogUtils.logLongInfo(TAG, "[addShortcut]");
        // The selection is taken here, on the UI thread that changes it; the rest runs on the worker
        // thread. createShortcuts sleeps 200 ms per device, which must not happen on the main thread.
        final List<IrDeviceInfo> deviceList = getSelectedIrDevices();
        // On the worker thread the steps are: report, stop on an empty selection, stop if the
        // launcher icon check fails, drop devices that are already pinned, and then create
        // shortcuts for the rest.
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // The report is sent before the empty check, so even a request with nothing
                // selected is recorded.
                ReportHelper.reportCrossRemoteInfo(2, 6, deviceList);
                if (deviceList.isEmpty()) {
                    return;
                }
                // A false result means a dialog to restore the icon has been queued. Its confirm
                // button calls addShortcut again.
                boolean isAdd = checkVhomeIconAdded();
                if (!isAdd) {
                    return;
                }

                ArrayList<IrDeviceInfo> addList = new ArrayList<>();
                // A device counts as already pinned when a shortcut with its local id as a string
                // is pinned.
                for (IrDeviceInfo deviceInfo : deviceList) {
                    String deviceId = String.valueOf(deviceInfo.getId());
                    boolean isPinned = ShortcutUtils.isShortcutPinned(activity, deviceId);
                    if (!isPinned) {
                        addList.add(deviceInfo);
                    }
                }

                // 所选设备都已添加到主屏幕
                if (addList.size() <= 0) {
                    ToastUtils.showToastRes(activity, R.string.toast_shortcut_existed);
                    activity.runOnUiThread(() -> exitEditMode());
                    return;
                }

                // The permission level is read before creating, and it is compared with 1 after
                // creating.
                int flagsLevel = ShortcutUtils.getShortcutPermission(getContext(), null);
                boolean pinned = false;
                // 添加桌面快捷方式
                createShortcuts(AppHolder.app, addList);

                // Only the first new shortcut is checked, and that result stands for the whole
                // batch.
                pinned = ShortcutUtils.isShortcutPinned(AppHolder.app, String.valueOf(addList.get(0).getId()));

                // If the shortcut did not pin and the level is 1, the user is sent to permission
                // settings, and edit mode is left on.
                if (!pinned && flagsLevel == 1) {
                    ToastUtils.showToastRes(activity, R.string.toast_request_shortcut_permission);
                    PermissionUtils.gotoPermissionSettings(activity);
                    LogUtils.logInfo(TAG, "gotoPermissionSettings");
                } else {
                    if (pinned) {
                        // The plural toast uses the number of newly added devices. For 3 devices,
                        // the quantity string for 3 is formatted with 3.
                        int count = addList.size();
                        ToastUtils.showToast(activity, getResources().getQuantityString(
                                R.plurals.toast_shortcut_added, count, count));
                    }
                    // exitEditMode changes the adapter and posts an event, so it is sent back to
                    // the UI thread.
                    activity.runOnUiThread(() -> exitEditMode());
                }
            }
        });
    }


    public void showDeleteConfirmDialog() {
        LogUtils.logLongInfo(TAG, "[delIrDevice]");
        // The flag is raised before the dialog opens. The confirm button, the cancel button and
        // the dismiss listener all lower it again.
        setMainEditFlag(true);
        // The count is taken once and passed to the dialog, which uses it for its text.
        final int count = getSelectedIrDeviceCount();
        ReportHelper.reportCrossRemoteInfo(2, 7, getSelectedIrDevices());
        cancelDialog(dialog);
        dialog = DialogHelper.createDeleteDevicesDialog(activity, count,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Inside these listeners the dialog parameter hides the field, so the
                        // field is reached through IRDeviceManageFragment.this.
                        cancelDialog(IRDeviceManageFragment.this.dialog);
                        setMainEditFlag(false);
                        deleteDevices();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDialog(IRDeviceManageFragment.this.dialog);
                        setMainEditFlag(false);
                    }
                });
        // The dismiss listener lowers the flag however the dialog closes, including a back press
        // or cancelDialog.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setMainEditFlag(false);
                }
            });
        }
    }

    @RxBus.Subscribe
    public void onRxBusEvent(ActionEvent event) {
        // Events are ignored when isAdded() is false.
        if (!isAdded()) {
            return;
        }
        LogUtils.logInfo(TAG, "[onRxBusEvent] action:" + event.getActionName() + ", from:" + event.getFrom());
        // Both rename and delete reload the list from IrDataManager in the saved order and leave
        // edit mode.
        if (event.isMatch("del_ir_device", IRDeviceManageFragment.class.getName())) {
            // Hops to the UI thread before changing the list and the adapter.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Before posting this event, deleteDevices removes the deleted items from the
                    // list returned by getDevices.
                    List<BaseInfo> list = IrDataManager.getInstance().getDevices();
                    irDeviceList.clear();
                    irDeviceList.addAll(list);
                    sortByLocalSortInfo();
                    exitEditMode();
                }
            });
        } else if (event.isMatch("rename_ir_device", IRDeviceManageFragment.class.getName())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<BaseInfo> list = IrDataManager.getInstance().getDevices();
                    irDeviceList.clear();
                    irDeviceList.addAll(list);
                    sortByLocalSortInfo();
                    exitEditMode();
                }
            });
        }
    }

    /**
     * The next three accessors expose views built in setupViews, and they return null until then.
     */
    public VLinearMenuView getEditMenuView() {
        return editMenuView;
    }

    public View getRecyclerView() {
        return recyclerView;
    }

    public View getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获得选中的items
     * @return 选中的items
     */
    public List getSelectedIrDevices() {
        LogUtils.logLongInfo(TAG, "[getSelectedIrDevices]");
        List<IrDeviceInfo> list = new ArrayList<>();
        for (Object obj : irDeviceList) {
            IrDeviceInfo deviceInfo = (IrDeviceInfo)obj;
            if (deviceInfo.getFlagMode() == 2) {
                list.add(deviceInfo);
            }
        }
        return list;
    }

    /**
     * 获得选中的items个数
     * @return 选中的设备个数
     */
    public int getSelectedIrDeviceCount() {
        LogUtils.logLongInfo(TAG, "[getSelectedIrDeviceCount]");
        int count = 0;
        List<IrDeviceInfo> deviceInfoList = deviceAdapter.getData();
        for (IrDeviceInfo deviceInfo : deviceInfoList) {
            if (deviceInfo.getFlagMode() == 2) {
                count++;
            }
        }
        return count;
    }


    /**
     * Returns false when the host is not a MainActivity, so the guards in the menu never block
     * there.
     */
    private boolean isMainEditFlag() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).deleteDialogShowing;
        }
        return false;
    }

    // 分享选中的红外设备
    public void shareSelectedIrDevices() {
        // Does nothing when the activity is gone or finishing, or when the fragment is not
        // attached.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        ArrayList<IrDeviceInfo> deviceInfos = new ArrayList<>();
        for (Object obj : irDeviceList) {
            // Unlike the other scans, this one checks the type first and skips entries that are
            // not IrDeviceInfo.
            if (obj instanceof IrDeviceInfo) {
                IrDeviceInfo deviceInfo = (IrDeviceInfo) obj;
                if (deviceInfo.getFlagMode() == 2) {
                    deviceInfos.add(deviceInfo);
                }
            }
        }
        // The checked devices are passed to the share intent helper with 4 as its third argument,
        // and the report is sent after the intent starts.
        IntentUtils.startShareDevices(activity, deviceInfos, 4);

        ReportHelper.reportCrossRemoteInfo(2, 10, deviceInfos);
    }

    /**
     * 更新所有设备的选中状态
     * @param checkAll 编辑模式下是否全部选中
     * @param isEditMode 是否处于编辑模式
     */
    public void selectAll(boolean checkAll, boolean isEditMode) {
        // The work runs on the UI thread, so worker callers can use it. Flags become 2 or 1 in
        // edit mode depending on checkAll, and 0 outside it. For example, loadIrDevices calls it
        // with (false, false) and every flag becomes 0.
        if (activity == null) {
            LogUtils.logLongInfo(TAG, "proceedSelectAll activity is null !");
            return;
        }
        // 在主线程中更新选中状态
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editMode = isEditMode;
                LogUtils.logLongInfo(TAG, "proceedSelectAll size: " + CollectionUtils.sizeOf(irDeviceList));
                for (Object obj: irDeviceList) {
                    IrDeviceInfo deviceInfo = (IrDeviceInfo) obj;
                    if (isEditMode) {
                        deviceInfo.setFlagMode(checkAll ? 2 : 1);
                    } else {
                        deviceInfo.setFlagMode(0);
                    }
                }
                // When the moved preference flag is true, the adapter holds the user's dragged
                // order. That order is copied into irDeviceList, saved as the sort order, and the
                // flag is cleared so it is saved only once.
                boolean hasMoved = PrefsUtils.getBoolean("key_vhome_edit_model_has_moved", false);
                LogUtils.logLongInfo(TAG, "proceedSelectAll this: " + this + "hasMoved: " + hasMoved);
                if (hasMoved) {
                    List<IrDeviceInfo> deviceInfoList = deviceAdapter.getData();
                    irDeviceList.clear();
                    irDeviceList.addAll(deviceInfoList);
                    saveSortInfo();
                    PrefsUtils.putBoolean("key_vhome_edit_model_has_moved", false);
                }
                // Hands the updated list to the adapter so the new flags and order appear.
                deviceAdapter.setData(irDeviceList);
                LogUtils.logLongInfo(TAG, "proceedSelectAll mIrDeviceInfos: " + irDeviceList.size());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is captured here, before onCreateView, which depends on it. The layout
        // coordinator is set only for a MainActivity host and stays null otherwise.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (activity instanceof MainActivity) {
            layoutCoordinator = ((MainActivity) activity).getLayoutCoordinator();
            layoutCoordinator.getVToolbar().setCheckRefreshFitSystemBarHeight(true);
        }
    }

    // 退出编辑模式
    private void exitEditMode() {
        // Leaves edit mode by switching the adapter to mode 1 and posting the exit event with
        // false. Item flags are not changed here.
        LogUtils.logLongInfo(TAG, "[exitEditMode]");
        editMode = false;
        deviceAdapter.setMode(1);
        // 通知退出编辑模式
        RxBus.getInstance().post(new ActionEvent("exit_ir_edit_mode",
                getClass().getName(), false));
    }

    /**
     * A null dialog or one that is not showing is left alone. Cancelling also dismisses, so any
     * dismiss listener runs.
     */
    private void cancelDialog(Dialog dialog) {
        LogUtils.logLongInfo(TAG, "[cancelDialog]");
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * The selection is read on the UI thread before the worker starts. An empty selection returns
     * here, which guarantees selected.get(0) exists below.
     */
    private void deleteDevices() {
        LogUtils.logLongInfo(TAG, "[deleteDevices]");

        // 获取所有选中的元素列表
        final List<IrDeviceInfo> selected = getSelectedIrDevices();
        if (selected.isEmpty()) {
            return;
        }

        cancelDialog(dialog);
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // 构建查询条件
                String[] selectionArgs = new String[selected.size()];
                // Builds one placeholder per id. For example, ids 5, 9 and 12 give " id in
                // (?,?,?)" with arguments ["5","9","12"].
                StringBuilder selection = new StringBuilder(" id in (");
                selectionArgs[0] = String.valueOf(selected.get(0).getId());
                selection.append("?");
                for (int i = 1; i < selected.size(); i++) {
                    selectionArgs[i] = String.valueOf(selected.get(i).getId());
                    selection.append(",?");
                }
                selection.append(")");

                LogUtils.logLongInfo(TAG, "[deleteDevices] selection:" + selection);
                LogUtils.logLongInfo(TAG, "[deleteDevices] ids:" + Arrays.toString(selectionArgs));

                Uri uri = Uri.parse("content://www.vivo.com.vhome.ir.db/device/batch");
                ContentResolver resolver = getContext().getContentResolver();
                // A delete count above zero counts as success. The list is not reloaded here but
                // in onRxBusEvent, after the event is posted.
                final int row = resolver.delete(uri, selection.toString(), selectionArgs);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (row > 0) {
                            List<BaseInfo> irDeviceInfos = IrDataManager.getInstance().getDevices();

                            // 删除选中的元素
                            irDeviceInfos.removeAll(selected);

                            LogUtils.logLongVerbose(TAG, "getIrDeviceInfosFromCache: "
                                    + IrDataManager.getInstance().getDevices().size());
                            // 通知设备已删除
                            RxBus.getInstance().post(new ActionEvent("del_ir_device",
                                    IRDeviceManageFragment.class.getName(), new ArrayList<>(selected), null));
                        }
                        ToastUtils.showToastRes(activity, row > 0 ? R.string.del_success : R.string.del_fail);
                    }
                });
            }
        });
    }

    private void setupEditMenu() {
        // The order of addMenuItem calls sets the list indices used by refreshActionLayout. The
        // third constructor argument, 0, 2, 3 or 4, is the value the click handler compares.
        editMenuView = rootView.findViewById(R.id.edit_markup_view);
        editMenuView.clearMenu();
        editMenuView.bringToFront();

        // 是否显示PopGroup/PopItem图标
        editMenuView.setShowPopItemIcon(true);

        final SymbolHelperUtils.FontLimit fontLimit = SymbolHelperUtils.FontLimit.THREE;
        VLinearMenuItem renameMenu = new VLinearMenuItem(
                SymbolHelperUtils.createSymbolDrawable(1073757, 400, 16, fontLimit, R.color.ic_edit,
                        R.drawable.ic_edit_rename), getString(R.string.rename), 0);
        editMenuView.addMenuItem(renameMenu);
        VLinearMenuItem addMenu = new VLinearMenuItem(
                SymbolHelperUtils.createSymbolDrawable(1073218, 400, 16, fontLimit, R.color.ic_edit,
                        R.drawable.ic_edit_add), getString(R.string.add_shortcuts), 2);
        editMenuView.addMenuItem(addMenu);

        // Share is added only when shareMenuEnabled is true. Without it, delete moves from list
        // index 3 to index 2.
        if (shareMenuEnabled) {
            VLinearMenuItem shareMenu = new VLinearMenuItem(
                    SymbolHelperUtils.createSymbolDrawable(1073222, 400, 16, fontLimit, R.color.ic_edit,
                            R.drawable.ic_edit_share), getString(R.string.shared), 3);
            editMenuView.addMenuItem(shareMenu);
        }

        VLinearMenuItem deleteMenu = new VLinearMenuItem(
                SymbolHelperUtils.createSymbolDrawable(1073244, 400, 16, fontLimit, R.color.ic_edit,
                        R.drawable.ic_edit_del), getString(R.string.delete), 4);
        editMenuView.addMenuItem(deleteMenu);

        // 菜单点击事件
        editMenuView.setOnMenuItemClickListener(new VLinearMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int posi) {
                // Rename and delete are ignored while the flag is raised, so a second dialog never
                // opens over the first. Add shortcut and share have no such guard.
                if (posi == 0) {
                    if (isMainEditFlag()) {
                        return;
                    }
                    renameSelectedIrDevice();
                } else if (posi == 2) {
                    addShortcut();
                } else if (posi == 3) {
                    shareSelectedIrDevices();
                } else if (posi == 4) {
                    if (isMainEditFlag()) {
                        return;
                    }
                    showDeleteConfirmDialog();
                }

                // 重置菜单状态
                editMenuView.setSeletedState(false);
                editMenuView.setClickable(true);
            }
        });

        editMenuView.setMode(3);

        // 最多按钮个数
        editMenuView.setMaxItems(5);

        // 设置遮罩层的渐变色
        editMenuView.setDimLayerEndColor(R.color.transparent);
        editMenuView.showMenuItems();
        editMenuView.setLinearMenuType(0);
    }

    /**
     * Runs on the worker thread. Each device gets the icon mapped from its class id, or the
     * default drawable when the mapping returns -1. A 200 ms sleep follows each device, so five
     * devices take about one second.
     */
    private void createShortcuts(Context context, ArrayList<IrDeviceInfo> selected) {
        LogUtils.logLongInfo(TAG, "[createShortcuts]");
        for (int i = 0; i < selected.size(); i++) {
            int type = IrDataManager.getInstance().iconForType(selected.get(i).getClassId());
            if (type == -1) {
                type = R.drawable.device_icon_default;
            }
            ShortcutUtils.createIrDeviceShortcut(context,
                    AppIconUtils.drawableToBitmap(context, type), selected.get(i));
            SystemClock.sleep(200);
        }
    }

    // 重命名选中的红外设备
    public void renameSelectedIrDevice() {
        LogUtils.logLongInfo(TAG, "[renameIrDevice]");
        // The report is sent before the size check. Anything other than exactly one checked device
        // returns with no dialog.
        final List<IrDeviceInfo> selected = getSelectedIrDevices();
        ReportHelper.reportCrossRemoteInfo(2, 4, selected);
        if (selected.size() != 1) {
            return;
        }
        setMainEditFlag(true);
        final IrDeviceInfo deviceInfo = selected.get(0);
        final String originalName = deviceInfo.getDeviceName();
        cancelDialog(dialog);
        // The edit field starts with the current name, and originalName is kept so a failed update
        // can restore it.
        this.dialog = DialogHelper.createEditTextDialog(activity, getString(R.string.rename), originalName,
                getString(R.string.ok), new DialogHelper.CheckBoxClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is cancelled first, so an empty entry simply closes it and
                        // its dismiss listener lowers the flag.
                        cancelDialog(IRDeviceManageFragment.this.dialog);
                        String newName = getText();
                        if (TextUtils.isEmpty(newName)) {
                            return;
                        }
                        // The new name is written into the object before the database call.
                        // renameIrDevice puts originalName back if no row changes.
                        deviceInfo.setDeviceName(newName);
                        renameIrDevice(deviceInfo, originalName);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDialog(IRDeviceManageFragment.this.dialog);
                    }
                });
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setMainEditFlag(false);
                }
            });
        }
    }

    /**
     * Compares the list size with the checked count in the adapter. An empty list with nothing
     * checked gives true.
     */
    public boolean isAllSelected() {
        return irDeviceList.size() == getSelectedIrDeviceCount();
    }

    // 点击item选中/取消选中
    private void toggleItemSelection(int position) {
        LogUtils.logLongInfo(TAG, "in edit mode");
        IrDeviceInfo item = (IrDeviceInfo)deviceAdapter.getData().get(position);
        int flag = 1 ;
        if (item.getFlagMode() == 1) {
            flag = 2;
        }
        item.setFlagMode(flag);
        deviceAdapter.notifyItemChanged(position);
    }

    //设置拖拽item
    @Override
    public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {

        // Position is checked against irDeviceList before the drag starts, and a helper that does
        // not exist yet is ignored.
        if (itemTouchHelper != null && position >= 0 && position < irDeviceList.size()) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * 加载红外设备
     */
    public void loadIrDevices() {
        // The order of steps matters. Selection is copied onto the fresh cache objects before the
        // list is replaced, then the list is sorted, flags are reset only outside edit mode, and
        // finally the grid is refreshed.
        List<BaseInfo> cacheList = IrDataManager.getInstance().getDevices();
        LogUtils.logLongVerbose(TAG, "loadIrDevices cacheList size = " + CollectionUtils.sizeOf(cacheList));

        // 如果正在编辑模式,先恢复已选中的状态,防止刷新UI时被重置
        restoreSelectionState(cacheList);
        irDeviceList.clear();
        irDeviceList.addAll(cacheList);

        // 排序
        sortByLocalSortInfo();
        // In edit mode the restored selection stays.
        if (!editMode) {
            selectAll(false, false);
        }
        showIrDevices();
    }


    /**
     * Only in edit mode with both lists non-empty. Each cache item found in the current list by
     * equals gets that item's flag. For example, if device B was checked (2) before a reload, the
     * new B object is set to 2 as well.
     */
    public void restoreSelectionState(List cacheList) {
        if (editMode && !irDeviceList.isEmpty() && !cacheList.isEmpty()) {
            for (Object obj: cacheList) {
                IrDeviceInfo deviceInfo = (IrDeviceInfo) obj;
                if (irDeviceList.contains(deviceInfo)) {
                    int indexOf = irDeviceList.indexOf(deviceInfo);
                    deviceInfo.setFlagMode(((IrDeviceInfo) irDeviceList.get(indexOf)).getFlagMode());
                }
            }
        }
    }


    // 检查小布智能是否添加到桌面
    private boolean checkVhomeIconAdded() {
        // Returns true when VHomeLauncherHelper reports the launcher icon as not hidden. Otherwise
        // it reports the case, queues a dialog on the UI thread, and returns false so addShortcut
        // stops.
        LogUtils.logInfo(TAG, "[checkVhomeIconAdded]");
        // 判断小布智能图标是否被删除
        if (!VHomeLauncherHelper.isVhomeIconHidden()) {
            return true;
        }
        // 小布智能图标被删除了，提示重新添加
        ReportHelper.reportSourceSwitch("3");
        // Called from the worker thread of addShortcut: the dialog is built on the UI thread.
        activity.runOnUiThread(() -> dialog = DialogHelper.createAddVhomeIconDialog(getContext(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDialog(IRDeviceManageFragment.this.dialog);
                        // The confirm button restores the launcher icon and then runs addShortcut
                        // again from the start.
                        VHomeLauncherHelper.addLauncherShortcut();
                        ReportHelper.reportCardClick("0", "3");
                        // 添加小布智能首页图标后，延迟400ms再添加设备快捷方式
                        SystemClock.sleep(400);
                        addShortcut();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button only tells the user that adding failed, and the
                        // devices are left without shortcuts.
                        cancelDialog(IRDeviceManageFragment.this.dialog);
                        ToastUtils.showToastRes(activity, R.string.toast_add_shortcut_failed);
                        ReportHelper.reportCardClick("1", "3");
                    }
                }));
        return false;
    }

}
