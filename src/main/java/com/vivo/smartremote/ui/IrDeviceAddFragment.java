/*
 * Shows the screen for adding an infrared remote, with a scan button and a manual-add button over
 * an illustration picked by emitter position and screen size. onCreate caches the host activity,
 * seeds the fillet level and, under MainActivity, takes the shared layout coordinator.
 * onViewCreated binds and styles the views and delays showing the scroll area. onResume redraws
 * the rounded shadows only when the theme's fillet level has changed. A click must pass a privacy
 * check and a service check before it opens the scan or device-type screen and reports the choice.
 */
package com.vivo.smartremote.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.privacy.PrivacyAgreementDialog;
import app.report.ReportHelper;

import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.widget.grid.VGridFastNestedScrollView;
import com.vivo.smartremote.utils.DrawableUtils;
import com.vivo.smartremote.utils.FontSizeUtils;
import com.vivo.smartremote.utils.HapticUtils;
import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.smartremote.utils.IrManager;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.smartremote.utils.RoundCornerUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.smartremote.utils.ThemeColorUtils;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * IR业务相关添加设备Fragment
 */
public class IrDeviceAddFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "IRDeviceAddFragment";

    private LinearLayout scanThingButton;
    private ImageView aiPicView;
    private LinearLayout manualAddButton;
    private LinearLayout bottomLayout;
    private TextView tipOneText, tipTwoText, photoText, manualText;
    private ImageView cameraImage, addImage;
    private VGridFastNestedScrollView scrollView;
    private NestedScrollRefreshLoadMoreLayout refreshLayout;
    private VCommonLayoutCoordinator layoutCoordinator;
    /**
     * Null until onViewCreated assigns it in the same step as scrollView, so a non-null runnable
     * means scrollView is set too.
     */
    private Runnable showScrollViewRunnable;

    private int lastThemeState;
    private ViewGroup rootView = null;
    /**
     * Cached from getActivity in onCreate and used as the context for starting screens and
     * resizing fonts.
     */
    private FragmentActivity hostActivity = null;
    private LinearLayout contentLayout;

    /**
     * Creates the fragment without an arguments bundle; all setup happens in the lifecycle
     * callbacks.
     */
    public static IrDeviceAddFragment newInstance() {
        return new IrDeviceAddFragment();
    }

    /**
     * Gives both buttons a rounded background in the shared card color and rounds the picture's
     * and buttons' corners. Runs from onViewCreated and again from onResume after a fillet change,
     * so each call reapplies everything to the same views.
     */
    private void refreshShadows() {
        ColorStateList shadow_card_color = getResources().getColorStateList(R.color.shadow_card_color, null);

        RoundCornerUtils.setRoundCorner(aiPicView);
        ThemeColorUtils.setDefaultFilletBackground(scanThingButton, shadow_card_color);
        ThemeColorUtils.setDefaultFilletBackground(manualAddButton, shadow_card_color);

        RoundCornerUtils.setRoundCorner(scanThingButton);
        RoundCornerUtils.setRoundCorner(manualAddButton);
    }

    /**
     * Replaces both button icons with copies of their drawables tinted by the same color resource;
     * called once, from onViewCreated, after the views are bound.
     */
    private void updateIconColor() {
        LogUtils.logInfo(TAG, "updateIconColor");
        addImage.setImageDrawable(DrawableUtils.getTintedDrawable(requireContext(), R.drawable.vigour_btn_title_normal_light_svg1,
                R.color.black_selector_color));
        cameraImage.setImageDrawable(DrawableUtils.getTintedDrawable(requireContext(), R.drawable.ic_camera2,
                R.color.black_selector_color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in rootView because onViewCreated looks up contentLayout through it; attachToRoot
        // is false because the fragment manager adds the view itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_ir_device_add, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (showScrollViewRunnable != null) {
            scrollView.removeCallbacks(showScrollViewRunnable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logInfo(TAG, "onHiddenChanged hidden=" + hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanThingButton = view.findViewById(R.id.scanthing_btn);
        manualAddButton = view.findViewById(R.id.manu_add);
        aiPicView = view.findViewById(R.id.ai_pic);
        // Four illustrations are possible: first back-mounted emitter or not, then large screen or
        // not; a back emitter on a large screen gets ir_add_device_back.
        if (IrManager.isBackInfrared()) {
            aiPicView.setImageResource(ScreenUtils.isLargeScreen(getContext()) ? R.drawable.ir_add_device_back : R.drawable.ir_add_device_back_unfold);
        } else {
            aiPicView.setImageResource(ScreenUtils.isLargeScreen(getContext()) ? R.drawable.ir_position_bg : R.drawable.ir_position_bg_unfold);
        }

        bottomLayout = view.findViewById(R.id.buttom_layout);

        photoText = view.findViewById(R.id.txt_photo);
        tipOneText = view.findViewById(R.id.tv_tip1);
        tipTwoText = view.findViewById(R.id.tv_tip2);
        manualText = view.findViewById(R.id.txt_manual);

        cameraImage = view.findViewById(R.id.img_camera);
        addImage = view.findViewById(R.id.img_add);

        refreshLayout = view.findViewById(R.id.nsl_content);

        // This is the same view as the one passed in, since onCreateView returned rootView.
        contentLayout = rootView.findViewById(R.id.content_layout);
        scrollView = view.findViewById(R.id.scroll_view);
        // Hidden at first and shown 500 ms later. The runnable is kept so onDestroy can cancel it.
        scrollView.setVisibility(View.INVISIBLE);
        showScrollViewRunnable = new Runnable() {
            @Override
            public void run() {
                scrollView.setVisibility(View.VISIBLE);
            }
        };
        scrollView.postDelayed(showScrollViewRunnable, 500);

        // Both buttons share this fragment's onClick, which tells them apart by identity.
        scanThingButton.setOnClickListener(this);
        manualAddButton.setOnClickListener(this);

        refreshShadows();
        updateIconColor();

        // Weights are on the 100–900 scale: the first tip is the heaviest, and the two button
        // labels match.
        ScreenUtils.setFontWeight(tipOneText, 700);
        ScreenUtils.setFontWeight(tipTwoText, 500);
        ScreenUtils.setFontWeight(photoText, 600);
        ScreenUtils.setFontWeight(manualText, 600);
        // Outside Chinese locales the four texts go to FontSizeUtils.resetFontSizeIfNeeded
        // together with the host activity.
        if (!FontSizeUtils.isChineseLocale()) {
            List<TextView> list = new ArrayList<>();
            list.add(tipOneText);
            list.add(tipTwoText);
            list.add(photoText);
            list.add(manualText);
            FontSizeUtils.resetFontSizeIfNeeded(hostActivity, list, 3);
        }
    }

    /**
     * Exposes the refresh layout to the host; null until onViewCreated has run.
     */
    public View getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shadows are redrawn only when the fillet level differs from the last recorded one. onCreate
        // seeds that value, so an unchanged level costs nothing.
        int filletLevel = ThemeColorUtils.getFilletLevel();
        if (filletLevel != lastThemeState) {
            refreshShadows();
            lastThemeState = filletLevel;
        }
        // layoutCoordinator is only set when the host is MainActivity, so other hosts skip the
        // toolbar update.
        if (layoutCoordinator != null) {
            layoutCoordinator.updateToolbarForScroll();
        }
    }

    /**
     * Exposes the scroll view that becomes visible after the delay; null before onViewCreated.
     */
    public View getScrollView() {
        return scrollView;
    }

    @Override
    public void onClick(View v) {
        // Order matters: while user instructions are pending, a click only opens the privacy
        // dialog. Next, an unavailable service under MainActivity swallows the click. Only past
        // both checks does haptic feedback fire.
        if (SortInfoUtils.isUserInstructionsShown()) {
            new PrivacyAgreementDialog(getActivity(), true).showDialog();
            return;
        }
        if (null != getActivity() && getActivity() instanceof MainActivity) {
            MainActivity mMainActivity = (MainActivity) getActivity();
            if (mMainActivity.isServiceUnavailable()) {
                LogUtils.logInfo(TAG, "onClick serviceMonitor not connect ,return");
                return;
            }
        }
        HapticUtils.performHaptic(v);
        // Both paths pass the same source tag; the second report argument tells them apart, 1 for
        // scan and 2 for manual add.
        if (v == scanThingButton) {
            IntentUtils.startQrCodeScan(hostActivity, "ir_smart_remote_add_fragment", 1, false);
            ReportHelper.reportCrossRemoteClick(1, 1, null);
        } else if (v == manualAddButton) {
            IntentUtils.startDeviceTypeSelect(hostActivity, "ir_smart_remote_add_fragment");
            ReportHelper.reportCrossRemoteClick(1, 2, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastThemeState = ThemeColorUtils.getFilletLevel();
        // Assigned only while still null, so a later onCreate on the same instance keeps the
        // activity stored first.
        if (null == hostActivity) {
            hostActivity = getActivity();
        }
        // Only under MainActivity does the fragment share the activity's layout coordinator and
        // set the toolbar's setCheckRefreshFitSystemBarHeight flag.
        if (hostActivity instanceof MainActivity) {
            layoutCoordinator = ((MainActivity) hostActivity).getLayoutCoordinator();
            VToolbar toolbar = layoutCoordinator.getVToolbar();
            toolbar.setCheckRefreshFitSystemBarHeight(true);
        }
    }
}
