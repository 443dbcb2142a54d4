/*
 * Runs the infrared-remote home screen and routes taps to device control pages. onCreate checks
 * the companion package: when it is missing or older than version 34100 a download or update
 * dialog appears, when it lacks the homepage metadata flag the launch is forwarded and the
 * activity finishes, and otherwise initContent builds the UI. After the ServiceMonitor connects,
 * the listener syncs the sort order and calls getData, which loads devices on HeavyWorkerThread
 * and returns to showUi on the main thread. showUi picks the consent view, the add fragment or the
 * manage fragment. Edit mode, the device list and the menu views are shared state.
 */
package com.vivo.smartremote.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseFragment;
import binder.ServiceBinder;
import app.ir.IrDataManager;
import listener.ItemClickListener;
import listener.ItemLongClickListener;
import app.privacy.PrivacyAgreementDialog;
import app.remote.SmartRemote;
import app.remote.SortInfoCallback;
import app.report.ReportHelper;
import kotlin.Unit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.vivo.smartremote.R;
import com.vivo.smartremote.component.rx.RxBus;
import com.vivo.smartremote.component.rx.RxConstants;
import com.vivo.smartremote.component.rx.event.ActionEvent;
import com.vivo.smartremote.component.rx.event.NormalEvent;
import com.vivo.smartremote.ui.permission.BasePermissionFragmentActivity;
import com.vivo.smartremote.ui.view.VHomeUserPrivacyView;
import com.vivo.smartremote.ui.view.VivoTitleView;
import com.vivo.smartremote.utils.CollectionUtils;
import com.vivo.smartremote.utils.DeviceUtils;
import com.vivo.smartremote.utils.DialogHelper;
import com.vivo.smartremote.utils.GsonUtils;
import com.vivo.smartremote.utils.HeavyWorkerThread;
import com.vivo.smartremote.utils.AccessibilityUtils;
import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.smartremote.utils.IrDeviceUtils;
import com.vivo.smartremote.utils.IrManager;
import com.vivo.smartremote.utils.IrPrefsHelper;
import com.vivo.smartremote.utils.HapticUtils;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.smartremote.utils.NetworkUtils;
import com.vivo.smartremote.utils.PackageUtils;
import com.vivo.smartremote.utils.PopWindowUtils;
import com.vivo.smartremote.utils.PrefsUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.ServiceMonitor;
import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.smartremote.utils.ThemeColorUtils;
import com.vivo.smartremote.utils.ToastUtils;
import com.vivo.smartremote.utils.ViewAnimUtils;
import com.vivo.vhome.ir.model.Device;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.ir.model.MenuItemInfo;
import com.vivo.vhome.ir.model.SortInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main Activity
 */
public class MainActivity extends BasePermissionFragmentActivity implements ItemClickListener, ItemLongClickListener {

    private final static String TAG = "MainActivity-1";
    private String callingPkg;
    /**
     * Both start with fixed defaults. parseIntentData overwrites them from the launch intent's
     * extras, and handleJumpIntent overwrites them again. They are passed to every control page
     * and steer doDataReport's source choice. showUi skips the jump and initData when either is
     * null.
     */
    private String appFrom = "SMART_REMOTE";
    private String pageFrom = "ir_smart_remote_homepage";

    /**
     * Written only inside the runnable that setEditMode posts to the title view, so it still holds
     * the old value right after a setEditMode call. While it is true, onStart skips
     * checkServiceAndInit, onNewIntent skips its reload, item taps update the selection title
     * instead of opening a device, and back ends edit mode.
     */
    private boolean isEditMode;
    /**
     * Cleared at the start of loadDataForUi. It is set again once showUi has run in the load
     * callback, or at the end of reloadDataAndUpdateUi. While it is false, the right edit button
     * in the title bar does nothing.
     */
    private boolean dataLoaded;
    /**
     * Stops overlapping loads: loadDataForUi sets it before starting loadIrDevices and returns at
     * once while it is set. Only the load's finished task, run on the UI thread, clears it.
     */
    private boolean loadingDevices;
    /**
     * Read by the title-bar listener: while it is true, left taps and right taps in edit mode are
     * ignored.
     */
    public boolean deleteDialogShowing;

    /**
     * The list shown on the home screen. Loaders replace it as a whole (loadIrDevices, showUi,
     * reloadDataAndUpdateUi), while onNewIntent appends to it. dispatchToPage opens only devices
     * contained in it, and whether it is empty picks the menu layout, the popup and the fragment.
     */
    private List<IrDeviceInfo> irDeviceInfos = new ArrayList<IrDeviceInfo>();

    private FragmentManager fragmentManager = null;
    private BaseFragment currentFragment = null;
    private IRDeviceManageFragment deviceManageFragment = null;
    private IrDeviceAddFragment irDeviceAddFragment = null;

    // used for report
    private boolean fromIrEnter = true;
    private boolean fromGlobalSearch = false;
    /**
     * fromJovi becomes true when the launch intent carries no extras at all, and fromGlobalSearch
     * when its come_from extra equals globalsearch. parseIntentData sets both, and only
     * doDataReport reads them.
     */
    private boolean fromJovi = false;
    private Activity activity = this;
    /**
     * 1 when showUi last found no devices and 2 when it found some; refreshRunnable passes it to
     * doDataReport.
     */
    private int reportState = 1;

    /**
     * The intent most recently given to parseIntentData. handleJumpIntent sets its ir_device_info
     * extra to null after reading it, so a later showUi on the same intent does not open the same
     * control page again.
     */
    private Intent launchIntent;

    /**
     * Main-looper handler for delayed work. onDestroy calls removeCallbacksAndMessages(null) on
     * it, which drops every runnable posted through this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the page-open report 100 ms after each load finishes. loadDataForUi removes any
     * pending copy before posting, so loads that finish within 100 ms of each other report once.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            doDataReport(reportState);
        }
    };
    /**
     * True when the companion package is at version 43000 or later. onCreate sets it, and
     * checkServiceAndInit sets it again while the service is absent. It decides whether the add
     * popup lists three entries or two, and whether the no-device menu gets a text-scan icon.
     */
    private boolean supportsTextScan = false;
    private boolean needRestored;
    private VAppBarLayout appBarLayout;
    private View targetTopBarView;
    private VivoTitleView titleView;
    private FrameLayout fragmentContainer;
    /**
     * Filled by setEditMode(false). Index 0 anchors the add popup and the last entry, "more", the
     * "more" popups; with no devices and no text scan "more" is the only entry.
     */
    private List menuViews;
    /**
     * Confirm-abandon dialog shown by onBackPressed. Any earlier one is cancelled before a new one
     * replaces it.
     */
    private Dialog editModeDialog = null;
    /**
     * Download or update dialog. showVhomeDownloadOrUpdateDialog dismisses and clears the old one
     * before creating another; dismissCurrentDialog dismisses it but leaves the field set.
     */
    private Dialog currentDialog;
    /**
     * Counts the 100 ms retries in showNoDevicePopupWindowForMore. It is reset to 0 only when the
     * menu has its views.
     */
    private int retryCount = 0;
    /**
     * Set by checkServiceAndInit when the service is absent: it runs showUi from cached data after
     * 500 ms. onServiceConnected removes and clears it, so a connection within that time builds
     * the UI through getData instead.
     */
    private Runnable pendingServiceRunnable;
    /**
     * Fallback that setupViews posts to run 1 s later. showUi removes it, so it runs only when no
     * showUi call has happened by then.
     */
    private Runnable setupViewsRunnable;
    private VCommonLayoutCoordinator layoutCoordinator;
    private ServiceMonitor serviceMonitor;
    private VListPopupWindow addDevicePopup;
    private VListPopupWindow morePopup;
    private VListPopupWindow noDevicePopup;
    private VHomeUserPrivacyView privacyView;
    private HandlerThread privacyHandlerThread;
    /**
     * True only when checkVhomeAndStart took the initContent path. It gates checkServiceAndInit
     * and the RxBus unregister in onDestroy, matching the register that only initContent performs.
     */
    private boolean vhomeSupportsHomepage;
    /**
     * On connect, unless the activity is finishing or destroyed, the 500 ms showUi fallback is
     * cancelled. The local sort order is then uploaded when the last upload was not confirmed;
     * otherwise sortInfoCallback is registered for the remote order. Finally getData builds the
     * UI. The has-upload flag defaults to true, so with nothing stored the remote order is
     * requested.
     */
    private ServiceMonitor.ServiceStateListener serviceConnectionCallback = new ServiceMonitor.ServiceStateListener() {
        @Override
        public void onServiceConnected() {
            LogUtils.logWarn(TAG, "onServiceDisconnected");
            if (!isFinishing() && !isDestroyed()) {
                SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
                if (pendingServiceRunnable != null) {
                    mainHandler.removeCallbacks(pendingServiceRunnable);
                    pendingServiceRunnable = null;
                }
                LogUtils.logWarn(TAG, "onServiceConnected mISmartRemoteAidlInterface=null? " + (mISmartRemoteAidlInterface == null));

                boolean hasUpload = PrefsUtils.getBoolean("key_is_ir_smart_remote_sort_has_upload", true);
                LogUtils.logWarn(TAG, "[updateUI] hasUpload = " + hasUpload);
                if (!hasUpload) {
                    uploadSortInfo();
                } else {
                    getIrSmartRemoteSortInfo();
                }

                LogUtils.logWarn(TAG, "showPrivacyViewIfNeeded");
                getData();
            }
        }

        @Override
        public void onServiceDisconnected() {
            LogUtils.logWarn(TAG, "onServiceDisconnected");
        }
    };
    /**
     * Watches the two taskbar settings that initContent registers on foldable devices, and
     * re-applies the bottom margin on each change. Its Handler takes the looper of the thread that
     * constructs the activity, so onChange runs there.
     */
    private ContentObserver settingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            try {
                updateTaskbarMargin();
            } catch (Exception e) {
                LogUtils.logWarnWithThrowable(TAG, "taskbar show SettingNotFoundException", e);
            }
        }
    };
    /**
     * The binding is used only to copy the service's isActive state into the haptic setting. Both
     * callbacks return Unit.INSTANCE.
     */
    private final ServiceBinder serviceHelper = new ServiceBinder(service ->
    {
        try {
            HapticUtils.setHapticEnabled(service.isActive());
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "onServiceConnected e = ", e);
        }
        return Unit.INSTANCE;
    }, () -> Unit.INSTANCE);
    /**
     * Only a remote order that differs from the stored one is saved. The device list is reloaded
     * only while deviceManageFragment.isAdded() holds.
     */
    private SortInfoCallback.SortInfoCallbackStub sortInfoCallback = new SortInfoCallback.SortInfoCallbackStub() {
        @Override
        public void onSortInfo(int resultCode, String sortInfoJson) {
            // The stored and received orders are compared as raw JSON strings, so any textual
            // difference counts as a change and triggers a save.
            String localSortInfoJson = SortInfoUtils.getDeviceOrderJson();
            LogUtils.logWarn(TAG, "IGetIrRemoteSortInfoCallBack TextUtils.equals(localSortInfoJson, json):" + TextUtils.equals(localSortInfoJson, sortInfoJson) + ", " + sortInfoJson);
            if (!TextUtils.equals(localSortInfoJson, sortInfoJson)) {
                SortInfoUtils.saveDeviceOrder(sortInfoJson);
                if (deviceManageFragment.isAdded()) {
                    deviceManageFragment.loadIrDevices();
                }
            }
        }
    };

    /**
     * Records the upload outcome in the has-upload flag. Only resultCode 200 sets it true; any
     * other code sets it false, so the next connection uploads again instead of requesting the
     * remote order.
     */
    private SortInfoCallback.SortInfoCallbackStub uploadCallback = new SortInfoCallback.SortInfoCallbackStub() {
        @Override
        public void onSortInfo(int resultCode, String json) {
            LogUtils.logWarn(TAG, "IGetIrRemoteSortInfoCallBack mSaveStub code:" + resultCode);
            if (resultCode == 200) {
                PrefsUtils.putBoolean("key_is_ir_smart_remote_sort_has_upload", true);
            } else {
                PrefsUtils.putBoolean("key_is_ir_smart_remote_sort_has_upload", false);
            }
        }
    };
    private boolean jumpingToPage;
    private boolean needRefresh;

    /**
     * Requires the companion package at version 50005 or later. The stored order JSON is parsed
     * into SortInfo entries, each entry's local id is set to null, and the list is re-serialized
     * and sent under the ir_remote_sortinfo key, with uploadCallback receiving the result. When
     * nothing is stored, fromJson yields null, the stream step is skipped and Gson writes the list
     * as null. Nothing is sent while the service is absent, and the has-upload flag then keeps its
     * value.
     */
    private void uploadSortInfo() {
        if (PackageUtils.isPackageVersionAtLeast(getApplicationContext(), "com.vivo.vhome", 50005)) {
            String localDeviceOrderJson = SortInfoUtils.getDeviceOrderJson();
            List<SortInfo> irRemoteSortInfos = GsonUtils.getGson().fromJson(localDeviceOrderJson, new TypeToken<List<SortInfo>>() {
            }.getType());
            if (!VCollectionUtils.isEmpty(irRemoteSortInfos)) {
                // Local ids are cleared on the parsed copies only; the stored JSON is left as it
                // was.
                irRemoteSortInfos.stream().forEach(sortInfo -> sortInfo.setLocalId(null));
            }

            Gson gson = new Gson();
            String json = gson.toJson(irRemoteSortInfos);
            try {
                SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
                if (mISmartRemoteAidlInterface != null) {
                    mISmartRemoteAidlInterface.subscribe("ir_remote_sortinfo", json, uploadCallback);
                }
            } catch (RemoteException e) {
                LogUtils.logError(TAG, "saveIrSmartRemoteSortInfoToNet ex:" + e);
            }
        }
    }

    /**
     * Sets the app bar and the window to the same background color. showUi calls it at its end on
     * every path, with or without devices.
     */
    private void setNoDeviceBackground() {
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.ir_no_device_bg_color, null));
        ScreenUtils.setBackgroundColorRes(MainActivity.this, R.color.ir_no_device_bg_color);
    }

    /**
     * Tells the service, on the worker thread, not to show the add-widget tip again. It runs as
     * the callback of the add-widget dialog.
     */
    private void resetAppWidgetDialogTip() {
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                SmartRemote remote = serviceMonitor.getService();
                if (remote != null) {
                    try {
                        remote.dispatch("setAppwidgetDialogNoTip", null);
                    } catch (RemoteException e) {
                        LogUtils.logError(TAG, "setDataToRemote");
                    }

                }
            }
        });
    }

    /**
     * Asks the service to start an IR data sync and logs the returned value. This is a binder
     * call, made from startSyncIrData's worker task and from the loadIrDevices listener outside
     * edit mode. When the service is missing the call is skipped, and a RemoteException is only
     * logged.
     */
    private void syncDataToRemote() {
        SmartRemote remote = serviceMonitor.getService();
        if (remote != null) {
            try {
                LogUtils.logWarn(TAG, "setDataToRemote result:" + remote.dispatch("startSyncIrData", null));
            } catch (RemoteException e) {
                LogUtils.logError(TAG, "setDataToRemote ex:" + e);

            }
        }
    }

    /**
     * Makes a new thread on each call. The thread asks the service to refresh and then runs the
     * callback on the UI thread. A non-null callback runs whether the service is absent, the
     * refresh succeeds or it throws, so the content is revealed in each case.
     */
    private void agreeUserPrivacy(Runnable callback) {
        LogUtils.logWarn(TAG, "setUserPrivacyAgreed");
        privacyHandlerThread = new HandlerThread(TAG) {
            @Override
            public void run() {
                SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
                LogUtils.logWarn(TAG, "mISmartRemoteAidlInterface != null? " + (mISmartRemoteAidlInterface != null));
                if (mISmartRemoteAidlInterface != null) {
                    try {
                        mISmartRemoteAidlInterface.refresh();
                        LogUtils.logWarn(TAG, "setUserInstructionsHide end");
                    } catch (RemoteException e) {
                        LogUtils.logError(TAG, "setUserInstructionsHide, ex:" + e);
                    }
                }
                if (callback != null) {
                    runOnUiThread(callback);
                }
                // The field is cleared when the work ends. onDestroy clears it too if the activity
                // goes first. With no Looper there is nothing to quit: quitSafely would wait for one.
                privacyHandlerThread = null;
            }
        };

        privacyHandlerThread.start();
    }

    /**
     * Binds the views and the title listener, then creates the fragments last. Without the root
     * coordinator the method returns early and leaves titleView null, which makes setEditMode and
     * loadDataForUi return at once. The fallback runnable is posted before the fields it uses are
     * assigned, but it runs 1 s later on the main thread, by which time they are set.
     */
    private void setupViews() {
        LogUtils.logWarn(TAG, "[setupViews]");
        privacyView = findViewById(R.id.ir_userprivacy_view);
        layoutCoordinator = findViewById(R.id.activity_rootview);
        if (layoutCoordinator == null) {
            return;
        }
        setupViewsRunnable = new Runnable() {
            @Override
            public void run() {
                // SDK_INT is read into a float and compared with 34. Below 34 the fallback makes
                // the coordinator visible, binds scrolling to the add fragment after 100 ms and
                // recolors both bars; at 34 or above it does nothing.
                float currentRomVersion = Build.VERSION.SDK_INT;
                LogUtils.logWarn(TAG, "[setupViews] currentRomVersion = " + currentRomVersion);
                if (currentRomVersion < 34) {
                    layoutCoordinator.setVisibility(View.VISIBLE);
                    titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutCoordinator.bindScrollView(irDeviceAddFragment.getRefreshLayout(), irDeviceAddFragment.getScrollView());
                        }
                    }, 100);
                    // 设置appbarLayout，targetTopBarView的颜色
                    targetTopBarView.setBackgroundColor(getResources().getColor(R.color.ir_no_device_bg_color, null));
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.ir_no_device_bg_color, null));
                }
            }
        };
        mainHandler.postDelayed(setupViewsRunnable, 1000);

        appBarLayout = layoutCoordinator.getAppBarLayout();
        targetTopBarView = layoutCoordinator.getTargetTopBarView();
        targetTopBarView.setBackgroundColor(getResources().getColor(R.color.ir_no_device_bg_color, null));
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.ir_no_device_bg_color, null));

        titleView = (VivoTitleView) layoutCoordinator.getVToolbar();
        titleView.setTitleDividerVisibility(false);
        titleView.setCheckRefreshFitSystemBarHeight(true);

        fragmentContainer = findViewById(R.id.fragment);

        ScreenUtils.setWindowNightModeIcons(getWindow(), this);
        titleView.setTitle(getString(R.string.ir_remote));
        titleView.setHighlightVisibility(false);
        titleView.setBackIconVisible(false);
        titleView.setEditMode(false);
        titleView.setRightButtonText(getString(R.string.complete));
        titleView.setFollowSystemColor(true);
        AccessibilityUtils.hideActivityTitle(this);

        // Three actions. Left toggles select-all in edit mode and acts as back otherwise. Right
        // opens the add path outside edit mode. Right in edit mode finishes editing or opens the
        // more menu.
        titleView.setOnClickListener(new VivoTitleView.TitleActionListener() {

            @Override
            public void onLeftClick() {
                if (deleteDialogShowing) {
                    LogUtils.logError(TAG, "onLeftClick return");
                    return;
                }
                if (isEditMode) {
                    // Example: with 3 of 3 selected, allSelected is true, so all are cleared, the
                    // label becomes select all and report operation 9 is sent. With 1 of 3
                    // selected, all are selected, the label becomes unselect all and operation 3
                    // is sent.
                    boolean allSelected = deviceManageFragment.isAllSelected();
                    deviceManageFragment.selectAll(!allSelected, true);
                    deviceManageFragment.refreshActionLayout();
                    updateTitleCount();
                    titleView.setLeftText(getString(!allSelected ? R.string.unselect_all : R.string.select_all));
                    if (!allSelected) {
                        ReportHelper.reportCrossRemoteInfo(2, 3, irDeviceInfos);
                    } else {
                        ReportHelper.reportCrossRemoteInfo(2, 9, irDeviceInfos);
                    }
                    titleView.announceForAccessibility(titleView.getCenterTitleViewText());
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onRightClick() {
                // The stored flag holds the last checkUserInstruction result and is true while
                // consent is still pending. A consent dialog is shown instead of any action.
                if (SortInfoUtils.isUserInstructionsShown()) {
                    LogUtils.logWarn(TAG, "VHomeUtils.needShowUserInstructions(), onRightClick return");
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity, true);
                    dialog.showDialog();
                    return;
                }
                if (isServiceUnavailable()) {
                    LogUtils.logWarn(TAG, "onRightClick , serviceMonitor not connect ,return ");
                    return;
                }
                // On the no-device page the button starts text scan directly, with the same
                // arguments as the add popup's third entry.
                if (irDeviceAddFragment.isVisible()) {
                    // 如果没有设备,右上角的菜单变成只有扫一扫
                    IntentUtils.startQrCodeScan(activity, "ir_smart_remote_homepage", 0, true);
                    ReportHelper.reportCrossRemoteClick(1, 13, null);
                } else {
                    showPopupWindowForAddDevice();
                }
            }

            @Override
            public void onRightClickEdit() {
                LogUtils.logWarn(TAG, "onRightClick, mIsEditMode = " + isEditMode);
                if (deleteDialogShowing) {
                    LogUtils.logWarn(TAG, "mIsDelDialogShowing, onRightClick return");
                    return;
                }
                if (SortInfoUtils.isUserInstructionsShown()) {
                    LogUtils.logWarn(TAG, "VHomeUtils.needShowUserInstructions(), onRightClick return");
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity, true);
                    dialog.showDialog();
                    return;
                }
                if (isServiceUnavailable()) {
                    LogUtils.logWarn(TAG, "onRightClick , serviceMonitor not connect ,return ");
                    return;
                }
                if (!dataLoaded) {
                    LogUtils.logWarn(TAG, "onRightClick, data not loaded yet!!");
                    return;
                }
                if (isEditMode) {
                    cancelEditMode();
                } else {
                    // The two popups use different anchors. With no devices the no-device popup
                    // anchors on the last menu view; with devices the full popup anchors on index
                    // 1.
                    if (irDeviceInfos.isEmpty()) {
                        showNoDevicePopupWindowForMore();
                    } else {
                        showPopupWindowForMore();
                    }
                }
            }
        });

        initFragments();

        LogUtils.logWarn(TAG, "[setupViews] end");
    }

    /**
     * Zero selected shows the plain prompt. Otherwise the plural resource is filled with the
     * count: for example, 2 selected picks the plural form for 2 and inserts 2.
     */
    private void updateTitleCount() {
        int selectedCount = getSelectedCount();
        if (selectedCount == 0) {
            titleView.setCenterTitleText(getString(R.string.select_item));
        } else {
            titleView.setCenterTitleText(getResources().getQuantityString(R.plurals.selected_count, selectedCount, selectedCount));
        }
    }

    /**
     * setEditMode is called with the current value to re-post the title-bar menu build for the new
     * device count. Scroll binding is posted to the coordinator rather than run inline, so it runs
     * after this method has committed the fragment transaction.
     */
    private void showDeviceManageFragment() {
        setEditMode(isEditMode);

        LogUtils.logInfo(TAG, "showDeviceManageFragment");
        showFragment(deviceManageFragment);
        titleView.setRightButtonEnable(true);
        // The list is reloaded only when the fragment already exists (isAdded(), or found by its
        // class-name tag). A newly added fragment is left to load on its own.
        if (deviceManageFragment.isAdded() || fragmentManager.findFragmentByTag(deviceManageFragment.getClass().getName()) != null) {
            deviceManageFragment.loadIrDevices();
        }
        layoutCoordinator.post(new Runnable() {
            @Override
            public void run() {
                layoutCoordinator.bindScrollView(deviceManageFragment.getRefreshLayout(), deviceManageFragment.getRecyclerView());
            }
        });
    }

    /**
     * Hides the current fragment and shows the target in one transaction, adding it with its class
     * name as tag the first time. The tag is set as soon as the add is queued, so a second call
     * before the commit executes shows the fragment instead of adding it twice.
     * commitAllowingStateLoss lets this run after state is saved. An IllegalStateException is
     * logged and leaves currentFragment unchanged, and a null target does nothing.
     */
    private void showFragment(BaseFragment targetFragment) {
        if (targetFragment == null) {
            return;
        }

        LogUtils.logWarn(TAG, "[showFragment] fragment:" + targetFragment + ", isAdded: " + targetFragment.isAdded()
                + " Tag=" + targetFragment.getTag() + ", mCurrentFragment:" + currentFragment);

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (targetFragment.isAdded() || !TextUtils.isEmpty(targetFragment.getTag())) {
                transaction.show(targetFragment);
            } else {
                transaction.add(R.id.fragment, targetFragment, targetFragment.getClass().getName());
            }
            transaction.commitAllowingStateLoss();
            currentFragment = targetFragment;
        } catch (IllegalStateException e) {
            LogUtils.logError(TAG, "showFragment ex:" + e);
        }
    }

    /**
     * Re-posts the menu build for the current mode, shows the add fragment, and binds its refresh
     * layout and scroll view to the coordinator 100 ms later.
     */
    private void showIrDeviceAddFragment() {
        setEditMode(isEditMode);

        LogUtils.logInfo(TAG, "showIrDeviceAddFragment");
        showFragment(irDeviceAddFragment);
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutCoordinator.bindScrollView(irDeviceAddFragment.getRefreshLayout(), irDeviceAddFragment.getScrollView());
            }
        }, 100);
    }

    private void showNoDevicePopupWindowForMore() {
        LogUtils.logWarn(TAG, "[showNoDevicePopupWindowForMore]");
        // The menu is built asynchronously by setEditMode. Up to three retries 100 ms apart wait
        // for the menu views; after that the call gives up.
        if (CollectionUtils.isEmpty(menuViews)) {
            if (retryCount < 3) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNoDevicePopupWindowForMore();
                    }
                }, 100);
                retryCount++;
            }
            return;
        } else {
            retryCount = 0;
        }
        // The more icon is the last menu view in every layout setEditMode builds, whether or not a
        // text-scan icon precedes it. Entry 0 opens the FAQ page only with a network connection
        // and shows a toast otherwise; entries 1 and 2 open about and settings.
        View anchorView = titleView.getMenuView((Integer) menuViews.get(menuViews.size() - 1));
        noDevicePopup = PopWindowUtils.showPopupWindow(this, anchorView, new String[]{getString(R.string.ir_faq),
                getString(R.string.about), getString(R.string.setting)}, new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
                if (position == 0) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        ToastUtils.showToastRes(activity, R.string.network_error_tips);
                        return;
                    }
                    IntentUtils.startFaqPage(activity, 1);
                    reportActionClick(10, false);
                } else if (position == 1) {
                    IntentUtils.startAboutActivity(activity);
                } else if (position == 2) {
                    IntentUtils.startSettingActivity(activity);
                }
            }
        });
    }

    /**
     * Anchors on menu view 0, which is the add icon when devices exist.
     */
    private void showPopupWindowForAddDevice() {
        LogUtils.logWarn(TAG, "[showPopupWindowForAddDevice]");
        View targetTopBarView = titleView.getMenuView((Integer) menuViews.get(0));
        String cameraAdd = getString(R.string.ir_add_from_camera);
        String manuAdd = getString(R.string.manu_add);
        String textScanAdd = getString(R.string.text_scan);
        // The entries are camera scan (mode 1), manual type selection, and text scan (mode 0) only
        // when supportsTextScan holds. Each one reports its operation with the full device list.
        String[] titles = supportsTextScan ? new String[]{cameraAdd, manuAdd, textScanAdd} : new String[]{cameraAdd, manuAdd};
        addDevicePopup = PopWindowUtils.showPopupWindow(activity, targetTopBarView, titles, new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
                if (position == 0) {
                    IntentUtils.startQrCodeScan(activity, "ir_smart_remote_homepage", 1, false);
                    reportActionClick(1, false);
                } else if (position == 1) {
                    IntentUtils.startDeviceTypeSelect(activity, "ir_smart_remote_homepage");
                    reportActionClick(2, false);
                } else if (position == 2) {
                    IntentUtils.startQrCodeScan(activity, "ir_smart_remote_homepage", 0, true);
                    reportActionClick(13, false);
                }
            }
        });
    }

    private void showPopupWindowForMore() {
        LogUtils.logWarn(TAG, "[showPopupWindowForMore]");
        // With devices the menu is [add, more], so index 1 is the more icon. Entry 0 enters edit
        // mode, entry 1 opens the FAQ if online, and entries 2 and 3 open about and settings.
        View targetTopBarView = titleView.getMenuView((Integer) menuViews.get(1));
        String manageRemote = getString(R.string.ir_manage_remote);
        String faq = getString(R.string.ir_faq);
        String about = getString(R.string.about);
        String setting = getString(R.string.setting);
        morePopup = PopWindowUtils.showPopupWindow(this, targetTopBarView, new String[]{manageRemote, faq, about, setting},
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
                        if (position == 0) {
                            // setEditMode(true) only posts its work, so enterEditMode runs first
                            // and sets up the selection, labels and colors directly. The activity
                            // title is then set and hidden from accessibility again 500 ms later.
                            setEditMode(true);
                            enterEditMode();
                            reportActionClick(11, false);
                            setTitle(getString(R.string.app_name));
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AccessibilityUtils.hideActivityTitle(MainActivity.this);

                                }
                            }, 500);
                        } else if (position == 1) {
                            if (!NetworkUtils.isNetworkConnected()) {
                                ToastUtils.showToastRes(activity, R.string.network_error_tips);
                                return;
                            }
                            IntentUtils.startFaqPage(activity, 1);
                            reportActionClick(10, false);
                        } else if (position == 2) {
                            IntentUtils.startAboutActivity(activity);
                        } else if (position == 3) {
                            IntentUtils.startSettingActivity(activity);
                        }
                    }
                });
    }

    /**
     * 加载完设备后，如果没有设备，添加设备；有设备则显示设备插图
     */
    private void showUi() {
        // Works from IrDataManager's cached list, not the service, and cancels the setup fallback
        // first. If consent is pending, the privacy view replaces the content. Otherwise an empty
        // list shows the add fragment (report state 1). A non-empty list shows the manage fragment
        // (state 2) and may open a control page from the launch intent and fetch new-device ids.
        irDeviceInfos = IrDataManager.getInstance().getDevices();
        showAddAppWidgetDialogIfNeeded(irDeviceInfos);
        LogUtils.logWarn(TAG, "[preprocessing loadIrDevices] isEditMode " + isEditMode + " mIrDeviceInfos size=" + irDeviceInfos.size());
        mainHandler.removeCallbacks(setupViewsRunnable);
        if (checkUserInstruction()) {
            LogUtils.logWarn(TAG, "showPrivacyView");
            privacyView.setVisibility(View.VISIBLE);
            layoutCoordinator.setVisibility(View.INVISIBLE);
            ScreenUtils.setNavigationBarColor(activity, R.color.dark_mode_window_bg);
        } else {
            privacyView.setVisibility(View.GONE);
            layoutCoordinator.setVisibility(View.VISIBLE);
            ScreenUtils.setNavigationBarColor(activity, R.color.ir_no_device_bg_color);
            if (CollectionUtils.isEmpty(irDeviceInfos)) {
                reportState = 1;
                showIrDeviceAddFragment();
            } else {
                reportState = 2;
                showDeviceManageFragment();
                // The jump and initData happen only with devices present, and they are skipped
                // when either source field is null.
                if (appFrom != null && pageFrom != null) {
                    handleJumpIntent(launchIntent);
                    initData();
                }
            }
        }

        setNoDeviceBackground();
    }

    // 显示跳转到VHome 下载更新VHome 的弹窗
    private void showVhomeDownloadOrUpdateDialog(int type, DialogInterface.OnClickListener negtiveClickListener) {
        // Type 1 builds the download dialog and type 2 the update dialog; both positive buttons
        // open the store page and dismiss. The old dialog is dismissed and cleared first, so any
        // other type is logged and leaves currentDialog null.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        switch (type) {
            case 1:
                currentDialog = DialogHelper.createDownloadDialog(MainActivity.this, (dialog, which) -> {
                    IntentUtils.openAppStoreDetail(activity);
                    dismissCurrentDialog();
                }, negtiveClickListener);
                break;
            case 2:
                currentDialog = DialogHelper.createUpdateDialog(MainActivity.this, (dialog, which) -> {
                    IntentUtils.openAppStoreDetail(activity);
                    dismissCurrentDialog();
                }, negtiveClickListener);
                break;

            default:
                LogUtils.logWarn(TAG, "showVhomeDownloadOrUpdateDialog TypeError : " + type);
                break;
        }
    }

    /**
     * setContentView must come before setupViews, whose findViewById calls need the layout.
     * onDestroy undoes the RxBus registration made here only because vhomeSupportsHomepage is set
     * on this path. The device cache is refreshed on the worker thread. On foldables the taskbar
     * margin is applied after 10 ms and two taskbar settings are observed; onDestroy unregisters
     * the observer under the same check.
     */
    private void initContent() {
        LogUtils.logWarn(TAG, "[onCreate], needRestored? " + needRestored);
        setTheme(R.style.DayNightTheme);
        setContentView(R.layout.activity_ir_device_manage);
        RxBus.getInstance().register(this);

        serviceHelper.bind(this);
        setupViews();
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logWarn(TAG, "getIrDeviceInfosFromLocal ");
                IrDataManager.getInstance().refreshDevices();
            }
        });
        if (DeviceUtils.isFoldable()) {
            fragmentContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateTaskbarMargin();
                }
            }, 10);
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_show_for_others"), false, settingsObserver);
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_visible_for_others"), false, settingsObserver);
        }
    }

    /**
     * Runs the service sync and then a device reload on the worker thread, in that order, so the
     * reload starts only after the sync request has returned.
     */
    private void startSyncIrData() {
        LogUtils.logWarn(TAG, "startSyncIrData");
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                syncDataToRemote();
                reloadDataAndUpdateUi();

            }
        });
    }

    /**
     * On foldables, 50 ms later, sets the coordinator's bottom margin to the taskbar height when
     * the taskbar shows and navigation is not gestural, and to 0 otherwise. Example: a shown
     * taskbar with button navigation gives the taskbar height; with gesture navigation it gives 0.
     * Layout params are set only when the margin differs, so an unchanged margin requests no new
     * layout.
     */
    private void updateTaskbarMargin() {
        if (layoutCoordinator != null && DeviceUtils.isFoldable()) {
            layoutCoordinator.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean show = ScreenUtils.isTaskBarShowing(MainActivity.this);
                    LogUtils.logInfo(TAG, "taskbar: show = " + show);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutCoordinator.getLayoutParams();
                    int bottomMargin = show && !ScreenUtils.isGestureNavigation() ? ScreenUtils.getTaskBarHeight(MainActivity.this) : 0;
                    if (layoutParams.bottomMargin != bottomMargin) {
                        layoutParams.bottomMargin = bottomMargin;
                        layoutCoordinator.setLayoutParams(layoutParams);
                    }
                }
            }, 50);
        }
    }

    /**
     * Runs only when the not-exposed id set stored by initData is non-empty. The manage fragment's
     * new flag is hidden, and the service is told to reset on the worker thread. onStop calls it
     * when the activity stops without having opened a control page.
     */
    private void clearNotExposedIrDeviceIds() {
        Set<String> notExposedIds = PrefsUtils.getStringSet("not_exposed_after_add_ir_ids", null);
        if (!CollectionUtils.isEmpty(notExposedIds)) {
            deviceManageFragment.showNewFlagForFirstDevice(false);
            HeavyWorkerThread.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    SmartRemote remote = serviceMonitor.getService();
                    if (remote != null) {
                        try {
                            remote.reset();
                        } catch (RemoteException e) {
                            LogUtils.logError(TAG, "clearNotExposedIrDeviceIds, ex:" + e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Cancels a non-null dialog, rather than dismissing it, and only while it is showing; cancel
     * also fires any cancel listener.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }

    }

    /**
     * Opens the control page for a device. It does nothing when the device is null, when it is not
     * in irDeviceInfos by equals, when consent is pending, or when the service is disconnected.
     * jumpingToPage is set before the page starts, so the next onStop skips clearing the
     * new-device flags.
     */
    private void dispatchToPage(IrDeviceInfo irDeviceInfo) {
        LogUtils.logWarn(TAG, "[dispatchToPage] irDeviceInfo:" + irDeviceInfo);
        if (irDeviceInfo == null) {
            return;
        }

        boolean sNeedUserInstruction = checkUserInstruction();
        if (!irDeviceInfos.contains(irDeviceInfo) || sNeedUserInstruction) {
            LogUtils.logWarn(TAG, "dispatchToPage return, sNeedUserInstruction= " + sNeedUserInstruction);
            return;
        }

        if (!serviceMonitor.isConnected()) {
            LogUtils.logWarn(TAG, "dispatchToPage , serviceMonitor not connect ,return ");
            return;
        }
        jumpingToPage = true;
        needRefresh = false;

        // 根据设备类型打开对应的控制页面
        switch (irDeviceInfo.getClassId()) {
            case Device.STB:
                IntentUtils.startStbControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            // TV, BOX, PRO and PA share one control page. Any class not listed goes to
            // startOtherControl.
            case Device.TV:
            case Device.BOX:
            case Device.PRO:
            case Device.PA:
                IntentUtils.startTvLikeControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.DVD:
                IntentUtils.startDvdControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.AC:
                IntentUtils.startAcControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.FAN:
                IntentUtils.startFanControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.SLR:
                IntentUtils.startCameraControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.LIGHT:
                IntentUtils.startLampControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.AIR_CLEANER:
                IntentUtils.startAirCleanerControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.WATER_HEATER:
                IntentUtils.startWaterHeaterControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.ELECTRIC_HEATER:
                IntentUtils.startElectricHeaterControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.ROBOT_VACUUM:
                IntentUtils.startRobotVacuumControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.BLIND:
                IntentUtils.startBlindControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.HUMIDIFIER:
                IntentUtils.startHumidifierControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.AIRER:
                IntentUtils.startAirerControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            case Device.FOOT_BATH:
                IntentUtils.startFootbathControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
            default:
                IntentUtils.startOtherControl(MainActivity.this, irDeviceInfo, appFrom, pageFrom);
                break;
        }
    }

    /**
     * Dismisses only a dialog that is showing, and keeps the reference.
     */
    private void dismissCurrentDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }
    }

    /**
     * Chooses the report source. atomic or atomic_manage gives 1 and from_home gives 2. Otherwise
     * fromIrEnter gives 4 for a global-search launch or 3 for any other, fromJovi gives 5, and
     * anything else gives 6. Example: appFrom null, fromIrEnter true, not from global search,
     * gives source 3.
     */
    private void doDataReport(int state) {
        LogUtils.logWarn(TAG, "doDataReport");
        if ("atomic".equals(appFrom) || "atomic_manage".equals(appFrom)) {
            ReportHelper.reportCrossRemoteFrom(1, state, irDeviceInfos);
        } else if ("from_home".equals(appFrom)) {
            ReportHelper.reportCrossRemoteFrom(2, state, irDeviceInfos);
        } else {
            if (fromIrEnter) {
                if (fromGlobalSearch) {
                    ReportHelper.reportCrossRemoteFrom(4, state, irDeviceInfos);
                } else {
                    ReportHelper.reportCrossRemoteFrom(3, state, irDeviceInfos);
                }
            } else if (fromJovi) {
                ReportHelper.reportCrossRemoteFrom(5, state, irDeviceInfos);
            } else {
                // 其它场景
                ReportHelper.reportCrossRemoteFrom(6, state, irDeviceInfos);
            }
        }
    }

    /**
     * Updates the count, sets the left label to the next select action and refreshes the action
     * layout. It runs after taps and long presses in edit mode.
     */
    private void refreshSelectionTitle() {
        LogUtils.logWarn(TAG, "onRxBusEvent setCenterText");
        updateTitleCount();
        if (deviceManageFragment.isAllSelected()) {
            titleView.setLeftText(getString(R.string.unselect_all));
        } else {
            titleView.setLeftText(getString(R.string.select_all));
        }
        deviceManageFragment.refreshActionLayout();
    }

    /**
     * 取消编辑模式
     */
    private void cancelEditMode() {
        // Finishing edit mode clears the selection, uploads the current sort order, which may have
        // been reordered, and reports operation 8.
        setEditMode(false);
        deviceManageFragment.selectAll(false, false);
        // 编辑设备-点击完成，上报排序信息
        uploadSortInfo();
        ReportHelper.reportCrossRemoteInfo(2, 8, irDeviceInfos);
    }

    /**
     * With no service, showUi runs at once from cached data. With one, loadDataForUi runs on the
     * worker thread; the remote captured here is already known to be non-null.
     */
    private void getData() {
        LogUtils.logInfo(TAG, "getData");
        SmartRemote remote = serviceMonitor.getService();
        if (remote == null) {
            LogUtils.logInfo(TAG, "mISmartRemoteAidlInterface is null,showUI");
            showUi();
            return;
        }
        HeavyWorkerThread.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logWarn(TAG, "request needUserInstruction");
                if (remote == null) {
                    LogUtils.logVerbose(TAG, "service disconnected!");
                    return;
                }
                loadDataForUi();
            }
        });
    }

    private int getSelectedCount() {
        return deviceManageFragment.getSelectedIrDeviceCount();
    }

    /**
     * Registers sortInfoCallback for the ir_remote_sortinfo key when the companion package is at
     * version 50005 or later and the service is present. The callback then saves any order that
     * differs from the stored one.
     */
    private void getIrSmartRemoteSortInfo() {
        if (PackageUtils.isPackageVersionAtLeast(getApplicationContext(), "com.vivo.vhome", 50005)) {
            try {
                SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
                if (mISmartRemoteAidlInterface != null) {
                    mISmartRemoteAidlInterface.registerCallback(new String[]{"ir_remote_sortinfo"}, sortInfoCallback);
                }
            } catch (RemoteException e) {
                LogUtils.logError(TAG, "getIrSmartRemoteSortInfo ex:" + e);
            }
        }
    }

    /**
     * Finds the list's copy of a device named by an intent. A device id made of the key prefix
     * plus a number yields a local id: the prefix followed by 12 gives 12, and an entry whose
     * getId() is 12 matches even if equals fails. A non-numeric suffix leaves 0, so only equals
     * can match. An empty list or a null target returns the target unchanged, and no match returns
     * null, which dispatchToPage ignores.
     */
    private IrDeviceInfo findMatchingDevice(IrDeviceInfo targetDevice, List deviceList) {
        if (CollectionUtils.isEmpty(deviceList) || targetDevice == null) {
            return targetDevice;
        }
        int localId = 0;
        if (!TextUtils.isEmpty(targetDevice.getDeviceId()) && targetDevice.getDeviceId().startsWith(IrPrefsHelper.getKeyPrefix())) {
            try {
                localId = Integer.parseInt(targetDevice.getDeviceId().replace(IrPrefsHelper.getKeyPrefix(), ""));
            } catch (NumberFormatException e) {
                LogUtils.logVerbose(TAG, "not a new key!");
            }
        }
        for (IrDeviceInfo deviceInfo : (List<IrDeviceInfo>) deviceList) {
            if (deviceInfo.equals(targetDevice) || (localId > 0 && deviceInfo.getId() == localId)) {
                LogUtils.logWarn(TAG, "deviceInfo.equals(info): " + deviceInfo.equals(targetDevice)
                        + ", deviceInfo.getId(): " + deviceInfo.getId() + ", localId = " + localId);
                return deviceInfo;
            }
        }
        // Second pass by cpDeviceId, only for a target that has one: TextUtils.equals treats two
        // nulls as equal.
        for (IrDeviceInfo deviceInfo : (List<IrDeviceInfo>) deviceList) {
            if (!TextUtils.isEmpty(targetDevice.getCpDeviceId())
                    && TextUtils.equals(targetDevice.getCpDeviceId(), deviceInfo.getCpDeviceId())) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * The service's isConnected() result is taken to mean consent is pending, and it is cached
     * with setUserInstructionsShown. With no service, or on a RemoteException, the cached value is
     * returned instead. showUi, dispatchToPage and reloadDataAndUpdateUi all make this binder
     * call.
     */
    private boolean checkUserInstruction() {
        SmartRemote remote = serviceMonitor.getService();
        if (remote == null) {
            LogUtils.logError(TAG, "[getUserInstruction] service not connect ");
            return SortInfoUtils.isUserInstructionsShown();
        }
        try {
            boolean instructionResult = remote.isConnected();
            LogUtils.logError(TAG, "[getUserInstruction] instruction result : " + instructionResult);
            SortInfoUtils.setUserInstructionsShown(instructionResult);
            return instructionResult;

        } catch (RemoteException e) {
            LogUtils.logError(TAG, "[getUserInstruction] exception: " + e);
            return SortInfoUtils.isUserInstructionsShown();
        }
    }

    /**
     * Starts the device management page with the launch intent. If that throws, the IR page is
     * started with the same intent instead.
     */
    private void gotoIrActivity() {
        try {
            LogUtils.logWarn(TAG, "gotoIrActivityUseAction");
            IntentUtils.startIrDeviceManage(activity, launchIntent);
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "start activity fail", e);
            IntentUtils.startIrPage(activity, launchIntent);
        }
    }

    /**
     * Reads the device from the extras, clears that extra in the intent, and overwrites appFrom
     * and pageFrom from the same extras, null included. It then resolves the local copy and opens
     * its page. Any exception, such as a failed cast, is logged and stops the jump.
     */
    private void handleJumpIntent(Intent intent) {
        LogUtils.logWarn(TAG, "[handleJumpLogic] intent: " + intent);
        if (intent == null) {
            return;
        }
        try {
            Bundle extras = intent.getExtras();
            LogUtils.logWarn(TAG, "[handleJumpLogic] extras: " + extras);
            if (extras != null) {
                IrDeviceInfo irDeviceInfo = (IrDeviceInfo) extras.getSerializable("ir_device_info");
                LogUtils.logWarn(TAG, "[handleJumpLogic] irDeviceInfo:" + irDeviceInfo);
                // putExtras merges the modified bundle back into the intent, so the device key now
                // maps to null there.
                extras.putSerializable("ir_device_info", null);
                intent.putExtras(extras);
                appFrom = extras.getString("iot_app_from");
                pageFrom = extras.getString("page_from");
                IrDeviceInfo localDeviceInfo = findMatchingDevice(irDeviceInfo, irDeviceInfos);
                dispatchToPage(localDeviceInfo);
            }
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "[handleJumpLogic] e: " + e);
        }
    }

    /**
     * Used on each path that does not build the home UI: a translucent theme and layout with
     * transparent status and navigation bars.
     */
    private void setTransparentTheme() {
        setTheme(R.style.translucent_style);
        setContentView(R.layout.activity_main);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * On the worker thread, fetches from the service the ids that count as not yet exposed. On the
     * UI thread it stores them and shows the new flag on the first device if the manage fragment
     * exists. clearNotExposedIrDeviceIds later acts on this stored set.
     */
    private void initData() {
        LogUtils.logWarn(TAG, "initData " + deviceManageFragment.isAdded() + ", " + (fragmentManager.findFragmentByTag(deviceManageFragment.getClass().getName()) != null));
        HeavyWorkerThread.INSTANCE.post(new Runnable() {

            @Override
            public void run() {
                SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
                LogUtils.logWarn(TAG, "mISmartRemoteAidlInterface!=null: " + (mISmartRemoteAidlInterface != null));
                if (mISmartRemoteAidlInterface != null) {
                    try {
                        List<String> deviceIds = mISmartRemoteAidlInterface.getRemoteList();
                        LogUtils.logWarn(TAG, "deviceIds: " + deviceIds);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Set<String> ids = new HashSet<>(deviceIds);
                                PrefsUtils.putStringSet("not_exposed_after_add_ir_ids", ids);
                                if (deviceManageFragment.isAdded() || fragmentManager.findFragmentByTag(deviceManageFragment.getClass().getName()) != null) {
                                    deviceManageFragment.showNewFlagForFirstDevice(true);
                                }
                            }
                        });
                    } catch (RemoteException e) {
                        LogUtils.logError(TAG, "getNotExposedIrDeviceids ex:" + e);
                    }
                }

            }
        });
    }

    /**
     * Creates new fragment instances on each call; showFragment adds them with their class name as
     * tag on first show.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        deviceManageFragment = IRDeviceManageFragment.newInstance();
        irDeviceAddFragment = IrDeviceAddFragment.newInstance();
    }

    /**
     * Three outcomes. If the companion package is missing, a download dialog appears whose
     * negative button just dismisses. If it is installed below 34100, an update dialog appears
     * whose negative button forwards through gotoIrActivity. At 34100 or later, a true homepage
     * metadata flag builds the UI, and a false one forwards and finishes.
     */
    private void checkVhomeAndStart() {
        if (PackageUtils.isPackageInstalled(getApplicationContext(), "com.vivo.vhome")) {
            LogUtils.logWarn(TAG, "packageInstalled");
            if (PackageUtils.isPackageVersionAtLeast(getApplicationContext(), "com.vivo.vhome", 34100)) {
                LogUtils.logWarn(TAG, "packageInstalled 34100");
                boolean isSupportHomepage = PackageUtils.getApplicationMetaBoolean(this, "com.vivo.vhome", "smartremote.enable.homepage");
                LogUtils.logWarn(TAG, "isSupportHomepage: " + isSupportHomepage);
                if (isSupportHomepage) {
                    vhomeSupportsHomepage = true;
                    initContent();
                } else {
                    setTransparentTheme();
                    gotoIrActivity();
                    finish();
                }
            } else { // vhome版本过低
                setTransparentTheme();
                showVhomeDownloadOrUpdateDialog(2, (dialog, which) -> {
                    gotoIrActivity();
                    dismissCurrentDialog();
                });
            }
        } else { // 未安装vhome
            setTransparentTheme();
            showVhomeDownloadOrUpdateDialog(1, (dialog, which) -> {
                dismissCurrentDialog();
            });
        }
    }

    /**
     * Asks IrDataManager for devices with mode 1. The listener replaces irDeviceInfos, requests a
     * service sync unless edit mode is on, and posts finishedTask to the UI thread.
     */
    private void loadIrDevices(Runnable finishedTask) {
        LogUtils.logWarn(TAG, "[loadIrDevices]");
        IrDataManager.getInstance().loadDevices(this, new IrDataManager.DevicesListener() {
            @Override
            public void onDevicesLoaded(List<IrDeviceInfo> data) {
                irDeviceInfos = data;
                LogUtils.logWarn(TAG, "[loadIrDevices] mIrDeviceInfos:" + irDeviceInfos);
                if (!isEditMode) {
                    syncDataToRemote();
                }
                runOnUiThread(finishedTask);
            }
        }, 1);
    }

    private void parseIntentData(Intent intent) {
        launchIntent = intent;
        if (intent != null) {
            try {
                // Each value read here replaces the earlier one, defaults included, even when the
                // intent lacks that extra.
                fromJovi = intent.getExtras() == null;
                fromGlobalSearch = "globalsearch".equals(IntentUtils.getStringExtraSafely(launchIntent,
                        "come_from"));
                appFrom = IntentUtils.getStringExtraSafely(launchIntent, "iot_app_from");
                pageFrom = IntentUtils.getStringExtraSafely(launchIntent, "page_from");
                callingPkg = IntentUtils.getStringExtraSafely(launchIntent, "callingPkg");
                LogUtils.logWarn(TAG, "parseIntentData mIsFromJovi:" + fromJovi
                        + ",  mIsFromGlobalSearch:" + fromGlobalSearch + ", mAppFrom:" + appFrom + ", mPageFrom:" + pageFrom + ", mCallingPkg:" + callingPkg);
            } catch (Exception e) {
                LogUtils.logWarn(TAG, "[parseIntentData] e: " + e);
            }
        }
    }

    /**
     * Runs on the worker thread from getData. It returns when there is no title view. Without an
     * IR emitter it opens the main page and finishes.
     */
    private void loadDataForUi() {
        if (titleView == null) {
            return;
        }
        if (!IrManager.hasIrEmitter(this)) {
            LogUtils.logVerbose(TAG, "your phone not support ir function");
            IntentUtils.startMainPage(this);
            finish();
            return;
        }

        LogUtils.logWarn(TAG, "[preprocessing] mAppFrom " + appFrom + ", callingPkg " + callingPkg);
        // dataLoaded is cleared even when a load is already running, so the running load's
        // finished task is what sets it back.
        dataLoaded = false;

        if (loadingDevices) {
            LogUtils.logVerbose(TAG, "loadIrDevices is executing...");
            return;
        }
        loadingDevices = true;
        loadIrDevices(new Runnable() {
            @Override
            public void run() {
                showUi();
                dataLoaded = true;
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 100L);
                needRefresh = true;
                loadingDevices = false;
            }
        });
    }

    /**
     * Acts only when the homepage path was taken. With no service it refreshes supportsTextScan,
     * shows the download dialog if the companion package is missing, and schedules showUi from the
     * cache after 500 ms. With a service it goes straight to getData. onStart calls it outside
     * edit mode, so each return to the activity reloads.
     */
    private void checkServiceAndInit(Intent intent) {
        if (vhomeSupportsHomepage) {
            SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
            LogUtils.logWarn(TAG, "mISmartRemoteAidlInterface == null? " + (mISmartRemoteAidlInterface == null));

            if (mISmartRemoteAidlInterface == null) {
                boolean isPackageInstalled = PackageUtils.isPackageInstalled(getApplicationContext(), "com.vivo.vhome");
                // While the service is absent, text scan needs the companion at 43000 or later.
                supportsTextScan = PackageUtils.isPackageVersionAtLeast(getApplicationContext(), "com.vivo.vhome", 43000);
                if (!isPackageInstalled) {
                    showVhomeDownloadOrUpdateDialog(1, (dialog, which) -> {
                        dismissCurrentDialog();
                    });
                }
                pendingServiceRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showUi();
                    }
                };
                mainHandler.postDelayed(pendingServiceRunnable, 500L);

            } else {
                getData();
            }
        }
    }

    /**
     * Reloads with mode 3; the loaded data is not used directly, and the cache is read on the UI
     * thread instead, unless the activity is finishing. Outside the add fragment it shows the
     * fragment that matches the list. On the add fragment it switches to the manage fragment only
     * when consent is not pending, the service is connected and devices exist.
     */
    private void reloadDataAndUpdateUi() {
        LogUtils.logInfo(TAG, "[reloadDataAndUpdateUi]");
        IrDataManager.getInstance().loadDevices(this, new IrDataManager.DevicesListener() {
            @Override
            public void onDevicesLoaded(List<IrDeviceInfo> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            LogUtils.logVerbose(TAG, "finishing ");
                            return;
                        }
                        // The list is refreshed from the cache before the fragment choice.
                        // dataLoaded is set on every path that gets past the finishing check.
                        irDeviceInfos = IrDataManager.getInstance().getDevices();
                        // 不在irDeviceAddFragment
                        if (currentFragment == null || !(currentFragment instanceof IrDeviceAddFragment)) {
                            if (CollectionUtils.isEmpty(irDeviceInfos)) {
                                showIrDeviceAddFragment();
                            } else {
                                showDeviceManageFragment();
                            }
                        } else {
                            LogUtils.logWarn(TAG, "EVENT_GUIDE_CONTINUE, is in IRDeviceAddFragment, not deal with");

                            if (checkUserInstruction()) {
                                LogUtils.logWarn(TAG, "reloadDataAndUpdateUi need confirm instruction");
                            } else if (isServiceUnavailable()) {
                                LogUtils.logWarn(TAG, "reloadDataAndUpdateUi , serviceMonitor not connect ,return ");
                            }
                            // if ((user instruction is  hide and service connect) and data not empty
                            else if (!CollectionUtils.isEmpty(irDeviceInfos)) {
                                showDeviceManageFragment();
                            }
                        }
                        dataLoaded = true;
                    }
                });
            }
        }, 3);
    }

    /**
     * 用于控制RecyclerView的编辑模式
     */
    public void setEditMode(final boolean isEdit) {
        // The work is posted to titleView, so isEditMode and the menu change later. Each call with
        // false rebuilds the menu: no devices with text scan gives [text scan, more], no devices
        // without it gives [more], and devices give [add, more]. The popups rely on these indexes.
        if (titleView == null) {
            return;
        }
        titleView.post(new Runnable() {
            @Override
            public void run() {
                // Computed before isEditMode is updated, so accessibility announcements fire only
                // on a real transition, not on a repeat call with the same value.
                boolean isEnterOrExitEditMode = isEditMode != isEdit;
                boolean accessibilityEnabled = AccessibilityUtils.isAccessibilityActive();
                titleView.setEditMode(isEdit, true, false);
                isEditMode = isEdit;
                layoutCoordinator.setAppbarLayoutBehaviorInterceptTouchEvent(!isEdit);
                LogUtils.logWarn(TAG, "[setEditMode] isEdit: " + isEdit);
                if (isEdit) {
                    LogUtils.logWarn(TAG, "setEditMode show edit gui");
                    if (deviceManageFragment.isAllSelected()) {
                        titleView.setLeftText(getString(R.string.unselect_all));
                    } else {
                        titleView.setLeftText(getString(R.string.select_all));
                    }
                    updateTitleCount();
                    if (accessibilityEnabled && isEnterOrExitEditMode) {
                        titleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                titleView.announceForAccessibility(getText(R.string.enter_edit_mode_tips));
                            }
                        }, 1000L);
                    }
                } else {
                    LogUtils.logWarn(TAG, "setEditMode hide edit gui, mIsFromIREnter=" + fromIrEnter);
                    List<MenuItemInfo> menuItems = new ArrayList<>();
                    if (irDeviceInfos.isEmpty()) {
                        if (supportsTextScan) {
                            MenuItemInfo menuItemInfoTextScan = new MenuItemInfo();
                            menuItemInfoTextScan.setIconRes(3867);
                            menuItemInfoTextScan.setTalkbackString(getString(R.string.text_scan));
                            menuItemInfoTextScan.setTalkbackDoubleClickString(getString(R.string.text_scan));
                            menuItems.add(menuItemInfoTextScan);
                        }
                    } else {
                        MenuItemInfo menuItemInfoAdd = new MenuItemInfo();
                        menuItemInfoAdd.setIconRes(3874);
                        menuItemInfoAdd.setTalkbackString(getString(R.string.talkback_add));
                        menuItemInfoAdd.setTalkbackDoubleClickString(getString(R.string.talkback_add));
                        menuItems.add(menuItemInfoAdd);
                    }
                    MenuItemInfo menuItemInfoMore = new MenuItemInfo();
                    menuItemInfoMore.setIconRes(3861);
                    menuItemInfoMore.setTalkbackString(getString(R.string.more));
                    menuItems.add(menuItemInfoMore);

                    menuViews = titleView.setMenuItems(menuItems);

                    if (fromIrEnter) {
                        titleView.setHeadingLevel(1);
                    } else {
                        titleView.setHeadingLevel(2);
                    }

                    if (accessibilityEnabled && isEnterOrExitEditMode) {
                        titleView.announceForAccessibility(getText(R.string.exit_edit_mode_tips));
                    }
                }
                // The fragment is updated only when deviceManageFragment.isAdded() holds. A fragment
                // added later picks up edit mode from the next setEditMode call.
                if (deviceManageFragment.isAdded()) {
                    deviceManageFragment.setEditMode(isEditMode);
                    deviceManageFragment.getEditMenuView().setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 判断远程中是否需要显示tip弹框
     */
    public void showAddAppWidgetDialogIfNeeded(final List<IrDeviceInfo> irDeviceInfos) {
        // Acts only for a non-empty list, and only while the manage fragment is added. The service
        // returns a device id. When the code equals Activity.RESULT_OK (-1) and the id is
        // positive, the matching device goes to the add-widget dialog; it is null if that id is
        // not in the list. The dialog's callback stops future tips.
        if (!irDeviceInfos.isEmpty()) {
            HeavyWorkerThread.INSTANCE.post(new Runnable() {

                @Override
                public void run() {

                    if (deviceManageFragment.isAdded()) {
                        SmartRemote mISmartRemoteAidlInterface = serviceMonitor.getService();
                        if (mISmartRemoteAidlInterface != null) {
                            try {
                                Bundle bundle = new Bundle();
                                // The list is copied into a new ArrayList so the bundle holds a
                                // serializable snapshot.
                                bundle.putSerializable("param_data", new ArrayList(irDeviceInfos));
                                Bundle result = mISmartRemoteAidlInterface.request("getIrDeviceInfoIdNeedShowAppWidgetDialog", bundle);
                                if (result != null) {
                                    result.setClassLoader(getClass().getClassLoader());
                                    LogUtils.logDebug(TAG, "result: " + result.toString());
                                    int code = result.getInt("result_code");
                                    String msg = result.getString("result_msg");
                                    int deviceId = result.getInt("result_data");
                                    LogUtils.logWarn(TAG, "getDataFromRemote code:" + code + ", msg:" + msg + ", irDeviceId:" + deviceId);
                                    if (code == Activity.RESULT_OK && deviceId > 0) {
                                        IrDeviceInfo needShowAppwidgetIrDeviceInfo = null;
                                        for (int i = 0; i < irDeviceInfos.size(); i++) {
                                            if (irDeviceInfos.get(i).getId() == deviceId) {
                                                needShowAppwidgetIrDeviceInfo = irDeviceInfos.get(i);
                                                break;
                                            }
                                        }
                                        IrDeviceUtils.showAddWidgetDialog(activity, needShowAppwidgetIrDeviceInfo, new Runnable() {

                                            @Override
                                            public void run() {

                                                resetAppWidgetDialogTip();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.logError(TAG, "getDataFromRemote ex:" + e);
                            }
                        }
                    }
                }
            });
        } else {
            LogUtils.logInfo(TAG, "[showAddRemoteAppWidgetDialogIfNeeded] mIrDeviceInfos is empty");
        }
    }

    /**
     * Outside edit mode a tap opens the device and reports operation 12 with a one-item list. In
     * edit mode it only refreshes the selection title.
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        LogUtils.logWarn(TAG, "[onItemClick] position:" + position + ", isEditMode:" + isEditMode);
        if (isEditMode) {
            refreshSelectionTitle();
        } else {
            IrDeviceInfo irDeviceInfo = (IrDeviceInfo) item;
            dispatchToPage(irDeviceInfo); // jump to panel page
            jumpingToPage = false;
            needRefresh = true;
            List<IrDeviceInfo> irDeviceInfos = new ArrayList<>();
            irDeviceInfos.add(irDeviceInfo);
            ReportHelper.reportCrossRemoteClick(2, 12, irDeviceInfos);
        }
    }

    /**
     * Applies edit mode to the title and the manage fragment at once. It clears the selection,
     * sets the count and the select-all label, and colors both title buttons with the theme color.
     */
    public void enterEditMode() {
        titleView.setEditMode(true);
        deviceManageFragment.selectAll(false, true);
        deviceManageFragment.refreshActionLayout();
        updateTitleCount();
        titleView.setLeftText(getString(R.string.select_all));
        int themeColor = ThemeColorUtils.getThemeColorOrDefault();
        titleView.setRightButtonTextColor(themeColor);
        titleView.setLeftButtonTextColor(themeColor);
    }

    /**
     * A long press outside edit mode enters it; either way the selection title is then refreshed.
     */
    @Override
    public void onItemLongClick(View view, int position, Object item) {
        LogUtils.logWarn(TAG, "[onItemLongClick] position:" + position + ", isEditMode:" + isEditMode);
        if (!isEditMode) {
            setEditMode(true);
            deviceManageFragment.refreshActionLayout();
        }
        refreshSelectionTitle();
    }

    public VCommonLayoutCoordinator getLayoutCoordinator() {
        return layoutCoordinator;
    }

    /**
     * EVENT_GUIDE_CONTINUE clears the consent flag, fades out the privacy view, and refreshes the
     * service on a new thread before revealing the content. EVENT_GUIDE_NOT only fades the view
     * and shows the fragment that matches the list, without a service refresh.
     */
    @RxBus.Subscribe
    public void normalEvent(NormalEvent event) {
        if (event == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (event.getEventType() == RxConstants.EVENT_GUIDE_CONTINUE) {
            LogUtils.logWarn(TAG, "EVENT_GUIDE_CONTINUE");
            if (!isFinishing() && !isDestroyed()) {
                SortInfoUtils.setUserInstructionsShown(false);
                runOnUiThread(() -> ViewAnimUtils.fadeOutAndHide(privacyView));
                agreeUserPrivacy(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logWarn(TAG, "setUserPrivacyAgreed callback");
                        layoutCoordinator.setVisibility(View.VISIBLE);
                        ScreenUtils.setNavigationBarColor(activity, R.color.ir_no_device_bg_color);
                        // With no devices yet, a sync and reload is started once the service has
                        // been refreshed; otherwise the list, which the consent page held back, shows.
                        if (CollectionUtils.isEmpty(irDeviceInfos)) {
                            startSyncIrData();
                        } else {
                            showDeviceManageFragment();
                        }
                    }
                });
            }
        } else if (event.getEventType() == RxConstants.EVENT_GUIDE_NOT) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewAnimUtils.fadeOutAndHide(privacyView);
                    layoutCoordinator.setVisibility(View.VISIBLE);
                    ScreenUtils.setNavigationBarColor(activity, R.color.ir_no_device_bg_color);
                    if (CollectionUtils.isEmpty(irDeviceInfos)) {
                        showIrDeviceAddFragment();
                    } else {
                        showDeviceManageFragment();
                    }
                }
            });

        }
    }

    /**
     * In edit mode with the moved flag set, a confirm dialog appears. Confirming clears the flag
     * and the selection and clicks the right button, which in edit mode runs cancelEditMode.
     * Without the flag, edit mode ends directly. Outside edit mode the normal back handling
     * applies.
     */
    @Override
    public void onBackPressed() {
        LogUtils.logInfo(TAG, "[onBackPressed] mIsEditMode = " + isEditMode);
        if (isEditMode) {
            boolean mHasMoved = PrefsUtils.getBoolean("key_vhome_edit_model_has_moved", false);
            if (mHasMoved) {
                dismissDialog(editModeDialog);
                editModeDialog = DialogHelper.createConfirmAbandonDialog(this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissDialog(editModeDialog);
                                PrefsUtils.putBoolean("key_vhome_edit_model_has_moved", false);
                                deviceManageFragment.selectAll(false, false);
                                if (titleView != null) {
                                    // 点击完成按钮
                                    titleView.getRightButton().performClick();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissDialog(editModeDialog);
                            }
                        }
                );
            } else {
                cancelEditMode();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The service listener is set before checkVhomeAndStart, so a connection that arrives during
     * UI setup reaches it. supportsTextScan is computed early for the menus, and needRestored
     * records whether saved state was passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.ir_no_device_bg_color, null));
        supportsTextScan = PackageUtils.isPackageVersionAtLeast(getApplicationContext(), "com.vivo.vhome", 43000);
        needRestored = savedInstanceState != null;
        serviceMonitor = ServiceMonitor.getInstance(getApplication());
        serviceMonitor.setListener(serviceConnectionCallback);
        parseIntentData(getIntent());
        checkVhomeAndStart();
        LogUtils.logWarn(TAG, "[onCreate] end");
    }

    /**
     * Undoes onCreate and initContent. Main-handler work is dropped, RxBus is unregistered only if
     * it was registered, the binder and the listener are released, and the taskbar observer is
     * removed on foldables.
     */
    @Override
    protected void onDestroy() {
        LogUtils.logInfo(TAG, "[onDestroy]");
        mainHandler.removeCallbacksAndMessages(null);
        pendingServiceRunnable = null;
        setupViewsRunnable = null;
        if (vhomeSupportsHomepage) {
            RxBus.getInstance().unregister(this);
        }
        serviceHelper.unbind(this);
        serviceMonitor.clearListener();
        privacyHandlerThread = null;
        if (DeviceUtils.isFoldable()) {
            getContentResolver().unregisterContentObserver(settingsObserver);
        }
        super.onDestroy();

    }

    /**
     * Outside edit mode, a device sent back from the homepage or the add fragment is appended to
     * the list, so findMatchingDevice and dispatchToPage's contains check can find it, and is then
     * opened. getData then reloads the data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logWarn(TAG, "[onNewIntent]");
        parseIntentData(intent);

        try {
            if (!isEditMode) {
                // 从首页或添加页带回的新增设备，加入列表并跳转到对应页面
                if (intent != null) {
                    if (TextUtils.equals(pageFrom, "ir_smart_remote_homepage")
                            || TextUtils.equals(pageFrom, "ir_smart_remote_add_fragment")) {
                        IrDeviceInfo irDeviceInfo = (IrDeviceInfo) IntentUtils.getSerializableExtraSafely(intent, "ir_device_info");
                        irDeviceInfos.add(irDeviceInfo);
                        handleJumpIntent(intent);
                    }
                }
                getData();
            }
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "[onNewIntent] e: " + e);
        }
    }


    /**
     * Dismisses any of the three popups that is showing, so none stays attached while the activity
     * is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logInfo(TAG, "[onPause]");

        if (addDevicePopup != null && addDevicePopup.isShowing()) {
            addDevicePopup.dismiss();
        }
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        if (noDevicePopup != null && noDevicePopup.isShowing()) {
            noDevicePopup.dismiss();
        }
    }

    /**
     * Re-applies the dark-mode window styling and the taskbar margin on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ScreenUtils.setWindowDarkMode(this);
        updateTaskbarMargin();
    }

    /**
     * Actions from the manage fragment: exit edit mode carries a Boolean done, and when it is not
     * done the moved flag and the selection are cleared. Delete and rename start a sync and a
     * reload. add_ir_device from any source reloads.
     */
    @RxBus.Subscribe
    public void onRxBusEvent(final ActionEvent actionEvent) {
        LogUtils.logWarn(TAG, "[onRxBusEvent] action:" + actionEvent.getActionName() + ", from:" + actionEvent.getFrom());
        if (actionEvent.isMatch("exit_ir_edit_mode", IRDeviceManageFragment.class.getName())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean done = actionEvent.getData() != null ? (boolean) actionEvent.getData() : false;
                    setEditMode(false);

                    if (!done) {
                        PrefsUtils.putBoolean("key_vhome_edit_model_has_moved", false);
                        deviceManageFragment.selectAll(false, false);
                    }
                }
            });
            return;
        } else if (actionEvent.isMatch("del_ir_device", IRDeviceManageFragment.class.getName())) {
            LogUtils.logWarn(TAG, "[onRxBusEvent] ACTION_DEL_IR_DEVICE");
            startSyncIrData();
            return;
        } else if (actionEvent.isMatch("rename_ir_device", IRDeviceManageFragment.class.getName())) {
            LogUtils.logWarn(TAG, "[onRxBusEvent] ACTION_RENAME_IR_DEVICE");
            startSyncIrData();
            return;
        }
        if (actionEvent.isMatch("add_ir_device", null)) {
            reloadDataAndUpdateUi();
        }
    }

    /**
     * Edit mode is left as it is: the reload runs only outside it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logInfo(TAG, "[onStart] mIsEditMode=" + isEditMode);

        if (!isEditMode) {
            checkServiceAndInit(launchIntent);
        }

    }

    /**
     * After a control page has been opened, one stop only clears jumpingToPage. Otherwise, with
     * devices present, the new-device flags are cleared if the manage fragment is added, and
     * needRefresh is set.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logInfo(TAG, "[onStop]");
        if (jumpingToPage) {
            jumpingToPage = false;
        } else {
            if (!irDeviceInfos.isEmpty()) {
                if (deviceManageFragment.isAdded()) {
                    clearNotExposedIrDeviceIds();
                }
                needRefresh = true;
            }
        }
    }

    /**
     * True when there is no monitor or it is not connected. The title actions and the add-fragment
     * branch of reloadDataAndUpdateUi check it.
     */
    public boolean isServiceUnavailable() {
        return serviceMonitor == null || !serviceMonitor.isConnected();
    }

    /**
     * 上报埋点
     *
     * @param operationId 项目id
     * @param needRefresh 为true时上报选中的设备，否则上报全部设备
     */
    public void reportActionClick(int operationId, boolean needRefresh) {
        LogUtils.logWarn(TAG, "[reportActionClick] action: " + operationId);
        List<IrDeviceInfo> reportIrDeviceInfos;
        if (needRefresh) {
            reportIrDeviceInfos = deviceManageFragment.getSelectedIrDevices();
        } else {
            reportIrDeviceInfos = irDeviceInfos;
        }
        // An empty or null list reports type 1 with no devices; otherwise it reports type 2 with
        // the list.
        if (CollectionUtils.isEmpty(reportIrDeviceInfos)) {
            ReportHelper.reportCrossRemoteClick(1, operationId, null);
        } else {
            ReportHelper.reportCrossRemoteClick(2, operationId, reportIrDeviceInfos);
        }
    }
}
