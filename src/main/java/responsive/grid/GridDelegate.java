/*
 * Computes a horizontal indent for one container view and applies it either as left and right
 * padding or as left and right margins, using the current ResponsiveState, card style,
 * split-screen flags, display cutout and a custom offset. The constructors call init, which builds
 * the GridRuleController, reads XML attributes and registers an attach listener; on first attach
 * that listener records the view's original padding and margins and asks the BaseStateManager to
 * update. The responsive callbacks onBindResponsive and onResponsiveLayout store the state and
 * call refreshIndent. refreshIndent checks several gates, then either calls applyIndentToView,
 * which applies getGridIndent, or calls resetIndent. getGridIndent picks between the full, fold
 * and split calculations. Most setters change one field and call refreshIndent again.
 */
package responsive.grid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.grid.GridRule;
import app.grid.GridRuleController;
import breakpoint.BreakPointConfig;
import breakpoint.BreakPointEntry;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.responsive.R;

import java.lang.reflect.Method;

/**
 * Encapsulates the responsive grid indentation implementation for container views.
 */
public class GridDelegate implements GridIndentApi, GridContainer {

    /**
     * -1 means the manifest meta-data has not been resolved yet. readManifestIndentFlag sets this
     * to 1 only on the path where no usable meta-data value is found. Being static, the value is
     * shared by every delegate in the process.
     */
    protected static int manifestIndentState = -1;
    /**
     * Holds the parsed meta-data flag. It stays false until a non-empty value parses as true.
     */
    protected static boolean useIndentDefault;
    /**
     * Caches the system property read by reflection in isSystemIndentSupport. null means not read
     * yet. It is set to "unknown" before the lookup is attempted.
     */
    private static String indentVersion;
    private static Method getMethod;
    private static Class systemPropertiesClass;
    /**
     * Pixel amount taken off the computed indent by subtractOffset and getDefaultIndentOffset.
     */
    private int offset;
    /**
     * Gates refreshIndent. It starts from the vIsFormattingEnabled attribute,
     * resolveBreakpointIndent clears it, and setBreakpointWidth sets it again when the width
     * changes.
     */
    private boolean needsRefresh;
    /**
     * Right navigation-bar inset. It is recorded only while a side cutout is present, and
     * getCalculateBarHeight compares it against the padded status-bar height.
     */
    private int navBarInset;
    private ResponsiveState responsiveState;
    /**
     * When non-null, this state replaces the one passed to onBindResponsive and
     * onResponsiveLayout.
     */
    private ResponsiveState customResponsiveState;
    private View.OnAttachStateChangeListener attachStateListener;
    /**
     * True when the last insets callback reported a non-zero left or right cutout safe inset.
     */
    private boolean isDisplayCutout;
    private Context context;
    private boolean leftSplitScreen;
    /**
     * When true, resolveBreakpointIndent overrides the layout type and column count using
     * windowWidth.
     */
    private boolean useBreakpointRule;
    /**
     * Left and right cutout insets from the previous insets callback, kept so that a change can be
     * detected.
     */
    private int lastCutoutLeft;
    private int lastCutoutRight;
    private View view;
    /**
     * 0 applies the indent as padding and 1 as margins. applyIndentToView and resetIndent do
     * nothing for any other value.
     */
    private int indentType;
    /**
     * 0 adds column widths and gaps to the base indent in the full, split and card calculations.
     * Any other value keeps the plain base indent or uses the cutout bar height.
     */
    private int indentStyle;
    private boolean useFullColumn;
    /**
     * Fixed 8dp indent used in place of the base indent while the full-column mode is active.
     */
    private int cardIndentPx;
    private boolean useDisplayCutout;
    /**
     * Fallback indent in pixels, used when the system lacks indent support or no grid layout state
     * is available.
     */
    private int customDefaultIndent;
    /**
     * Only stored and returned here. None of the indent calculations in this class read it.
     */
    private int foldPageMargin;
    private boolean cardStyle;
    private boolean gridIndentEnabled;
    private boolean layoutLocked;
    private boolean splitScreen;
    private boolean systemIndentSupported;
    /**
     * Stays -1 until setSplitScreen changes the flag. While it is -1, onResponsiveLayout re-reads
     * split-screen mode from GridFeature on every layout.
     */
    private long splitScreenId;
    /**
     * Window width in pixels, supplied through setBreakpointWidth and compared against dp
     * thresholds.
     */
    private int windowWidth;
    /**
     * These four values are captured on attach and restored by resetIndent. They stay 0 until the
     * first attach.
     */
    private int defaultPaddingLeft;
    private int defaultPaddingRight;
    private int defaultMarginLeft;
    private int defaultMarginRight;
    /**
     * Passed to ResponsiveHelper.getIndentValues. It is 1 by default, becomes 2 after
     * setLeftSplitScreen changes the flag and 4 after setSplitScreen changes it.
     */
    private int splitMode;
    private GridRuleController indentCore;
    private BaseStateManager stateManager;
    private boolean responsiveSupported;
    /**
     * The grid rule exactly as the caller set it. buildGridRule derives the rule that the
     * controller actually receives.
     */
    private GridRule defaultGridRule;
    /**
     * These rectangles are reused across insets callbacks instead of being reallocated.
     */
    private Rect cutoutRect;
    private Rect statusBarRect;
    private Rect navigationBarRect;

    /**
     * Creates a delegate and initializes default state.
     */
    public GridDelegate(View view) {
        stateManager = new BaseStateManager();
        gridIndentEnabled = !VDeviceUtils.isPad();
        splitScreenId = -1;
        indentType = 0;
        indentStyle = 0;
        useDisplayCutout = true;
        needsRefresh = true;
        splitMode = 1;
        cutoutRect = new Rect();
        statusBarRect = new Rect();
        navigationBarRect = new Rect();
        // This overrides the pad check above. When readAttributes runs with no attribute set, the
        // vIsGridIndent default it reads therefore falls back to false.
        gridIndentEnabled = false;
        init(view, view.getContext(), null, 0, 0);
    }

    /**
     * Creates a delegate and parses container attributes.
     */
    public GridDelegate(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        stateManager = new BaseStateManager();
        // Grid indent defaults to on for every device except pads; the vIsGridIndent attribute can
        // still override it.
        gridIndentEnabled = !VDeviceUtils.isPad();
        splitScreenId = -1;
        indentType = 0;
        indentStyle = 0;
        useDisplayCutout = true;
        needsRefresh = true;
        splitMode = 1;
        cutoutRect = new Rect();
        statusBarRect = new Rect();
        navigationBarRect = new Rect();
        init(view, context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Removes the offset only when the indent is at least as large, and otherwise returns 0. For
     * example, an indent of 60 with an offset of 20 gives 40, while an indent of 10 with an offset
     * of 20 gives 0.
     */
    private int subtractOffset(int indent) {
        if (indent >= getOffset()) {
            VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "gridIndent=" + indent + ",set customOffset=" + getOffset());
            return indent - getOffset();
        }
        return 0;
    }

    /**
     * For a landscape window or layout type 4, style 1 uses the cutout bar height when a cutout is
     * present and allowed, and otherwise uses the base indent. Any other style adds one column
     * plus one gap to the base indent; for example, a base of 24, a column of 100 and a gap of
     * 16px give 140. All other cases use the 8dp full-column indent or the base indent.
     */
    private int getCardStyleIndent(ColumnLayoutParams gridLayoutParams) {
        if (responsiveState.windowStatus == ResponsiveState.WINDOW_LANDSCAPE
                || gridLayoutParams.getLayoutType() == 4) {
            if (indentStyle == 1) {
                return isDisplayCutout && useDisplayCutout ? getCalculateBarHeight() : getBaseIndentPx();
            } else {
                gridLayoutParams.setPageMargin(VPixelUtils.px2dp(getBaseIndentPx()));
                return getBaseIndentPx() + gridLayoutParams.calculateColumnWidth(gridLayoutParams.getWindowWidth())
                        + VPixelUtils.dp2Px(context, gridLayoutParams.getColumnGap());
            }
        } else {
            return isFullColumnActive() ? cardIndentPx : getBaseIndentPx();
        }
    }

    /**
     * On a ROM where isDomesticStyle16 is true, the card-style indent is used whether or not there
     * is a cutout, so the computed cutout value is discarded. On other ROMs a usable cutout gives
     * the bar height and no cutout gives the base indent.
     */
    private int getFoldIndent(ColumnLayoutParams gridLayoutParams) {
        if (isDisplayCutout && useDisplayCutout) {
            int cutoutIndent = getCalculateBarHeight();
            return VRomVersionUtils.isDomesticStyle16(context)
                    ? getCardStyleIndent(gridLayoutParams)
                    : cutoutIndent;
        } else if (VRomVersionUtils.isDomesticStyle16(context)) {
            return getCardStyleIndent(gridLayoutParams);
        } else {
            return getBaseIndentPx();
        }
    }

    private int getFullIndent(ColumnLayoutParams gridLayoutParams) {
        // Because && binds tighter than ||, the fold check only applies when the layout type is
        // not 4. Split, left split or folded states all fall back to the portrait-style indent.
        if (isSplitScreen() || isLeftSplitScreen() || gridLayoutParams.getLayoutType() != 4 && isFoldState()) {
            return isFullColumnActive() ? cardIndentPx : getBaseIndentPx();
        }
        int defaultIndent = getBaseIndentPx();
        gridLayoutParams.setPageMargin(VPixelUtils.px2dp(defaultIndent));
        // Only style 0 widens the indent. Any other style returns the base indent, after the page
        // margin has been set.
        if (indentStyle == 0) {
            int defaultGrid = gridLayoutParams.calculateColumnWidth(gridLayoutParams.getWindowWidth());
            int columnGap = VPixelUtils.dp2Px(context, gridLayoutParams.getColumnGap());
            // This may rewrite the layout type, so the type checks below see the
            // breakpoint-derived value.
            defaultGrid = resolveBreakpointIndent(gridLayoutParams, defaultGrid);
            if (gridLayoutParams.getLayoutType() == 2) {
                defaultIndent = isFullColumnActive() ? cardIndentPx : getBaseIndentPx();
            } else if (gridLayoutParams.getLayoutType() == 4) {
                defaultIndent += defaultGrid;
                if (VRomVersionUtils.isDomesticStyle16(view.getContext())) {
                    defaultIndent = defaultIndent + columnGap;
                }
            } else {
                // Layout types other than 2 and 4 reserve two columns and two gaps. For example, a
                // base of 24, a column of 80 and a gap of 16 give 24 + 160 + 32 = 216.
                defaultIndent += defaultGrid * 2 + columnGap * 2;
            }
        }
        return defaultIndent;
    }

    private int getSplitIndent(ColumnLayoutParams gridLayoutParams) {
        int defaultIndent;
        // Left split uses a fixed 20dp for card style or 24dp otherwise. Plain split on a
        // non-style-16 ROM uses 20dp or 30dp. On a style-16 ROM, split screen falls through to the
        // grid-based calculation.
        if (isLeftSplitScreen()) {
            return isFullColumnActive() ? cardIndentPx : VPixelUtils.dp2Px(context, cardStyle ? 20 : 24);
        } else if (isSplitScreen() && !VRomVersionUtils.isDomesticStyle16(context)) {
            return VPixelUtils.dp2Px(context, cardStyle ? 20 : 30);
        } else {
            // The starting indent is the base indent on a style-16 ROM and a fixed 30dp otherwise.
            defaultIndent = VRomVersionUtils.isDomesticStyle16(view.getContext())
                    ? getBaseIndentPx()
                    : VPixelUtils.dp2Px(context, 30);
            gridLayoutParams.setPageMargin(VPixelUtils.px2dp(context, defaultIndent));
            if (indentStyle == 0) {
                int pixelValue = gridLayoutParams.calculateColumnWidth(gridLayoutParams.getWindowWidth());
                int columnGap = VPixelUtils.dp2Px(context, gridLayoutParams.getColumnGap());
                pixelValue = resolveBreakpointIndent(gridLayoutParams, pixelValue);
                int gapIndent;
                // Type 4 adds one column and one gap, and type 8 adds two of each. Any other type
                // discards this work and returns the plain base indent.
                if (gridLayoutParams.getLayoutType() == 4) {
                    defaultIndent += pixelValue;
                    gapIndent = columnGap;
                } else if (gridLayoutParams.getLayoutType() == 8) {
                    defaultIndent += pixelValue * 2;
                    gapIndent = columnGap * 2;
                } else {
                    return getBaseIndentPx();
                }
                defaultIndent += gapIndent;
            } else {
                // When indentStyle is not 0, the fixed full-column indent replaces the starting
                // value while full-column mode is active.
                defaultIndent = isFullColumnActive() ? cardIndentPx : defaultIndent;
            }
            return defaultIndent;
        }
    }

    /**
     * Unlike subtractOffset, this keeps the whole custom indent when it is smaller than the
     * offset. For example, 30 with an offset of 10 gives 20, while 5 with an offset of 10 stays 5.
     */
    private int getDefaultIndentOffset() {
        int defaultIndent = getCustomDefaultIndent();
        return defaultIndent >= getOffset() ? defaultIndent - getOffset() : defaultIndent;
    }

    /**
     * Maps the pixel windowWidth onto dp breakpoints, with each upper bound inclusive. At density
     * 3, a width of 1200px is at most 524dp (1572px), so it becomes type 2 with 4 columns. It then
     * returns the column width for windowWidth and clears needsRefresh, which blocks further
     * refreshIndent calls until setBreakpointWidth sees a new width. A null params object or a
     * disabled rule returns pixelValue unchanged.
     */
    private int resolveBreakpointIndent(ColumnLayoutParams gridLayoutParams, int pixelValue) {
        if (gridLayoutParams != null && useBreakpointRule) {
            if (windowWidth <= ResponsiveHelper.dpToPx(context, 200)) {
                gridLayoutParams.setLayoutType(1);
                gridLayoutParams.setColumnCount(2);
            } else if (windowWidth <= ResponsiveHelper.dpToPx(context, 524)) {
                gridLayoutParams.setLayoutType(2);
                gridLayoutParams.setColumnCount(4);
            } else if (windowWidth <= ResponsiveHelper.dpToPx(context, 920)) {
                gridLayoutParams.setLayoutType(4);
                gridLayoutParams.setColumnCount(8);
            } else {
                gridLayoutParams.setLayoutType(8);
                gridLayoutParams.setColumnCount(12);
            }
            needsRefresh = false;
            pixelValue = gridLayoutParams.calculateColumnWidth(windowWidth);
        }
        return pixelValue;
    }

    private boolean readManifestIndentFlag(Context context) {
        if (manifestIndentState != -1) {
            return useIndentDefault;
        } else {
            try {
                // Reads the application meta-data from the package manager. Any failure is logged
                // only in debug and leaves manifestIndentState at -1, so a later call tries again.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle appMetaData = appInfo.metaData;
                if (appMetaData != null) {
                    Object value = appMetaData.get("torviria.gridIndent.useGridIndentDefault");
                    if (value != null) {
                        String strValue = value.toString();
                        if (!TextUtils.isEmpty(strValue)) {
                            // Boolean.parseBoolean gives true only for "true", ignoring case. Any
                            // other non-empty text gives false.
                            useIndentDefault = Boolean.parseBoolean(value.toString());
                            return useIndentDefault;
                        }
                    }
                }
                manifestIndentState = 1;
            } catch (Exception e) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.e("responsive_6.1.0.4_VGridDelegate", "getIsManifestUseIndentDefault error = ", e);
                }
            }

            return useIndentDefault;
        }
    }

    private int getBaseIndentPx() {
        // The helper returns dp values: index 1 is used for card style and index 0 otherwise, and
        // the chosen value is converted to pixels.
        int[] indentValue = ResponsiveHelper.getIndentValues(responsiveState, context, null, 0, splitMode);
        return cardStyle
                ? VPixelUtils.dp2Px(context, indentValue[1])
                : VPixelUtils.dp2Px(context, indentValue[0]);
    }

    private void init(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The controller is created even when the grid feature is off. In that case the attributes
        // are never read, and the fields keep their constructor defaults.
        indentCore = new GridRuleController(this, view, context, attrs, defStyleAttr, defStyleRes);
        this.view = view;
        this.context = context;
        if (GridFeature.isGridDelegateEnabled()) {
            systemIndentSupported = isSystemIndentSupport();
            cardIndentPx = VPixelUtils.dp2Px(this.view.getContext(), 8.0F);
            responsiveSupported = computeResponsiveSupported();
            readAttributes(context, attrs, defStyleAttr, defStyleRes);
            // The attach listener records the original padding and margins on attach. On the first
            // detach it unregisters itself, so later re-attaches do not record them again.
            attachStateListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    captureDefaultPadding();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    GridDelegate.this.view.removeOnAttachStateChangeListener(attachStateListener);
                }
            };
            view.addOnAttachStateChangeListener(attachStateListener);
            int screenType = ScreenHelper.getScreenType(this.context);
            // The insets listener is only installed at creation time on common phones and folded
            // foldables. onConfigurationChanged adds or removes it later.
            if (VDeviceUtils.isCommonPhone() || screenType == ScreenHelper.FOLDABLE_FOLD) {
                applyInsetListener(view);
            }
        }

        // This debug hook runs whether or not the grid feature is enabled.
        TorviRiaDebugUtils.setTorviRiaDebugUtils(view, true, "GridView");
    }

    /**
     * Reads XML attributes defined on the container.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridLayout, defStyleAttr, defStyleRes);
        // The current value of gridIndentEnabled from the constructor is the fallback when the
        // attribute is absent.
        gridIndentEnabled = ta.getBoolean(R.styleable.GridLayout_vIsGridIndent, isGridIndentEnabled());
        cardStyle = ta.getBoolean(R.styleable.GridLayout_vIsCardStyle, false);
        // When the manifest flag is on, the ROM is 15 or newer and the system lacks indent
        // support, the fallback indent becomes 20dp for card style or 24dp otherwise.
        // vCustomDefaultIndent can still override it below.
        if (readManifestIndentFlag(this.context) && VRomVersionUtils.getMergedRomVersion(context) >= 15.0F && !isSystemIndentSupport()) {
            customDefaultIndent = VPixelUtils.dp2Px(context, cardStyle ? 20.0F : 24.0F);
        }

        customDefaultIndent = ta.getDimensionPixelSize(R.styleable.GridLayout_vCustomDefaultIndent, customDefaultIndent);
        indentType = ta.getInt(R.styleable.GridLayout_vIndentType, 0);
        indentStyle = ta.getInt(R.styleable.GridLayout_vIntentStyle, 0);
        splitScreen = ta.getBoolean(R.styleable.GridLayout_vIsSplitScreen, GridFeature.isInSplitScreen(context));
        offset = ta.getDimensionPixelSize(R.styleable.GridLayout_vGridIndentOffset, 0);
        leftSplitScreen = ta.getBoolean(R.styleable.GridLayout_vIsLeftSplitScreen, false);
        foldPageMargin = ta.getInt(R.styleable.GridLayout_vFoldPageMargin, 0);
        useFullColumn = ta.getBoolean(R.styleable.GridLayout_vUseFullColumn, false);
        useDisplayCutout = ta.getBoolean(R.styleable.GridLayout_vUseDisplayCutout, true);
        needsRefresh = ta.getBoolean(R.styleable.GridLayout_vIsFormattingEnabled, true);
        // A left-split layout always counts as split screen, even when vIsSplitScreen is false.
        if (!splitScreen) {
            splitScreen = leftSplitScreen;
        }
        // The TypedArray must be recycled after the last read.
        ta.recycle();
    }

    private void captureDefaultPadding() {
        defaultPaddingLeft = this.view.getPaddingLeft();
        defaultPaddingRight = this.view.getPaddingRight();
        // Margins are captured only when the layout params support them. Otherwise they stay at
        // their previous values, which are 0 by default.
        if (this.view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
            defaultMarginLeft = layoutParams.leftMargin;
            defaultMarginRight = layoutParams.rightMargin;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.1.0.4_VGridDelegate", this.view + " mDefaultLeftPadding=" + defaultPaddingLeft + ",mDefaultLeftMargin=" + defaultMarginLeft);
        }
        // Once the defaults are known, the state manager is asked to push state to this delegate,
        // which leads to the responsive callbacks.
        stateManager.update(this);
    }

    private boolean isWindowRule(GridRule gridRule) {
        return gridRule != null && TextUtils.equals(gridRule.getReference(), "window");
    }

    /**
     * Applies or resets the indent only after all gates pass: needsRefresh is set, the grid
     * feature is on, and the ROM passes isDomesticStyle15.
     */
    private void refreshIndent() {
        if (needsRefresh) {
            if (!GridFeature.isGridDelegateEnabled()) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "getLayoutGridDelegate is false");
                }
                return;
            }

            if (!VRomVersionUtils.isDomesticStyle15(view.getContext())) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " is not Over OS5.0, don't response refresh");
                }
                return;
            }
            // With the manifest flag set, indent enabled and no system support, the indent is
            // applied directly. getGridIndent then returns the custom default indent minus the
            // offset.
            if (readManifestIndentFlag(context) && isGridIndentEnabled() && !isSystemIndentSupport()) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " isGridIndent: " + isGridIndentEnabled() + ",isSystemIndentSupport:" + isSystemIndentSupport() + " don't respone refresh");
                }
                applyIndentToView(view);
                return;
            }

            // This main branch runs only when indent is enabled with system support, or when
            // support has changed since the last check. The new support value is recorded first so
            // that the next call compares against it.
            if (isGridIndentEnabled() && isSystemIndentSupport()
                    || systemIndentSupported != isSystemIndentSupport()) {
                systemIndentSupported = isSystemIndentSupport();
                // On devices matched by the device check, a disabled indent restores the captured
                // padding or margins. Losing system support also resets them.
                if (VDeviceUtils.isVivoPhone() && !isGridIndentEnabled()) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " close gridIndent, isSupport=" + isSystemIndentSupport());
                    }

                    resetIndent();
                } else if (!isSystemIndentSupport()) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " isSystemIndentSupport change reset");
                    }
                    resetIndent();
                } else {
                    applyIndentToView(view);
                }
            }
        }
    }

    private void applyInsetListener(View view) {
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                // Before API 30 the insets are returned untouched and no cutout state is tracked.
                if (Build.VERSION.SDK_INT < 30) {
                    return windowInsets;
                } else {
                    StringBuffer sb = new StringBuffer()
                            .append("view = " + VStringUtils.getObjectSimpleName(view)
                                    + "-" + VResUtils.getIdResNameByValue((view))
                                    + "@" + view.hashCode() + ";");

                    // A null cutout empties the rectangle, which then counts as having no side
                    // cutout.
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout == null) {
                        cutoutRect.setEmpty();
                    } else {
                        cutoutRect.set(displayCutout.getSafeInsetLeft(),
                                displayCutout.getSafeInsetTop(),
                                displayCutout.getSafeInsetRight(),
                                displayCutout.getSafeInsetBottom());
                    }

                    sb.append("cutoutInsetRect  = " + cutoutRect + ";");

                    Insets statusBarInset = windowInsets.getInsets(WindowInsets.Type.statusBars());
                    statusBarRect.set(statusBarInset.left, statusBarInset.top,
                            statusBarInset.right, statusBarInset.bottom);

                    sb.append("statusBarInsetRect  = " + statusBarRect + ";");

                    Insets navigationBarInset = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                    navigationBarRect.set(navigationBarInset.left, navigationBarInset.top,
                            navigationBarInset.right, navigationBarInset.bottom);

                    sb.append("navigationBarInsetRect  = " + navigationBarRect + ";");

                    boolean isLastDisplayCutout = isDisplayCutout;
                    // Only a left or right cutout counts; a top-only cutout leaves isDisplayCutout
                    // false. The navigation-bar inset is updated only while a side cutout is
                    // present.
                    if (cutoutRect.left == 0 && cutoutRect.right == 0) {
                        isDisplayCutout = false;
                    } else {
                        isDisplayCutout = true;
                        navBarInset = navigationBarRect.right;
                    }

                    // Refreshes while a side cutout exists or when its left or right inset changed
                    // since the last callback. On a screen whose side insets stay at 0, nothing is
                    // refreshed.
                    if (cutoutRect.left != 0 ||
                            cutoutRect.right != 0 || (lastCutoutLeft != cutoutRect.left) ||
                            (lastCutoutRight != cutoutRect.right)) {
                        refreshIndent();
                        // When cutout presence flips, the rule is rebuilt so that cutout margins
                        // are added or dropped. For window-based rules the width is re-applied
                        // with ignoreLastWidth set to true.
                        if (defaultGridRule != null && isLastDisplayCutout != isDisplayCutout) {
                            setGridRule(defaultGridRule);
                            if (isWindowRule(defaultGridRule)) {
                                applyResponsiveChange(-1,
                                        context.getResources().getConfiguration(),
                                        responsiveState, null, true);
                            }
                        }
                    }

                    // The insets are stored after the comparison above, so the next callback can
                    // detect a change.
                    lastCutoutLeft = cutoutRect.left;
                    lastCutoutRight = cutoutRect.right;
                    VLogUtils.d("responsive_6.1.0.4_VGridDelegate",
                            " onApplyWindowInsets: sb = " + sb);
                    // Falls through to the view's own insets handling so that normal processing
                    // still happens.
                    return view.onApplyWindowInsets(windowInsets);
                }
            }
        });
    }

    private boolean isFoldState() {
        // True when any bit in the 0xf0 mask is set and the status is not WINDOW_LANDSCAPE. For
        // example, 0x10 passes and 0x01 does not.
        return (responsiveState.windowStatus & 0xf0) != 0
                && responsiveState.windowStatus != ResponsiveState.WINDOW_LANDSCAPE;
    }

    private boolean isFullColumnActive() {
        // Full-column mode needs both the feature flag from GridFeature and the useFullColumn
        // setting.
        return responsiveSupported && useFullColumn;
    }

    /**
     * Forwards a configuration change and updates the window insets listener.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (!GridFeature.isGridDelegateEnabled() && !layoutLocked) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        // The state manager always receives the change first. The insets listener is then
        // installed for the folded screen type or removed for the unfolded one.
        stateManager.onConfigurationChanged(configuration);
        if (!layoutLocked) {
            int screenType = ScreenHelper.getScreenType(context);
            if (screenType == ScreenHelper.FOLDABLE_FOLD) {
                applyInsetListener(view);
                return;
            }
            if (screenType == ScreenHelper.FOLDABLE_UNFOLD) {
                // Removing the listener stops cutout tracking on the unfolded screen.
                this.view.setOnApplyWindowInsetsListener(null);
            }
        }
    }

    /**
     * Forwards a responsive change to the grid rule controller.
     */
    public boolean applyResponsiveChange(int screenState, Configuration configuration,
                                         ResponsiveState responsiveState, Object params, boolean ignoreLastWidth) {
        return indentCore.applyWidth(screenState, configuration,
                responsiveState, params, ignoreLastWidth);
    }

    /**
     * Indicates whether indent refresh is enabled.
     */
    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    /**
     * Queries the feature flag used for full column indents.
     */
    public boolean computeResponsiveSupported() {
        return GridFeature.isFullColumnSupported(context);
    }

    /**
     * Indicates whether grid indent is enabled.
     */
    public boolean isGridIndentEnabled() {
        return gridIndentEnabled;
    }

    /**
     * Indicates whether the layout is left split screen.
     */
    public boolean isLeftSplitScreen() {
        return leftSplitScreen;
    }

    /**
     * Indicates whether the layout is in split screen mode.
     */
    public boolean isSplitScreen() {
        return splitScreen;
    }

    /**
     * Builds the grid rule for the current state.
     */
    public GridRule buildGridRule() {
        // A copy is made only when a side cutout is present, cutout use is allowed and the rule is
        // window-based. Otherwise the original rule is returned as is, and it may be null.
        if (isDisplayCutout && useDisplayCutout && defaultGridRule != null
                && isWindowRule(defaultGridRule)) {
            GridRule copyOld = defaultGridRule, copyNew = new GridRule();
            if (copyOld != null) {
                for (int i = 0; i < VCollectionUtils.size(copyOld.getEntries()); i++) {
                    BreakPointEntry oldItem = VCollectionUtils.getItem(copyOld.getEntries(), i);
                    if (oldItem != null) {
                        // Each entry is rebuilt around config.clone(), so the margins are set on
                        // the clone and not on the entries of the given rule.
                        BreakPointEntry breakPointEntry = new BreakPointEntry(oldItem.getConfig().clone(),
                                oldItem.getMinWidth(), oldItem.getMaxWidth(), oldItem.getKey());
                        BreakPointConfig pointConfig = breakPointEntry.getConfig();
                        // Both side margins become the cutout bar height, converted to dp.
                        pointConfig.setMarginLeft(VPixelUtils.px2dp(getCalculateBarHeight()));
                        pointConfig.setMarginRight(VPixelUtils.px2dp(getCalculateBarHeight()));
                        breakPointEntry.setConfig(pointConfig);
                        copyNew.getEntries().add(breakPointEntry);
                    }
                }
            }

            // The rule metadata and listener are carried over so that the copy behaves like the
            // original apart from its margins.
            copyNew.setUpdateRule(copyOld.getUpdateRule());
            copyNew.setRuleId(copyOld.getRuleId());
            copyNew.setReference(copyOld.getReference());
            copyNew.setTag(copyOld.getTag());
            copyNew.setBreakPointChangeListener(copyOld.getBreakPointChangeListener());
            return copyNew;
        }
        return defaultGridRule;
    }

    /**
     * Asks the state manager to update this delegate.
     */
    public void refreshGridRule() {
        if (!GridFeature.isGridDelegateEnabled()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        stateManager.update(this);
    }

    /**
     * Applies the computed indent to the specified view.
     */
    public void applyIndentToView(View view) {
        if (!GridFeature.isGridDelegateEnabled()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }

        // Computes the indent once and applies it symmetrically to both sides of the given view,
        // which may differ from the delegate's own view.
        int indent = getGridIndent();
        if (VLogUtils.sIsDebugOn && responsiveState != null && responsiveState.getGridLayout() != null) {
            VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " refreshIndent gridLayout=" + responsiveState.getGridLayout() + ",windowWidth=" + responsiveState.getGridLayout().getWindowWidth()
                    + ",isDisplayCutout=" + isDisplayCutout + ",isSplitScreen=" + isSplitScreen()
                    + ",isLeftSplitScreen=" + isLeftSplitScreen() + ",density=" + Resources.getSystem().getDisplayMetrics().density
                    + ",mIsCardStyle=" + cardStyle + ",getIndentType=" + getIndentType() + ",mFoldPageMargin="
                    + foldPageMargin + ",mUseFullColumn=" + useFullColumn + "," + responsiveSupported);
        }
        if (getIndentType() == 0) {
            // Type 0 changes only the left and right padding; the top and bottom padding are kept.
            view.setPadding(indent, view.getPaddingTop(), indent, view.getPaddingBottom());
            return;
        }

        if (getIndentType() == 1) {
            // Layout params that are null or not margin params throw an exception here. It is
            // logged and the view is left unchanged.
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = indent;
                layoutParams.rightMargin = indent;
                view.setLayoutParams(layoutParams);
                return;
            } catch (Exception e) {
                VLogUtils.e("responsive_6.1.0.4_VGridDelegate", "refreshViewIndent error: ", e);
                return;
            }
        }
    }

    /**
     * Refreshes the indent when requested; the listener itself is not used.
     */
    public void notifyGridIndentListener(GridIndentListener gridIndentListener, boolean isRefish) {
        if (isRefish) {
            refreshIndent();
        }
    }

    @Override
    public boolean onIndentArrayChanged(int[] indentValue, Configuration configuration,
                                        ResponsiveState responsiveState, Object obj) {
        // Forwards to the controller's breakpoint filter with the final argument fixed to false.
        return indentCore.filterBreakPoint(indentValue, configuration,
                responsiveState, obj, false);
    }

    /**
     * Acts only when the width changes, so calling again with the same width but a different rule
     * flag has no effect. Setting needsRefresh first reopens refreshIndent after
     * resolveBreakpointIndent closed it.
     */
    public void setBreakpointWidth(boolean useBreakpointRule, int windowWidth) {
        if (this.windowWidth != windowWidth) {
            this.useBreakpointRule = useBreakpointRule;
            needsRefresh = true;
            this.windowWidth = windowWidth;
            refreshIndent();
        }
    }

    @Override
    public boolean onResponsiveUpdate(int screenState, Configuration configuration,
                                      ResponsiveState responsiveState, Object obj) {
        return indentCore.filterWidth(screenState, configuration, responsiveState, obj);
    }

    /**
     * A positive indent gets extra padding: 11dp when isOverSeas is true, otherwise 10dp. For
     * example, a 72px status bar at density 3 becomes 102px, or 105px in the first case. A zero or
     * negative value is returned unchanged.
     */
    public int addStatusBarPadding(int indent) {
        if (indent <= 0) {
            return indent;
        } else {
            int statusPx = VPixelUtils.dp2Px(context, 11);
            int defaultPx = VPixelUtils.dp2Px(context, 10);
            return indent + (VReflectionUtils.isOverSeas() ? statusPx : defaultPx);
        }
    }

    @Override
    public BaseStateManager getBaseStateManager() {
        return stateManager;
    }

    @Override
    public int getCalculateBarHeight() {
        // Uses whichever is larger, the stored navigation-bar inset or the padded status-bar
        // height. For example, 126 and 102 give 126.
        return Math.max(navBarInset, addStatusBarPadding(VStatusBarUtils.getStatusBarHeight(view.getContext())));
    }

    @Override
    public int getCustomDefaultIndent() {
        return customDefaultIndent;
    }

    @Override
    public int getFoldPageMargin() {
        return foldPageMargin;
    }

    @Override
    public int getGridIndent() {
        // Without system support, or without a grid layout in the state, the custom default indent
        // minus the offset is returned.
        if (!isSystemIndentSupport()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "return default indent ,system don't support indent");
            }
            return getDefaultIndentOffset();
        } else if (responsiveState != null && responsiveState.getGridLayout() != null) {
            ColumnLayoutParams columnLayoutParams = responsiveState.getGridLayout();
            // The card-style flag is pushed into the grid params before any column widths are
            // computed from them.
            columnLayoutParams.setCardStyle(cardStyle);
            int responsiveStateValue = responsiveState.deviceStatus;
            // An unfolded foldable or a large screen uses the full calculation. A phone or a
            // folded foldable uses the fold calculation when bits in the 0xf0 mask of windowStatus
            // are set, and the plain portrait indent otherwise. Unlike isFoldState, the landscape
            // status is not excluded here. Any other device status uses the split calculation.
            if (responsiveStateValue == ScreenHelper.FOLDABLE_UNFOLD || ResponsiveHelper.isLargeScreen(context)) {
                return subtractOffset(getFullIndent(columnLayoutParams));
            } else if (responsiveStateValue == ScreenHelper.PHONE
                    || responsiveStateValue == ScreenHelper.FOLDABLE_FOLD) {
                return subtractOffset((responsiveState.windowStatus & 0xf0) != 0
                        ? getFoldIndent(columnLayoutParams)
                        : (isFullColumnActive() ? cardIndentPx : getBaseIndentPx()));
            } else {
                return subtractOffset(getSplitIndent(columnLayoutParams));
            }
        } else {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "return default indent ,responsiveState error");
            }

            return getDefaultIndentOffset();
        }
    }

    @Override
    public GridRule getGridRule() {
        return indentCore.getGridRule();
    }

    @Override
    public int getIndentType() {
        return indentType;
    }

    @Override
    public boolean getIsDisplayCutout() {
        return isDisplayCutout;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public Context getResponsiveContext() {
        return view.getContext();
    }

    @Override
    public ResponsiveState getResponsiveState() {
        return responsiveState;
    }

    @Override
    public Activity getResponsiveSubject() {
        return VViewUtils.getActivityFromContext(view.getContext());
    }

    @Override
    public void resetIndent() {
        // Restores the values captured on attach, which are 0 before the first attach. Type 1
        // needs margin layout params; a failure is logged and skipped.
        if (getIndentType() == 0) {
            view.setPadding(defaultPaddingLeft, view.getPaddingTop(),
                    defaultPaddingRight, view.getPaddingBottom());
        } else if (getIndentType() == 1) {
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = defaultMarginLeft;
                layoutParams.rightMargin = defaultMarginRight;
                view.setLayoutParams(layoutParams);
                return;
            } catch (Exception e) {
                VLogUtils.e("responsive_6.1.0.4_VGridDelegate", "resetIndent margin error:", e);
                return;
            }
        }
    }

    @Override
    public boolean isSystemIndentSupport() {
        // The checks run in order: first the isOverSeas branch compares the merged ROM version,
        // then a newer ROM, a pad or a common phone returns true, and then any known state that is
        // not an unfolded foldable returns true.
        if (VReflectionUtils.isOverSeas()) {
            return VRomVersionUtils.getMergedRomVersion(context) > 6.0F;
        } else if (VRomVersionUtils.getCurrentRomVersion() > 15.1
                || VDeviceUtils.isPad() || VDeviceUtils.isCommonPhone()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "isSystemIndentSupport is over os6.0=true");
            }
            return true;
        } else if (responsiveState != null && responsiveState.deviceStatus != ScreenHelper.FOLDABLE_UNFOLD) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "isSystemIndentSupport is not FOLDABLE_UNFOLD=true");
            }

            return true;
        } else {
            // The property is read at most once per process through reflection on the hidden
            // SystemProperties class. The Method and Class are cached in static fields.
            if (indentVersion == null) {
                indentVersion = "unknown";

                try {
                    if (getMethod == null) {
                        systemPropertiesClass = Class.forName("android.os.SystemProperties");
                        getMethod = systemPropertiesClass.getDeclaredMethod(
                                "get", String.class, String.class);
                    }

                    indentVersion = (String) getMethod.invoke(systemPropertiesClass,
                            "ro.vivo.os.indent_version", "unknown");
                } catch (Exception e) {
                    VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "get(<String>), e = " + e);
                    // A reflection failure returns true for this call. The cache keeps "unknown",
                    // so later calls skip the lookup.
                    return true;
                }

                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "sIsSupportIndent init=" + indentVersion);
                }
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.1.0.4_VGridDelegate", "isSystemIndentSupport sIsSupportIndent=" + indentVersion);
            }

            // A value of "unknown" or an unparsable value leaves the version at 1.0, which fails
            // the 5.1 check. For example, a value of "5.2" on ROM 15 gives true, while "5.0" gives
            // false.
            float version = 1.0F;
            if (!TextUtils.equals(indentVersion, "unknown")) {
                try {
                    version = Float.valueOf(indentVersion);
                } catch (NumberFormatException ignore) {
                }
            }
            return VRomVersionUtils.getCurrentRomVersion() >= 15.0F
                    && version >= 5.1F;
        }
    }

    @Override
    public void setGridRule(GridRule gridRule) {
        // Keeps the caller's rule and gives the controller the copy adjusted for the cutout. The
        // state update is posted, so it runs after the current message.
        defaultGridRule = gridRule;
        indentCore.setGridRule(buildGridRule());
        view.post(new Runnable() {
            public void run() {
                stateManager.update(GridDelegate.this);
            }
        });
    }

    @Override
    public void onBindResponsive(ResponsiveState responsiveState) {
        // A custom state set through setCustomResponsiveState always wins over the state passed
        // in.
        if (customResponsiveState != null) {
            this.responsiveState = customResponsiveState;
        } else {
            this.responsiveState = responsiveState;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " onBindResponsive " + this.responsiveState + ",mCusResponsiveState="
                    + customResponsiveState + ",mDefaultGridRule=" + defaultGridRule);
        }
        if (!layoutLocked) {
            refreshIndent();
        }

        // Window-based rules are filtered again against the current configuration on every bind.
        if (defaultGridRule != null && isWindowRule(defaultGridRule)) {
            onResponsiveUpdate(-1, context.getResources().getConfiguration(),
                    this.responsiveState, null);
        }

        // Requests fresh insets after layout so that the insets listener recomputes cutout state
        // for the rule.
        if (getGridRule() != null && view != null) {
            view.post(new Runnable() {
                public void run() {
                    view.requestApplyInsets();
                }
            });
        }
    }

    @Override
    public void onResponsiveLayout(Configuration configuration, ResponsiveState responsiveState,
                                   boolean isForceLayout) {
        if (customResponsiveState != null) {
            this.responsiveState = customResponsiveState;
        } else {
            this.responsiveState = responsiveState;
        }
        // The split-screen flag is re-read from the system on every layout until setSplitScreen
        // has been called.
        if (splitScreenId == -1) {
            splitScreen = GridFeature.isInSplitScreen(view.getContext());
        }

        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " onResponsiveLayout " + this.responsiveState
                    + ",mCusResponsiveState=" + customResponsiveState);
        }

        // The full-column feature flag is re-queried before refreshing, so the new indent reflects
        // any change to it.
        responsiveSupported = computeResponsiveSupported();
        refreshIndent();
        if (defaultGridRule != null && isWindowRule(defaultGridRule)) {
            onResponsiveUpdate(-1, context.getResources().getConfiguration(),
                    this.responsiveState, null);
        }

        if (getGridRule() != null && view != null) {
            view.post(new Runnable() {
                public void run() {
                    view.requestApplyInsets();
                }
            });
        }
    }

    @Override
    public void setCardStyle(boolean isCardStyle) {
        // Most setters below refresh only when the value actually changes.
        if (cardStyle != isCardStyle) {
            cardStyle = isCardStyle;
            refreshIndent();
        }
    }

    @Override
    public void setCustomDefaultIndent(int customDefaultIndent) {
        if (this.customDefaultIndent != customDefaultIndent) {
            this.customDefaultIndent = customDefaultIndent;
            refreshIndent();
        }
    }

    @Override
    public void setCustomResponsiveState(ResponsiveState cusResponsiveState) {
        customResponsiveState = cusResponsiveState;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.1.0.4_VGridDelegate", view + " setCustomResponsiveState " + customResponsiveState);
        }
    }

    @Override
    public void setFoldPageMargin(int foldPageMargin) {
        // Stores the value without refreshing.
        this.foldPageMargin = foldPageMargin;
    }

    @Override
    public void setFullColumn(boolean useFullColumn) {
        // Ignored unless the ROM passes isDomesticStyle16. When it passes, the indent refreshes
        // even if the value is the same.
        if (VRomVersionUtils.isDomesticStyle16(view.getContext())) {
            this.useFullColumn = useFullColumn;
            refreshIndent();
        }
    }

    @Override
    public void setGridIndent(boolean isGridIndent) {
        if (gridIndentEnabled != isGridIndent) {
            gridIndentEnabled = isGridIndent;
            refreshIndent();
        }
    }

    @Override
    public void setGridIndentListener(GridIndentListener gridIndentListener) {
        notifyGridIndentListener(gridIndentListener, true);
    }

    @Override
    public void setIndentStyle(int indentStyle) {
        if (this.indentStyle != indentStyle) {
            // The reset runs with the old style still set, so the previous indent is cleared
            // before the new style is applied.
            resetIndent();
            this.indentStyle = indentStyle;
            refreshIndent();
        }
    }

    @Override
    public void setIndentType(int indentType) {
        if (this.indentType != indentType) {
            // The reset uses the old type, so it restores the padding or margins the old type
            // changed before the new type takes effect.
            resetIndent();
            this.indentType = indentType;
            refreshIndent();
        }
    }

    @Override
    public void setLeftSplitScreen(boolean isLeftSplit) {
        if (leftSplitScreen != isLeftSplit) {
            // Switches the indent table to split mode 2 and keeps splitScreen equal to the
            // left-split flag.
            splitMode = 2;
            leftSplitScreen = isLeftSplit;
            splitScreen = isLeftSplit;
            refreshIndent();
        }
    }

    @Override
    public void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            refreshIndent();
        }
    }

    @Override
    public void setSplitScreen(boolean splitScreen) {
        if (this.splitScreen != splitScreen) {
            // Switches to split mode 4 and sets splitScreenId to something other than -1. For
            // example, a view without an id (-1) gets 1, which stops onResponsiveLayout from
            // overwriting the flag.
            splitMode = 4;
            this.splitScreen = splitScreen;
            splitScreenId = view.getId() + 2;
            refreshIndent();
        }
        // Clearing split screen also clears left split, even when splitScreen did not change.
        if (!splitScreen) {
            leftSplitScreen = splitScreen;
        }
    }

    @Override
    public void setUseDisplayCutout(boolean isUseDisplayCutout) {
        // Always refreshes, whether or not the value changed.
        useDisplayCutout = isUseDisplayCutout;
        refreshIndent();
    }
}
