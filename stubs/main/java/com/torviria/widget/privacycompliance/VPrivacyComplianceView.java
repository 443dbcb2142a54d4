// Stand-in for the vendor UI library's full-page consent view (no registry serves it).
package com.torviria.widget.privacycompliance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.widget.button.VButton;

/**
 * App icon, name, slogan and the consent text with its links in a scroll view, over disagree / agree buttons that
 * call the listener.
 */
public class VPrivacyComplianceView extends RelativeLayout {

    private final ScrollView scrollView;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView sloganView;
    private final ClickableSpanTextView privacyStateView;
    private final VButton negativeButton;
    private final VButton positiveButton;
    private PrivacyComplianceListener listener;

    public VPrivacyComplianceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        int padding = VPixelUtils.dp2Px(context, 24);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setId(View.generateViewId());
        buttonRow.setPadding(padding, padding / 2, padding, padding);
        negativeButton = new VButton(context);
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        positiveButton = new VButton(context);
        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        buttonRow.addView(negativeButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        positiveParams.setMarginStart(padding / 2);
        buttonRow.addView(positiveButton, positiveParams);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(buttonRow, rowParams);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding * 2, padding, padding);
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        nameView = addText(content, 22);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        sloganView = addText(content, 14);
        privacyStateView = new ClickableSpanTextView(context);
        privacyStateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        privacyStateView.setPadding(0, padding, 0, 0);
        content.addView(privacyStateView);
        scrollView = new ScrollView(context);
        scrollView.addView(content);
        // A direct child: its LayoutParams are RelativeLayout's. The top margin keeps it under the status bar.
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollParams.topMargin = VStatusBarUtils.getStatusBarHeight(context);
        scrollParams.addRule(ABOVE, buttonRow.getId());
        addView(scrollView, scrollParams);
    }

    public void setAppIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setAppName(String name) {
        nameView.setText(name);
    }

    public void setAppSlogan(String slogan) {
        sloganView.setText(slogan);
    }

    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    /** The agree button's colour (text and outline). */
    public void setPositiveButtonColor(int color) {
        positiveButton.setFollowColor(false);
        positiveButton.setTextColor(color);
        positiveButton.setStrokeColor(color);
    }

    /** The consent text; its clickable spans react to taps. */
    public void setPrivacyState(CharSequence text) {
        privacyStateView.setText(text);
    }

    /** The consent text view (a ClickableSpanTextView). */
    public View getPrivacyStateView() {
        return privacyStateView;
    }

    /** The scroll view around icon, name, slogan and text, a direct child of this RelativeLayout. */
    public View getScrollView() {
        return scrollView;
    }

    public VButton getPositiveButton() {
        return positiveButton;
    }

    /** Sets the agree / disagree listener. */
    public void setPrivacyComplianceListener(PrivacyComplianceListener listener) {
        this.listener = listener;
    }

    /** Drops the listener (on detach). */
    public void removePrivacyComplianceListener() {
        listener = null;
    }

    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, VPixelUtils.dp2Px(getContext(), 8), 0, 0);
        parent.addView(view);
        return view;
    }
}
