/*
 * Hosts the settings screen: a preference fragment under a custom title bar whose blur follows
 * scrolling, plus a bound remote service that holds the haptic feedback state. onCreate adds the
 * fragment, sets up the views and binds. When the service connects, and on each resume, the state
 * is read from the service and pushed into the fragment's switch. A switch change travels back
 * through setHapticFeedback to the service. onDestroy unbinds and releases the fragment, and the
 * delayed view setup checks for that.
 */
package com.vivo.smartremote.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.blur.BlurProgressListener;
import app.blur.ScrollAnimator;
import app.remote.SmartRemote;

import com.torviria.core.utils.VBlurUtils;
import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.permission.BasePermissionFragmentActivity;
import com.vivo.smartremote.ui.view.VivoTitleView;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.smartremote.utils.RoundedDrawableUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import kotlin.Unit;
import nestedscroll.NestedScrollListener;
import binder.ServiceBinder;

public class SettingActivity extends BasePermissionFragmentActivity {
    private static final String TAG = "SettingActivity";
    private VivoTitleView titleView;
    private SettingPreferenceFragment settingFragment;
    private FrameLayout settingsContainer;
    private NestedScrollLayout scrollLayout;
    private SmartRemote remoteService;
    /**
     * Holds the haptic state last read from or sent to the service; setHapticFeedback compares
     * against it to skip redundant writes.
     */
    private boolean hapticEnabled;
    /**
     * The connect callback stores the service and syncs at once, logging failures instead of
     * propagating them. The disconnect callback clears the reference so later writes are dropped.
     * Both return Unit.INSTANCE because they implement Kotlin function types.
     */
    private final ServiceBinder serviceBinder = new ServiceBinder(service -> {
        try {
            remoteService = service;
            syncHapticState();
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable(TAG, "onServiceConnected e = ", e);
        }
        return Unit.INSTANCE;
    }, () -> {
        remoteService = null;
        LogUtils.logInfo(TAG, "onServiceDisconnected");
        return Unit.INSTANCE;
    });

    private void bindRemoteService() {
        serviceBinder.bind(this);
    }

    /**
     * With a service, reads its isActive flag into hapticEnabled and shows it on the switch.
     * Without one, it binds, and the connect callback calls back here once the service arrives.
     * For example, onResume right after onCreate finds no service yet, calls bindRemoteService
     * again, and the switch is set on connection.
     */
    private void syncHapticState() throws RemoteException {
        if (remoteService != null) {
            hapticEnabled = remoteService.isActive();
            settingFragment.updateHapticSwitch(hapticEnabled);
        } else {
            bindRemoteService();
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.vivo_title_view);
        // Brought to the front so list rows scroll beneath it; its blur alpha starts at 0 and is
        // then driven by scrolling.
        titleView.bringToFront();
        titleView.setVToolbarBlureAlpha(0);
        titleView.setUseVToolbarOSBackground(false);
        titleView.setSuportCustomBackgroundBlur(true);
        titleView.setCustomVToolBarBackground(RoundedDrawableUtils.createRoundedDrawable(
                titleView, 0, null, 0, getResources().getColorStateList(R.color.page_bg, null)));
        titleView.setCustomVToolBarBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.vhome_fragment_bg)));
        titleView.setNavigationIcon(3859);
        titleView.setNavigationViewVisiable(View.VISIBLE);
        titleView.setTitleDividerVisibility(true);
        // Top padding equals the status bar height, so the toolbar content sits below the status
        // bar.
        titleView.setPadding(titleView.getPaddingLeft(), ScreenUtils.getStatusBarHeight(),
                titleView.getPaddingRight(), titleView.getPaddingBottom());

        titleView.setOnClickListener(new VivoTitleView.TitleActionListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setTitle(getString(R.string.setting));
        settingsContainer = findViewById(R.id.settings);
        scrollLayout = findViewById(R.id.setting_scroll_view);
        // Runs after 100 ms because the fragment commit in onCreate is asynchronous and titleView
        // is not yet measured when initViews runs, and this block needs both.
        settingsContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy releases the fragment; a screen closed within the delay has nothing to set up.
                if (settingFragment == null) {
                    return;
                }
                RecyclerView recyclerView = settingFragment.getListView();
                // Pads the list by the title bar's height so the first row starts below it; with
                // clipToPadding off, rows still draw under the bar while scrolling.
                recyclerView.setPadding(recyclerView.getPaddingStart(), titleView.getMeasuredHeight(),
                        recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom());
                recyclerView.setClipToPadding(false);
                // Only the top edge is used: its alpha drives the toolbar blur, the material alpha
                // and the divider together, and bottom changes are ignored.
                BlurProgressListener blurProgressListener = new BlurProgressListener() {
                    @Override
                    public void onTopBlurChanged(float alpha) {
                        titleView.setVToolbarBlureAlpha(alpha);
                        VBlurUtils.setMaterialAlpha(titleView, alpha);
                        titleView.setTitleDividerAlpha(alpha);
                    }

                    @Override
                    public void onBottomBlurChanged(float alpha) {
                    }
                };
                ScrollAnimator scrollAnimator = new ScrollAnimator();
                scrollLayout.setNestedListener(new NestedScrollListener() {
                    @Override
                    public void onScrollStart() {

                    }

                    @Override
                    public void onScrollEnd() {

                    }

                    @Override
                    public void onFlingStart() {

                    }

                    @Override

                    public void onScrollChanged(float scrollY) {
                        int childBottomPadding = scrollLayout.getChildBottomPadding();
                        // Passes each scroll offset and the child's bottom padding to the shared
                        // animator, together with the listener.
                        scrollAnimator.updateBlur(scrollY, childBottomPadding, blurProgressListener);
                    }

                    @Override
                    public void onChildScroll(View child, int l, int t, int oldl, int oldt) {
                        // Re-attaches the animator to the list and title bar on every child
                        // scroll, with no bottom view.
                        scrollAnimator.attach(recyclerView, titleView, null, blurProgressListener);
                    }
                });
            }
        }, 100);

    }

    /**
     * Dropped when no service is connected. The comparison is with the value last read in
     * syncHapticState or last sent.
     */
    public void setHapticFeedback(boolean isSupportHapticFeedback) {
        // hapticEnabled changes only after setEnabled returns, so a call that throws keeps the old
        // value and the same request is sent again next time.
        try {
            if (remoteService != null && hapticEnabled != isSupportHapticFeedback) {
                remoteService.setEnabled(isSupportHapticFeedback);
                hapticEnabled = isSupportHapticFeedback;
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable(TAG, "setSupportHapticFeedback e = ", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The fragment is created before initViews so the delayed setup finds it, and before
        // binding so the connect callback can update its switch.
        settingFragment = new SettingPreferenceFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, settingFragment).commit();
        initViews();
        bindRemoteService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the fragment's onDestroy is called directly and the reference is
        // cleared; the pending delayed setup checks that reference.
        serviceBinder.unbind(this);
        if (settingFragment != null) {
            settingFragment.onDestroy();
            settingFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the service state on every return to the screen; if the read fails, it is
        // logged and the switch keeps its current state.
        try {
            syncHapticState();
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable(TAG, "onServiceConnected e = ", e);
        }
    }
}
