// Stand-in for the vendor UI library's title bar (no registry serves it).
package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.ArrayList;

/**
 * A back button, a title and an icon menu, or in edit mode left and right text buttons around a centre title; icons
 * of the missing icon font show as word placeholders.
 */
public class VToolbar extends FrameLayout {

    private static final int DEFAULT_ACCENT = 0xFF456FFF;

    private final LinearLayout bar;
    private final TextView navigationView;
    private final TextView leftButton;
    private final TextView titleView;
    private final LinearLayout menuContainer;
    private final TextView rightButton;
    private final TextView centerTitleView;
    private final MenuBuilder menu;
    private final Paint dividerPaint = new Paint();
    private final int textColor;
    private final Drawable osBackground;

    private VToolbarInternal.OnMenuItemClickListener menuItemClickListener;
    private boolean editMode;
    private int navigationVisibility = GONE;
    private boolean followSystemColor;
    private boolean highlightVisible = true;
    private boolean useOsBackground = true;
    private boolean customBackgroundBlur;
    private Drawable customBackground;
    private float blurAlpha = 1f;
    private boolean dividerVisible;
    private float dividerAlpha = 1f;

    public VToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(
                new int[] {android.R.attr.textColorPrimary, android.R.attr.colorBackground});
        textColor = a.getColor(0, 0xFF000000);
        osBackground = new ColorDrawable(a.getColor(1, 0xFFFFFFFF));
        a.recycle();
        menu = new MenuBuilder(context);
        dividerPaint.setColor(0x1F000000);
        setWillNotDraw(false);

        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setMinimumHeight(dp(56));
        bar.setPadding(dp(8), 0, dp(8), 0);
        navigationView = placeholderButton("");
        navigationView.setVisibility(GONE);
        leftButton = textButton();
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(textColor);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(dp(8), 0, dp(8), 0);
        menuContainer = new LinearLayout(context);
        rightButton = textButton();
        bar.addView(navigationView);
        bar.addView(leftButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(menuContainer);
        bar.addView(rightButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        centerTitleView = new TextView(context);
        centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        centerTitleView.getPaint().setFakeBoldText(true);
        centerTitleView.setTextColor(textColor);
        centerTitleView.setSingleLine();
        addView(centerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        applyBackground();
        applyEditMode();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCenterTitleText(String text) {
        centerTitleView.setText(text);
    }

    public CharSequence getCenterTitleViewText() {
        return centerTitleView.getText();
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightButtonEnable(boolean enable) {
        rightButton.setEnabled(enable);
        rightButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void setLeftButtonTextColor(int color) {
        leftButton.setTextColor(color);
    }

    public void setRightButtonTextColor(int color) {
        rightButton.setTextColor(color);
    }

    public View getRightButton() {
        return rightButton;
    }

    /** Edit mode shows the left and right text buttons and the centre title instead of back, title and menu. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        applyEditMode();
    }

    /** As setEditMode(editMode); with animate a changed bar fades in. The third flag picks a vendor transition. */
    public void setEditMode(boolean editMode, boolean animate, boolean vendorTransition) {
        boolean changed = this.editMode != editMode;
        setEditMode(editMode);
        if (animate && changed) {
            bar.setAlpha(0f);
            bar.animate().alpha(1f).setDuration(200).start();
        }
    }

    public void setBackIconVisible(boolean visible) {
        setNavigationViewVisiable(visible ? VISIBLE : GONE);
    }

    /** Shows the icon-font glyph code as a word placeholder (the font is missing) and shows the button. */
    public void setNavigationIcon(int iconCode) {
        navigationView.setText(iconWord(iconCode));
        setNavigationViewVisiable(VISIBLE);
    }

    public void setNavigationViewVisiable(int visibility) {
        navigationVisibility = visibility;
        applyEditMode();
    }

    public void setNavigationContentDescription(CharSequence description) {
        navigationView.setContentDescription(description);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setCenterTitleClickListener(OnClickListener listener) {
        centerTitleView.setOnClickListener(listener);
    }

    /** This stand-in shows no logo, so there is nothing for the listener to hear. */
    public void setLogoViewOnClickListener(OnClickListener listener) {
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setOnTitleLongClick(OnLongClickListener listener) {
        titleView.setOnLongClickListener(listener);
    }

    public void setOnTitleTouchListener(OnTouchListener listener) {
        titleView.setOnTouchListener(listener);
    }

    public void setOnCenterTitleLongClick(OnLongClickListener listener) {
        centerTitleView.setOnLongClickListener(listener);
    }

    public void setOnCenterTitleTouchListener(OnTouchListener listener) {
        centerTitleView.setOnTouchListener(listener);
    }

    /** The listener hears the clicks on the menu items, with the item of the clicked id. */
    public void setMenuItemClickListener(VToolbarInternal.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** The view of the menu item with this id (an id that addMenuItems() returned), or null. */
    public View getMenuView(int id) {
        return menuContainer.findViewById(id);
    }

    /** Removes all menu items. */
    public void clearMenu() {
        menu.clear();
    }

    /** Removes the views of the menu items. */
    public void removeMenuViews() {
        menuContainer.removeAllViews();
    }

    /**
     * Adds one menu item for each icon-font glyph code, in order, and returns the ids of the new items (also the
     * ids of their views). The flag picks a vendor item style that this stand-in does not have.
     */
    public ArrayList<Integer> addMenuItems(ArrayList<Integer> iconCodes, boolean vendorStyle) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Integer iconCode : iconCodes) {
            final int id = View.generateViewId();
            String word = iconWord(iconCode);
            menu.add(Menu.NONE, id, menu.size(), word);
            TextView itemView = placeholderButton(word);
            itemView.setId(id);
            itemView.setTextColor(menuTextColor());
            itemView.setDefaultFocusHighlightEnabled(highlightVisible);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuItem item = menu.findItem(id);
                    if (menuItemClickListener != null && item != null) {
                        menuItemClickListener.onMenuItemClick(item);
                    }
                }
            });
            menuContainer.addView(itemView);
            ids.add(id);
        }
        return ids;
    }

    /** Sets the accessibility description of the menu item with this id. */
    public void setMenuItemContentDescription(int id, String description) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setContentDescription(description);
        }
        View view = getMenuView(id);
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    /** Refreshes the menu views (colours and visibility) after the menu changed. */
    public void refreshMenuViews() {
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            ((TextView) menuContainer.getChildAt(i)).setTextColor(menuTextColor());
        }
        applyEditMode();
    }

    /** A vendor style switch whose meaning its callers do not show; this stand-in has no such style. */
    public void setVendorStyleEnabled(boolean enable) {
    }

    /** A vendor style switch whose meaning its callers do not show; this stand-in has no such style. */
    public void setVendorStyle(int style, boolean enable) {
    }

    /** Whether the buttons draw the default focus highlight. */
    public void setHighlightVisibility(boolean visible) {
        highlightVisible = visible;
        navigationView.setDefaultFocusHighlightEnabled(visible);
        leftButton.setDefaultFocusHighlightEnabled(visible);
        rightButton.setDefaultFocusHighlightEnabled(visible);
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            menuContainer.getChildAt(i).setDefaultFocusHighlightEnabled(visible);
        }
    }

    /** Whether the text buttons and the menu take the app's toolbar colours. */
    public void setFollowSystemColor(boolean follow) {
        followSystemColor = follow;
        int buttonColor = follow ? VThemeIconUtils.getThemeColor("torviria.toolbar.edit_button_text_color",
                DEFAULT_ACCENT) : DEFAULT_ACCENT;
        leftButton.setTextColor(buttonColor);
        rightButton.setTextColor(buttonColor);
        refreshMenuViews();
    }

    /** Level 1 is a large page title, higher levels a smaller one; the title is an accessibility heading. */
    public void setHeadingLevel(int level) {
        titleView.setAccessibilityHeading(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, level <= 1 ? 24 : 20);
    }

    public void setTitleDividerVisibility(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    public void setTitleDividerAlpha(float alpha) {
        dividerAlpha = alpha;
        invalidate();
    }

    /** The opacity of the bar's background (the vendor blurs it; this stand-in fades it). */
    public void setVToolbarBlureAlpha(float alpha) {
        blurAlpha = alpha;
        applyBlurAlpha();
    }

    /** Whether the bar keeps its own background rather than the custom one. */
    public void setUseVToolbarOSBackground(boolean use) {
        useOsBackground = use;
        applyBackground();
    }

    /** Whether a custom background fades with the blur alpha too. */
    public void setSuportCustomBackgroundBlur(boolean support) {
        customBackgroundBlur = support;
        applyBlurAlpha();
    }

    public void setCustomVToolBarBackground(Drawable background) {
        customBackground = background == null ? null : background.mutate();
        applyBackground();
    }

    /** With fit, the bar's top padding is the status bar height, for a window drawn under the status bar. */
    public void setCheckRefreshFitSystemBarHeight(boolean fit) {
        if (fit) {
            setPadding(getPaddingLeft(), VStatusBarUtils.getStatusBarHeight(getContext()), getPaddingRight(),
                    getPaddingBottom());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerVisible) {
            dividerPaint.setAlpha(Math.round(0x1F * Math.max(0f, Math.min(1f, dividerAlpha))));
            canvas.drawRect(0, getHeight() - dp(1), getWidth(), getHeight(), dividerPaint);
        }
    }

    private void applyEditMode() {
        navigationView.setVisibility(editMode ? GONE : navigationVisibility);
        titleView.setVisibility(editMode ? GONE : VISIBLE);
        menuContainer.setVisibility(editMode ? GONE : VISIBLE);
        leftButton.setVisibility(editMode ? VISIBLE : GONE);
        rightButton.setVisibility(editMode ? VISIBLE : GONE);
        centerTitleView.setVisibility(editMode ? VISIBLE : GONE);
    }

    private void applyBackground() {
        setBackground(!useOsBackground && customBackground != null ? customBackground : osBackground);
        applyBlurAlpha();
    }

    private void applyBlurAlpha() {
        Drawable background = getBackground();
        if (background != null && (background != customBackground || customBackgroundBlur)) {
            background.mutate().setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, blurAlpha))));
        }
    }

    private int menuTextColor() {
        return followSystemColor ? VThemeIconUtils.getThemeColor("torviria.toolbar.menu_text_color", textColor)
                : textColor;
    }

    /** The word shown for a glyph code of the missing icon font. */
    private static String iconWord(int iconCode) {
        switch (iconCode) {
            case 3859:
                return "Back";
            case 3861:
                return "More";
            case 3867:
                return "Scan";
            case 3874:
                return "Add";
            default:
                return "Icon";
        }
    }

    private TextView textButton() {
        TextView button = new TextView(getContext());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(DEFAULT_ACCENT);
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        button.setClickable(true);
        button.setFocusable(true);
        return button;
    }

    /** A pill-shaped button with a word, darker while pressed: the placeholder for an icon of the missing font. */
    private TextView placeholderButton(String word) {
        TextView button = textButton();
        button.setText(word);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(textColor);
        button.setPadding(dp(12), dp(6), dp(12), dp(6));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, pill(0x3D000000));
        background.addState(new int[0], pill(0x1A000000));
        button.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMarginStart(dp(4));
        button.setLayoutParams(params);
        return button;
    }

    private GradientDrawable pill(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(16));
        return shape;
    }

    private int dp(float dp) {
        return VPixelUtils.dp2Px(getContext(), dp);
    }
}
