// Stand-in for the vendor UI library's consent dialog (no registry serves it).
package com.torviria.widget.privacycompliance;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.button.VButton;

/**
 * An icon, the consent text with its links, and disagree / agree buttons that call the listener and close the
 * dialog.
 */
public class VPrivacyComplianceDialog extends Dialog {

    private final ClickableSpanTextView textView;
    private final VButton agreeButton;
    private PrivacyComplianceDialogListener listener;

    VPrivacyComplianceDialog(Activity activity, Drawable icon, CharSequence text, String agreeText, String disagreeText) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = VPixelUtils.dp2Px(activity, 24);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding / 2);
        ImageView iconView = new ImageView(activity);
        iconView.setImageDrawable(icon);
        root.addView(iconView, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        textView = new ClickableSpanTextView(activity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(textView);
        LinearLayout buttonRow = new LinearLayout(activity);
        VButton disagreeButton = new VButton(activity);
        disagreeButton.setText(disagreeText);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree();
                }
                dismiss();
            }
        });
        agreeButton = new VButton(activity);
        agreeButton.setText(agreeText);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            }
        });
        buttonRow.addView(disagreeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMarginStart(padding / 3);
        buttonRow.addView(agreeButton, params);
        root.addView(buttonRow);
        setContentView(root);
    }

    /** The consent text view (a ClickableSpanTextView). */
    public View getPrivacyStateView() {
        return textView;
    }

    /** Sets the agree / disagree listener. */
    public void setPrivacyComplianceListener(PrivacyComplianceDialogListener listener) {
        this.listener = listener;
    }

    /** The agree button's colour (text and outline). */
    public void setPositiveButtonColor(int color) {
        agreeButton.setFollowColor(false);
        agreeButton.setTextColor(color);
        agreeButton.setStrokeColor(color);
    }

    /** Builder of the consent dialog. */
    public static class Builder {

        private final Activity activity;
        private String agreeText;
        private String disagreeText;
        private CharSequence text;
        private Drawable icon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The agree button's text. */
        public Builder setPositiveButtonText(String agreeText) {
            this.agreeText = agreeText;
            return this;
        }

        /** The disagree button's text. */
        public Builder setNegativeButtonText(String disagreeText) {
            this.disagreeText = disagreeText;
            return this;
        }

        /** The consent text; its clickable spans react to taps. */
        public Builder setPrivacyState(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The icon above the text. */
        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public VPrivacyComplianceDialog create() {
            return new VPrivacyComplianceDialog(activity, icon, text, agreeText, disagreeText);
        }
    }
}
