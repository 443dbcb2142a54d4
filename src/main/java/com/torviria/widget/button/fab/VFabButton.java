/*
 * Builds a round floating action button as a FrameLayout that stacks its children in draw order: a
 * shadow view, the fill (touch target) view, a secondary view, a border view, a centered icon and
 * a translucent white overlay that is shown only while disabled. Construction reads styled
 * attributes, then creates an AbsFabButtonHelper only on one ROM style with light effects on and
 * no global theme. Colors flow from attributes or the theme into fillColor and shadowColor, and
 * refreshFillColor pushes them either to that helper or to the plain rounded drawable and
 * VFabShadowView. refreshSystemColor, run on size and configuration changes, hands a callback to
 * VThemeIconUtils that overwrites both colors, while the default* fields hold what
 * setViewDefaultColor restores. Presses start touch feedback only inside the fill view's bounds,
 * and with interceptTouch set the container takes the whole gesture itself.
 */
package com.torviria.widget.button.fab;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLightEffectUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.button.R;

import colors.ButtonColors;
import feedback.TouchFeedbackHelper;

public class VFabButton extends FrameLayout {
    private static final String TAG = "vbutton_6.0.2.2";
    public static float fabScale = 0.7f;
    /**
     * Null unless every condition in initHelper holds; internal callers of updateHelperShadow and
     * applyHelperBackground check it for null first, because neither of those methods does.
     */
    protected AbsFabButtonHelper absFabButtonHelper;
    protected View borderView;
    protected VFabShadowView shadowView;
    /**
     * Sized fabSize by fabSize at the top-left corner; its background carries the fill, and
     * onTouchEvent uses its hit rect to decide which presses count.
     */
    protected View touchTargetView;
    protected View secondaryView;
    protected View disabledOverlayView;
    protected TouchFeedbackHelper touchFeedbackHelper;

    protected ImageView iconView;
    protected Drawable iconDrawable;
    /**
     * Zero when the fill attribute was a literal color or absent; otherwise refreshNightModeColor
     * resolves this id again so a day/night resource picks up its new value.
     */
    protected int fillColorRes;
    protected int fillColor;
    /**
     * Restored by setViewDefaultColor; kept equal to fillColor by the attribute read, the setter
     * and refreshNightModeColor, but not by the system color callbacks, which overwrite only
     * fillColor.
     */
    protected int defaultFillColor;
    protected int shadowColorRes;
    protected int shadowColor;
    /**
     * -1 means the attribute was not given; any other value makes the button clickable in
     * readAttributes.
     */
    protected int shadowBackColorClicked;
    protected float shadowLimit;
    protected float shadowDy;
    protected float shadowDx;
    /**
     * When true, the container takes every touch event from its children and reports it as
     * handled; setFabEnabled sets it to match the enabled state.
     */
    protected boolean interceptTouch;
    /**
     * Diameter in pixels; every stacked child except the icon is fabSize square, and the corner
     * radius fabSize / 2 turns its drawables into full circles.
     */
    protected int fabSize = 0;
    /**
     * -1 means the icon wraps its content; any other value is the icon's square size in pixels.
     */
    protected int iconSize = 0;
    protected VRoundedCornerDrawable fillDrawable;
    protected int defaultShadowColor;
    protected boolean followColor = VThemeIconUtils.getFollowSystemColor();
    protected Context context;
    protected boolean globalThemeApplied;
    protected boolean shadowShow = true;
    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * set here.
     */
    protected boolean lightEffectEnabled = VLightEffectUtils.getGlobalLightEffectEnabled(getContext());
    protected boolean newAmbientLightSupported = VLightEffectUtils.isSupportNewAmbientLight();
    protected boolean shadowAnimClose;
    private boolean helperEnabled = true;
    /**
     * While empty, the accessibility delegate leaves the node info unchanged.
     */
    protected String contentDescription = "";
    /**
     * This flag and the next one decide which color refreshes onConfigurationChanged performs.
     */
    protected boolean shouldAutoRefreshModeColor;
    protected boolean shouldAutoRefreshFollowColor;


    public VFabButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VFabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VFabButton(Context context, AttributeSet attrs,
                      int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // All constructors end here, and children are added only after the FrameLayout itself is
        // constructed.
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        // Resolves through this.context, the ROM-mapped context, not the parameter, so initView
        // must assign it first; a null array leaves the field initializers in place, including
        // fabSize 0, which gives every child a zero size.
        TypedArray ta = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VFabButton, defStyleAttr, defStyleRes);
        if(ta == null) {
            return;
        }
        try {
            this.shadowLimit = ta.getDimension(R.styleable.VFabButton_vShadowLimit, VPixelUtils.dp2Px(15f));
            this.shadowDx = ta.getDimension(R.styleable.VFabButton_vShadowDx, VPixelUtils.dp2Px(1f));
            this.shadowDy = ta.getDimension(R.styleable.VFabButton_vShadowDy, VPixelUtils.dp2Px(8f));
            // The base theme color is replaced by the themed lookup unless a global theme is
            // applied; it is the fallback for both fill and shadow.
            int themeColor = this.context.getResources().getColor(ButtonColors.getMainColorRes());

            if(!this.globalThemeApplied) {
                themeColor = VThemeIconUtils.getThemeColor(this.context, "torviria.button.main_color", themeColor);
            }

            // The same attribute is read twice: as a resource id for later refreshes and as a
            // resolved color for now.
            this.fillColorRes = ta.getResourceId(R.styleable.VFabButton_vFabFillColor, 0);
            this.fillColor = ta.getColor(R.styleable.VFabButton_vFabFillColor, themeColor);
            this.defaultFillColor = this.fillColor;
            this.shadowColorRes = ta.getResourceId(R.styleable.VFabButton_vShadowColor, 0);
            this.shadowColor = ta.getColor(R.styleable.VFabButton_vShadowColor, themeColor);
            this.defaultShadowColor = this.shadowColor;
            this.shadowBackColorClicked= ta.getColor(R.styleable.VFabButton_vShadowBackColorClicked, -1);
            this.interceptTouch = ta.getBoolean(R.styleable.VFabButton_vShadowIsIntercept, true);
            // The cast drops the fractional part, so an attribute value of 120.75 px becomes a 120
            // px circle.
            this.fabSize = (int) ta.getDimension(R.styleable.VFabButton_vFabSize,  VPixelUtils.dp2Px(46f));
            this.iconSize = (int) ta.getDimension(R.styleable.VFabButton_vFabIconSize,  -1);
            this.iconDrawable = ta.getDrawable(R.styleable.VFabButton_vFabIcon);
            this.followColor = ta.getBoolean(R.styleable.VFabButton_vFollowColor, VThemeIconUtils.getFollowSystemColor());
            if(this.shadowBackColorClicked != -1) {
                setClickable(true);
            }
            if(ta.hasValue(R.styleable.VFabButton_android_contentDescription)) {
                this.contentDescription = ta.getString(R.styleable.VFabButton_android_contentDescription);
            }
            this.shadowShow = ta.getBoolean(R.styleable.VFabButton_vShadowShow, true);
            this.shadowAnimClose = ta.getBoolean(R.styleable.VFabButton_vShadowAnimClose, false);
            this.shouldAutoRefreshModeColor = ta.getBoolean(R.styleable.VFabButton_vShouldAutoRefreshModeColor, true);
            this.shouldAutoRefreshFollowColor = ta.getBoolean(R.styleable.VFabButton_vShouldAutoRefreshFollowColor, true);
        } finally {
            // Recycling in finally returns the typed array even if a read throws.
            ta.recycle();
        }
    }

    /**
     * No background is set here; refreshFillColor or setFabFillColor supplies the fill later.
     */
    private void addTouchTargetView() {
       if(this.touchTargetView == null) {
            this.touchTargetView = new View(getContext());
            this.touchTargetView.setId(View.generateViewId());
            // Hiding the children from accessibility leaves the container as the single node that
            // setupAccessibility describes.
            this.touchTargetView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
          addView(this.touchTargetView, new FrameLayout.LayoutParams(this.fabSize, this.fabSize));
       }
    }

    private void addSecondaryView() {
        if (this.secondaryView == null) {
            this.secondaryView = new View(getContext());
            this.secondaryView.setId(View.generateViewId());
            this.secondaryView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            addView(this.secondaryView, new FrameLayout.LayoutParams(this.fabSize, this.fabSize));
        }
    }

    /**
     * Binds the fill and secondary views to the helper, then reapplies the current system or
     * default colors through refreshSystemColor.
     */
    private void refreshHelper() {
        if(this.absFabButtonHelper != null) {
            this.absFabButtonHelper.attachFillView(this.touchTargetView);
            this.absFabButtonHelper.refreshFillView(this.touchTargetView);

            this.absFabButtonHelper.attachSecondaryView(this.secondaryView);
            this.absFabButtonHelper.refreshSecondaryView(this.secondaryView);
        }

        refreshSystemColor();
    }

    /**
     * A white circle at 30% alpha, GONE until setFabEnabled(false); it is added last, so it draws
     * over the icon and the fill.
     */
    private void addDisabledOverlayView() {
        if(this.disabledOverlayView == null) {
            VRoundedCornerDrawable roundDrawable = new VRoundedCornerDrawable();
            roundDrawable.setCornerRadius(this.fabSize / 2f);
            roundDrawable.setSize(this.fabSize, this.fabSize);
            roundDrawable.setColor(Color.parseColor("#ffffff"));

            this.disabledOverlayView = new View(getContext());
            this.disabledOverlayView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            this.disabledOverlayView.setBackground(roundDrawable);
            this.disabledOverlayView.setAlpha(0.3f);
            this.disabledOverlayView.setVisibility(GONE);
            addView(this.disabledOverlayView, new FrameLayout.LayoutParams(this.fabSize, this.fabSize));
        }
    }

    /**
     * One drawable is shared: it becomes the fill view's background without a helper, or is passed
     * to the helper with one.
     */
    private void initFillDrawable() {
        if(this.fillDrawable == null) {
            this.fillDrawable = new VRoundedCornerDrawable();
            this.fillDrawable.setCornerRadius(this.fabSize / 2f);
            this.fillDrawable.setSize(this.fabSize, this.fabSize);
            this.fillDrawable.setColor(this.fillColor);
        }
    }

    /**
     * Added first, so the shadow draws beneath every other child.
     */
    private void addShadowView() {
        if(this.shadowView == null) {
            this.shadowView = new VFabShadowView(this.context);
            this.shadowView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            addView(this.shadowView, new FrameLayout.LayoutParams(this.fabSize, this.fabSize));
        }
    }

    private void addIconView() {
        if(this.iconView == null) {
            this.iconView = new ImageView(getContext());
            this.iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FrameLayout.LayoutParams layoutParams;
            if(this.iconSize == -1) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(this.iconSize, this.iconSize);
            }
            // iconView already exists at this point, so setIcon stores the drawable and hides the
            // view when it is null.
            setIcon(this.iconDrawable);
            layoutParams.gravity = Gravity.CENTER;
            addView(this.iconView, layoutParams);
        }
    }

    private void addBorderView() {
        if(this.borderView == null) {
            this.borderView = new View(getContext());
            this.borderView.setId(View.generateViewId());
            this.borderView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            addView(this.borderView, new FrameLayout.LayoutParams(this.fabSize, this.fabSize));
        }
    }

    /**
     * Order matters: globalThemeApplied and this.context feed readAttributes, the helper needs
     * shadowShow and shadowAnimClose from the attributes, and the add order below sets the draw
     * order from shadow up to the overlay.
     */
    private void initView(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        this.globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        this.context = ResMapManager.byRomVer(context);
        this.touchFeedbackHelper = new TouchFeedbackHelper();
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
        addShadowView();
        initFillDrawable();
        addTouchTargetView();
        addSecondaryView();
        addBorderView();
        addIconView();
        addDisabledOverlayView();
        setupAccessibility();
    }

    /**
     * Lets the shadow and helper effects draw outside the button's bounds and outside its parent's
     * padding; it runs from onLayout because there is no parent during construction.
     */
    private void disableClipping() {
        this.setClipToPadding(false);
        this.setClipChildren(false);
        ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            vg.setClipToPadding(false);
            vg.setClipChildren(false);
        }
    }

    private void updateHelperShadow(){
        this.absFabButtonHelper.updateShadow(this, shadowLimit, shadowColor, fabSize, shadowDy, shadowDx);
    }

    /**
     * Needs fillDrawable, touchTargetView and shadowView, all of which initView creates; with a
     * helper, it also refreshes the helper shadow, not just the fill.
     */
    private void refreshFillColor() {
        this.fillDrawable.setColor(this.fillColor);
        if(this.absFabButtonHelper != null) {
            updateHelperShadow();
            applyHelperBackground();
        } else {
            this.touchTargetView.setBackground(this.fillDrawable);
            this.shadowView.enableShadow(this.shadowColor);
        }
    }

    protected void initHelper() {
        // The helper is built only when the ROM style check passes, no global theme is applied,
        // and light effects are both enabled and supported; otherwise the plain drawable and
        // VFabShadowView path is used.
        if(VRomVersionUtils.isDomesticStyle16(this.context) && !this.globalThemeApplied && this.helperEnabled && this.lightEffectEnabled && this.newAmbientLightSupported) {
            this.absFabButtonHelper = new AbsFabButtonHelper(this.context);
            this.absFabButtonHelper.setLightEffectEnabled(this.lightEffectEnabled);
            this.absFabButtonHelper.setShadowAnimClose(this.shadowAnimClose);
            this.absFabButtonHelper.setShadowShow(this.shadowShow);
        }
    }

    protected void setupAccessibility() {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // With an empty description the node keeps its defaults, with no Button class name
                // and no click action added.
                if(!TextUtils.isEmpty(VFabButton.this.contentDescription)){
                    info.setContentDescription(VFabButton.this.contentDescription);
                    info.setClassName(Button.class.getName());
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                }
            }
        });
    }

    public AbsFabButtonHelper getAbsFabButtonHelper() {
        return this.absFabButtonHelper;
    }

    public ImageView getIconView() {
        return this.iconView;
    }

    /**
     * Only updates the color fields and their defaults and draws nothing; onConfigurationChanged
     * follows it with refreshSystemColor, which pushes the colors out.
     */
    public void refreshNightModeColor() {
        int themeColor = this.context.getResources().getColor(ButtonColors.getMainColorRes());
        if(!this.globalThemeApplied) {
            themeColor = VThemeIconUtils.getThemeColor(this.context, "torviria.button.main_color", themeColor);
        }

        // A fill that was given as a literal color has id 0, so here it is replaced by the theme
        // color.
        if (fillColorRes != 0) {
            fillColor = this.context.getResources().getColor(fillColorRes);
            defaultFillColor = fillColor;
        } else {
            fillColor = themeColor;
            defaultFillColor = fillColor;
        }

        if (shadowColorRes != 0) {
            shadowColor = this.context.getResources().getColor(shadowColorRes);
            defaultShadowColor = shadowColor;
        } else {
            shadowColor = themeColor;
            defaultShadowColor = shadowColor;
        }

        if(VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "refreshNightModeColor-----mShadowColor:" + Integer.toHexString(shadowColor) + "-------mBackGroundColor:" + Integer.toHexString(fillColor));
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        VLogUtils.d(TAG, "fab onConfigurationChanged----mShouldAutoRefreshModeColor:" + this.shouldAutoRefreshModeColor + "---mShouldAutoRefreshFollowColor:" + this.shouldAutoRefreshFollowColor);
        // Night mode runs first so the new defaults are in place before refreshSystemColor can
        // fall back to them through setViewDefaultColor.
        if(this.shouldAutoRefreshModeColor) {
            refreshNightModeColor();
        }

        if(this.shouldAutoRefreshFollowColor) {
            refreshSystemColor();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this view's onTouchEvent instead of to the
        // children.
        return this.interceptTouch ? true :  super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after each layout because the parent is known only once the view is attached.
        disableClipping();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips zero sizes so the helper is attached only after the button has real dimensions.
        if (w > 0 && h > 0) {
            refreshHelper();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button refuses the press, so it receives no further events from the gesture.
        if(!isEnabled()){
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float touchX = event.getX();
                float touchY = event.getY();
                Rect rect = new Rect();
                // The hit rect is the square from (0, 0) to (fabSize, fabSize), corners included;
                // with fabSize 120, a press at (130, 10) returns false and the rest of the gesture
                // is not delivered here.
                this.touchTargetView.getHitRect(rect);
                // Ignore presses outside the round fill area.
                if (!rect.contains((int) touchX, (int) touchY)) {
                    if(VLogUtils.sIsDebugOn) {
                        VLogUtils.d(TAG, "touch point not on view");
                    }
                    return false;
                }
                this.touchFeedbackHelper.onTouchDown(this);
            }
            break;
            case MotionEvent.ACTION_UP:
            // Any gesture end, including a cancel, releases the feedback that started on the down
            // event.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                this.touchFeedbackHelper.onTouchUp(this);
                break;
            default:
                break;
        }
        // While intercepting, true keeps the gesture coming; otherwise FrameLayout decides, based
        // among other things on whether the view is clickable.
        return  this.interceptTouch ? true : super.onTouchEvent(event);
    }

    /**
     * Clears any plain-drawable background first so it does not stay underneath the helper's;
     * requires a non-null helper.
     */
    public void applyHelperBackground() {
        if(this.touchTargetView.getBackground() != null) {
            this.touchTargetView.setBackground(null);
        }
        this.absFabButtonHelper.applyFillBackground(this.touchTargetView, this.fillColor, this.fabSize, this.fillDrawable);
    }

    /**
     * Replaces the icon's layout params with centered ones; the icon becomes visible only when
     * isShowSetIconSize is true, even if it currently has no drawable.
     */
    public void updateIconSize(int iconSize, boolean isShowSetIconSize) {
        if(this.iconView != null) {
            this.iconSize = iconSize;
            FrameLayout.LayoutParams layoutParams;
            if(this.iconSize == -1) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(this.iconSize, this.iconSize);
            }
            layoutParams.gravity = Gravity.CENTER;
            this.iconView.setLayoutParams(layoutParams);
            if(this.iconView.getVisibility() != View.VISIBLE && isShowSetIconSize){
                this.iconView.setVisibility(VISIBLE);
            }
        }
    }

    public void updateHelperShadowParams(float limitScale, float dy, float dx, float enlarge, float fillScale) {
        if(this.absFabButtonHelper != null) {
            // The shadow limit comes from the diameter: fabSize 120, fillScale 1 and limitScale
            // 0.5 give 120 × 1 × 0.5 / 2 = 30 px, while dy, dx and enlarge are converted from dp.
            this.absFabButtonHelper.updateShadowParams(this, this.fabSize * fillScale * limitScale / 2, VPixelUtils.dp2Px(dy), this.fabSize, VPixelUtils.dp2Px(dx), VPixelUtils.dp2Px(enlarge));
            invalidate();
        }
    }

    public void setFabBorderHLShow(boolean show) {
        if(this.absFabButtonHelper != null) {
            this.absFabButtonHelper.setBorderHLShow(show);
        }
    }

    /**
     * Enabled turns interception on and hides the overlay; disabled shows the overlay and turns
     * interception off, while onTouchEvent still rejects presses.
     */
    public void setFabEnabled(boolean enable) {
        this.setEnabled(enable);
        if(this.disabledOverlayView != null) {
            this.disabledOverlayView.setVisibility(!enable ? VISIBLE : GONE);
        }
        setInterceptTouchEvent(enable);
    }

    /**
     * Setting the current color does nothing; this changes only the fill and, unlike
     * refreshFillColor, leaves the helper shadow as it is.
     */
    public void setFabFillColor(int fillColor) {
        if(this.fillColor != fillColor){
            VLogUtils.d(TAG, "setFabFillColor:" + Integer.toHexString(fillColor));
            this.fillColor = fillColor;
            this.defaultFillColor = this.fillColor;
            this.fillDrawable.setColor(this.fillColor);
            if(this.absFabButtonHelper != null) {
                applyHelperBackground();
            } else {
                this.touchTargetView.setBackground(this.fillDrawable);
            }
        }
    }

    public void setFabIconSize(int iconSize) {
        updateIconSize(iconSize, true);
    }

    public void setFabInnerShadowShow(boolean show) {
        if(this.absFabButtonHelper != null) {
            this.absFabButtonHelper.setInnerShadowShow(show);
        }
    }

    /**
     * Without a helper, the plain shadow view is recolored and switched on.
     */
    public void setFabShadowColor(int shadowColor) {
        if(this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor;
            this.defaultShadowColor = this.shadowColor;
            if(this.absFabButtonHelper != null) {
                updateHelperShadow();
            } else if(this.shadowView != null) {
                this.shadowView.enableShadow(this.shadowColor);
            }
        }
    }

    /**
     * Takes dp; it is ignored when there is no helper, so shadowLimit stays as it was.
     */
    public void setFabShadowRadius(float shadowLimit) {
        if(this.absFabButtonHelper != null) {
            this.shadowLimit = VPixelUtils.dp2Px(shadowLimit);
            this.absFabButtonHelper.setShadowRadius(this, this.shadowLimit);
            invalidate();
        }
    }

    /**
     * Without a helper, nothing changes, not even the shadowShow field, so VFabShadowView is
     * unaffected.
     */
    public void setFabShadowShow(boolean show) {
        if(this.absFabButtonHelper != null) {
            this.shadowShow = show;
            this.absFabButtonHelper.applyShadowShow(this, show);
        }
    }

    public void setFollowColor(boolean isFollow) {
        if(this.followColor != isFollow){
            this.followColor = isFollow;
            refreshSystemColor();
        }
    }

    /**
     * Before iconView exists this does nothing, and the drawable is not stored either.
     */
    public void setIcon(Drawable drawable) {
        if(this.iconView != null) {
            this.iconDrawable = drawable;
            if(this.iconDrawable == null) {
                this.iconView.setVisibility(GONE);
            } else {
                this.iconView.setVisibility(VISIBLE);
                this.iconView.setImageDrawable(this.iconDrawable);
            }
        }
    }

    public void setInterceptTouchEvent(boolean ret) {
        this.interceptTouch = ret;
    }

    public void setOnFabClickListener(AbsFabButtonHelper.OnFabClickListener onFabClickListener) {
        // No-op.
    }

    public void refreshSystemColor() {
        // In each callback, fill and shadow get the same color and refreshFillColor then applies
        // them; setViewDefaultColor goes back to the default* values.
        VThemeIconUtils.setSystemColorOS4(this.context, this.followColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                if(VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "fabButton setMyDynamicColor");
                }
                fillColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
                shadowColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
                refreshFillColor();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                if(VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "fabButton setMyDynamicColorNightMode");
                }
                fillColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                shadowColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                refreshFillColor();
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colorArray) {
                if(VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "fabButton setSystemColorByDayModeRom14");
                }
                fillColor = colorArray[2];
                shadowColor = colorArray[2];
                refreshFillColor();
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colorArray) {
                if(VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "fabButton setSystemColorNightModeRom14");
                }
                fillColor = VThemeIconUtils.overlayColorWhite(colorArray[2]);
                shadowColor = VThemeIconUtils.overlayColorWhite(colorArray[2]);
                refreshFillColor();
            }

            @Override
            public void setViewDefaultColor() {
                if(VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "fabButton setViewDefaultColor");
                }
                fillColor = defaultFillColor;
                shadowColor = defaultShadowColor;
                refreshFillColor();
            }
        }, 0);
    }
}
