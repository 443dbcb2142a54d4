/*
 * Base for pages that draw a title bar over scrolling content and fade its blur in as the content
 * scrolls. onCreate styles the window and status bar and inflates a shared base layout holding the
 * title view and a content frame; the overridden setContentView methods place each subclass layout
 * inside that frame. A subclass then calls initToolbar, which styles the title, reads
 * getScrollMode, pads the content view below the title once it is measured, and attaches scroll
 * listeners that turn scroll position into title blur alpha. On foldable devices a settings
 * observer keeps the content's bottom margin clear of the taskbar until onDestroy unregisters it.
 */
package com.vivo.smartremote.ui;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VLogUtils;
import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.view.VivoTitleView;
import com.vivo.smartremote.utils.DeviceUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.RoundedDrawableUtils;
import com.vivo.smartremote.utils.LogUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.blur.BlurProgressListener;
import app.blur.NestedScrollAnimator;
import app.blur.ScrollAnimator;
import nestedscroll.NestedScrollListener;

import i4.BlurScrollPage;

/**
 * 该类为系统设计OriginUI 主要为滑动标题栏透明的设计所用
 */

public abstract class BaseActivity extends Activity implements BlurScrollPage {
    /**
     * Set to this activity at the start of onCreate; it is null before that.
     */
    protected Context context;
    // 针对于沉浸式设计的页面，存在多种不同的类。为了区分和扩展，需要在此区分绑定
    protected static final int MODE_RECYCLER_VIEW = 2;
    protected static final int MODE_WEB_VIEW = 4;
    protected static final int MODE_NEST_SCROLL_VIEW = 5;
    protected static final int MODE_WEB_VIEW_VBLUR = 6;
    protected static final int MODE_SCROLL_VIEW = 3;
    protected static final int MODE_LIST_VIEW = 1;
    /**
     * Filled from getScrollMode() in initToolbar. initScrollListener wires listeners only for
     * RECYCLER_VIEW, NEST_SCROLL_VIEW and WEB_VIEW; every other mode gets a fully opaque title.
     */
    protected int scrollMode;
    protected ViewGroup rootView = null;
    protected VivoTitleView titleView = null;
    /**
     * Frame inside the base layout that holds the subclass content. It is null until
     * initBaseLayout, so earlier setContentView calls go straight to Activity.
     */
    private FrameLayout contentContainer = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Kept as a field in NEST_SCROLL_VIEW mode, where two listeners built in initScrollListener
     * share it.
     */
    private NestedScrollAnimator scrollHelper;
    /**
     * Subclasses clear this during onCreate to skip the ResumeGate check in onResume.
     */
    protected boolean checkOnResume = true;
    private long createTime = 0;

    /**
     * Runs before initBaseLayout, so it only touches the window and the platform content view. A
     * subclass hook can switch off each step except the navigation bar color, which is always set.
     */
    private void applyWindowSettings() {
        if (getWindow() != null) {
            if (shouldApplyWindowPadding()) {
                ScreenUtils.setTransparentStatusBar(this);
            }
            if (shouldSetDarkStatusBar()) {
                ScreenUtils.setWindowDarkMode(this);
            }
        }

        if (shouldApplyContentBackground()) {
            applyContentBackground();
        }
        ScreenUtils.setNavigationBarColor(this, getPageBackgroundColor());
    }

    private void applyContentBackground() {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            ScreenUtils.setContentBackground(this, contentView, getPageBackgroundColor());
        }
    }

    /**
     * Shows the title's navigation button with a localized description, then pushes the title
     * below the status bar when both padding hooks allow it.
     */
    private void initNavigation() {
        //titleview的导航设置
        titleView.setNavigationIcon(3859);
        titleView.setNavigationViewVisiable(VivoTitleView.VISIBLE);
        titleView.setNavigationContentDescription(getString(R.string.back));
        // 适配状态栏和刘海屏
        if (shouldApplyWindowPadding() && shouldPadTitle()) {
            adjustTitlePadding();
        }
    }

    /**
     * Only the top padding changes; it becomes the status bar height so the title content is not
     * drawn under a transparent status bar.
     */
    private void adjustTitlePadding() {
        if (titleView != null) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            titleView.setPadding(titleView.getPaddingStart(), statusBarHeight,
                    titleView.getPaddingEnd(), titleView.getPaddingBottom());
        }
    }

    /**
     * These hooks default to true; a subclass returns false to skip the matching window or title
     * step.
     */
    protected boolean shouldApplyContentBackground() {
        return true;
    }

    protected boolean shouldSetDarkStatusBar() {
        return true;
    }

    protected boolean shouldApplyWindowPadding() {
        return true;
    }

    protected boolean shouldPadTitle() {
        return true;
    }

    /**
     * new Handler() binds to the looper of the thread that builds the activity. Each taskbar
     * setting change recomputes the bottom margin, and any exception is logged instead of thrown.
     */
    private ContentObserver taskbarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                updateTaskbarMargin();
            } catch (Exception e) {
                LogUtils.logLongInfo("BaseActivity", "taskbar show SettingNotFoundException: e = " + e);
            }
        }
    };

    /**
     * Deferred 50 ms through the container's queue, so contentContainer must already exist;
     * onCreate calls this after initBaseLayout. The cast needs the container's parent to be a
     * RelativeLayout. For example, a shown taskbar with button navigation gives a margin of the
     * taskbar height, while gesture navigation or a hidden taskbar gives 0.
     */
    private void updateTaskbarMargin() {
        contentContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean show = ScreenUtils.isTaskBarShowing(BaseActivity.this);
                LogUtils.logLongInfo("BaseActivity", "taskbar: show = " + show);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                if (show && !ScreenUtils.isGestureNavigation()) {
                    lp.bottomMargin = ScreenUtils.getTaskBarHeight(BaseActivity.this);
                } else {
                    lp.bottomMargin = 0;
                }
                contentContainer.setLayoutParams(lp);
            }
        }, 50);
    }

    /**
     * With the title bar on, the layout is inflated into contentContainer and attached there,
     * keeping the title in place; otherwise Activity replaces the whole window content, base
     * layout included. The two View overloads below follow the same rule.
     */
    @Override
    public void setContentView(int layoutId) {
        if (contentContainer != null && hasTitleBar()) {
            layoutInflater.inflate(layoutId, contentContainer);
        } else {
            super.setContentView(layoutId);
        }
    }

    /**
     * Returning false hides the title and makes setContentView replace the base layout instead of
     * filling its container.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean isImmersiveLayout() {
        return true;
    }

    @Override
    public void setContentView(View view) {
        if (contentContainer != null && hasTitleBar()) {

            contentContainer.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentContainer != null && hasTitleBar()) {

            contentContainer.addView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * Returns a color resource id, not a color value; initToolbar resolves it with
     * getColorStateList.
     */
    protected int getPageBackgroundColor() {
        return R.color.page_bg;
    }

    protected int getNavigationBarHeight() {
        return ScreenUtils.getNavigationBarHeight(this);
    }

    /**
     * Measured height, which stays 0 until the title has been measured; this is why initToolbar
     * posts applyContentPadding.
     */
    protected int getTitleHeight() {
        return titleView.getMeasuredHeight();
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * getExtraOffset and getDefaultPadding are passed to the scroll animators in RECYCLER_VIEW and
     * NEST_SCROLL_VIEW modes; the default padding is 12 dp converted to pixels.
     */
    public int getExtraOffset() {
        return 0;
    }

    public int getDefaultPadding() {
        return ScreenUtils.dpToPx(12);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Window settings come first, and the base layout must exist before any subclass
        // setContentView so that content lands in its container; updateTaskbarMargin below also
        // relies on contentContainer.
        applyWindowSettings();
        initBaseLayout();
        createTime = SystemClock.elapsedRealtime();
        if (isImmersiveLayout()) {
            ScreenUtils.setLayoutFullscreen(this);
        }
        if (DeviceUtils.isFoldable()) {
            updateTaskbarMargin();
            // Registered here and unregistered in onDestroy under the same isFoldable check, so
            // both sides stay paired.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_show_for_others"), false, taskbarObserver);
        }
    }

    private void initBaseLayout() {
        layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent and installed through Activity's own setContentView, since
        // contentContainer does not exist yet.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.activity_base, null); // 初始化base布局文件
        super.setContentView(rootView);

        titleView = rootView.findViewById(R.id.titleview);

        CharSequence title = getTitle();
        if (title != null) {
            titleView.setTitle(title.toString());
        }
        titleView.setOnClickListener(new BackClickListener());

        if (!hasTitleBar()) {
            titleView.setVisibility(View.GONE); // 隐藏titleview
        }

        contentContainer = rootView.findViewById(android.R.id.content);// content容器
        initNavigation(); // titleview导航设置
    }

    /**
     * Hook that receives the time between onCreate and onDestroy from elapsedRealtime, which keeps
     * counting during deep sleep. For example, created at 10,000 ms and destroyed at 25,000 ms
     * gives 15,000 ms. It is empty by default.
     */
    protected void onPageDurationRecorded(long durationMs) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long duration = SystemClock.elapsedRealtime() - createTime;
        onPageDurationRecorded(duration);
        if (DeviceUtils.isFoldable()) {
            getContentResolver().unregisterContentObserver(taskbarObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only the first, so a page can also be closed when it comes
        // back from the background.
        if (checkOnResume && !k4.ResumeGate.canResume(this)) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception ignored) {
        }
    }

    protected void initScrollListener() {
        // Only onTopBlurChanged has an effect. It applies alpha to the title according to the title
        // view's type.
        BlurProgressListener blurProgressListener = new BlurProgressListener() {
            @Override
            public void onBottomBlurChanged(float alpha) {

            }

            @Override
            public void onTopBlurChanged(float alpha) {
                // The title is a VivoTitleView unless a subclass overrides getTitleView; the other
                // branches serve such overrides, with VBlurUtils as the fallback for any other
                // view.
                if (getTitleView() instanceof VivoTitleView) {
                    ((VivoTitleView) getTitleView()).setVToolbarBlureAlpha(alpha);
                    ((VivoTitleView) getTitleView()).setTitleDividerAlpha(alpha);
                } else if (getTitleView() instanceof VBlurLinearLayout) {
                    ((VBlurLinearLayout) getTitleView()).setBlurAlpha(alpha);
                    // 设置列表和标题栏融合效果
                    VBlurUtils.setMaterialAlpha(getTitleView(),alpha);
                    ((VBlurLinearLayout) getTitleView()).setDividerVisible(true);
                    ((VBlurLinearLayout) getTitleView()).setDividerAlpha(alpha);
                } else {
                    VBlurUtils.setMaterialAlpha(getTitleView(),alpha);
                }
            }
        };

        // Each mode casts getScrollView() and getNestedScrollLayout() to a fixed view type, and a
        // mismatch throws ClassCastException. The setClipToPadding(false) calls let content scroll
        // under the top padding reserved for the title.
        if (scrollMode == MODE_RECYCLER_VIEW) {

            ScrollAnimator animator = new ScrollAnimator();
            NestedScrollLayout nestedScrollLayout = (NestedScrollLayout) getNestedScrollLayout();
            RecyclerView recyclerView = (RecyclerView) getScrollView();
            recyclerView.setClipToPadding(false);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Recomputes the title blur from the list's scroll position on every scroll
                    // step, using the default padding and extra offset as the reference.
                    animator.updateBlur(recyclerView, getDefaultPadding(), getExtraOffset(), getTitleView(), null,
                            blurProgressListener);
                }
            });
            // The nested layout's listener repeats the blur update on child scrolls and feeds its
            // progress value to updatePulledBlur.
            nestedScrollLayout.setNestedListener(new NestedScrollListener() {
                @Override
                public void onScrollStart() {

                }

                @Override
                public void onChildScroll(View nestedScrollLayout, int l, int t, int oldL, int oldT) {
                    animator.updateBlur(recyclerView, getDefaultPadding(), getExtraOffset(), getTitleView(), null,
                            blurProgressListener);
                }

                @Override
                public void onScrollEnd() {

                }

                @Override
                public void onFlingStart() {

                }

                @Override
                public void onScrollChanged(float progress) {
                    animator.updatePulledBlur(recyclerView, getDefaultPadding(), getExtraOffset(), getTitleView(), null,
                            progress, blurProgressListener);
                }
            });

        } else if (scrollMode == MODE_NEST_SCROLL_VIEW) {
            NestedScrollLayout nestedScrollLayout = (NestedScrollLayout) getNestedScrollLayout();
            NestedScrollView nestedScrollView = (NestedScrollView) getScrollView();
            nestedScrollView.setClipToPadding(false);

            // Stored in the field so the nested-layout listener and the scroll-change listener
            // below drive the same animator.
            scrollHelper = new NestedScrollAnimator();
            nestedScrollLayout.setNestedListener(new NestedScrollListener() {
                @Override
                public void onScrollStart() {

                }

                @Override
                public void onChildScroll(View nestedScrollLayout, int l, int t, int oldL, int oldT) {
                    scrollHelper.updateBlur(nestedScrollView, getDefaultPadding(), getExtraOffset()
                            , getTitleView(), null, blurProgressListener);
                }

                @Override
                public void onScrollEnd() {

                }

                @Override
                public void onFlingStart() {

                }

                @Override
                public void onScrollChanged(float progress) {
                    scrollHelper.updatePulledBlur(nestedScrollView, getDefaultPadding(), getExtraOffset(), getTitleView()
                            , null, progress, blurProgressListener);
                }
            });

            // The view's own scroll changes also update the blur, so the title follows both
            // ordinary scrolling and the nested layout's callbacks.
            nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollHelper.updateBlur(nestedScrollView, getDefaultPadding(), getExtraOffset(), getTitleView(), null,
                            blurProgressListener);
                }
            });
        } else if (scrollMode == MODE_WEB_VIEW) {
            // WEB_VIEW accepts a RecyclerView or a NestedScrollView in getNestedScrollLayout().
            // Anything else gets an opaque title.
            View webCont = getNestedScrollLayout();
            if (webCont instanceof RecyclerView) {
                ScrollAnimator animator = new ScrollAnimator();
                RecyclerView recyclerView = (RecyclerView) webCont;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Web mode uses the shorter updateBlur call with no padding or offset and
                        // no pulled-blur handling.
                        animator.updateBlur(recyclerView, titleView, null, blurProgressListener);
                    }
                });
            } else if (webCont instanceof NestedScrollView) {
                NestedScrollAnimator scrollHelper = new NestedScrollAnimator();
                NestedScrollView nestedScrollView = (NestedScrollView) webCont;
                nestedScrollView.setNestedScrollingEnabled(false); // 禁止嵌套滑动
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        scrollHelper.updateBlur(v, titleView, null, blurProgressListener);
                    }
                });
            } else {
                // Alpha 1.0 leaves the title at full blur from the start, since no scroll listener
                // will change it.
                titleView.setVToolbarBlureAlpha(1.0F);
            }
        } else {
            titleView.setVToolbarBlureAlpha(1.0F);
        }

    }

    /**
     * Subclasses call this after setContentView and after finding any views their scroll getters
     * return. It starts the title at blur alpha 0 with a divider and a rounded background in the
     * page color, then sets scrollMode before initScrollListener reads it.
     */
    protected void initToolbar() {

        titleView.setVendorStyle(2, true);
        titleView.bringToFront();
        titleView.setVToolbarBlureAlpha(0);
        titleView.setUseVToolbarOSBackground(false);
        titleView.setSuportCustomBackgroundBlur(true);
        titleView.setTitleDividerVisibility(true);//显示分割线
        titleView.setCustomVToolBarBackground(RoundedDrawableUtils.createRoundedDrawable(
                titleView, 0, null, 0, getResources().getColorStateList(getPageBackgroundColor(), null)));
        // 业务自己写逻辑，根据实际处理。
        scrollMode = getScrollMode();

        final Window window = getWindow();
        if (window != null && window.getDecorView() != null) {
            // Posting to the decor view delays applyContentPadding until the title has been
            // measured; run right away from onCreate, getTitleHeight would still return 0.
            window.getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    applyContentPadding();
                }
            });
        } else {
            // Without a decor view the padding is applied at once, possibly with a title height of
            // 0.
            LogUtils.logWarn("BaseActivity", "need imp?");
            applyContentPadding();
        }
        initScrollListener();
    }

    /**
     * Hook run by applyContentPadding when there is no padded content view; by default it only
     * logs.
     */
    protected void setupExtraExtendedInterval() {
        LogUtils.logVerbose("BaseActivity", "setupExtraExtendedInterval not implement");
    }

    public void applyContentPadding() {
        // When getPaddedContentView() returns null, no padding is applied and the extension hook
        // runs instead.
        final View contentView = getPaddedContentView();
        if (contentView != null) {
            // Start and end padding are kept. For example, a 168 px title and a 126 px navigation
            // bar give top padding 168 and bottom padding 126.
            contentView.setPadding(contentView.getPaddingStart(), getTitleHeight(), contentView.getPaddingEnd(), getNavigationBarHeight());
        } else {
            setupExtraExtendedInterval();
        }
    }

    /**
     * Attached to the title view in initBaseLayout; tapping the title's back button finishes the
     * activity.
     */
    public class BackClickListener extends VivoTitleView.TitleActionListener { // 点击返回键
        @Override
        public void onBackClick() {
            BaseActivity.this.finish();
        }
    }
}
