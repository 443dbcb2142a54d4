/*
 * Shows a privacy notice with two tappable phrases: the agree phrase opens the privacy page and
 * the permission phrase opens a dialog. The notice is built once at construction. applyAgreedText
 * rebuilds it with another template and switches it to the highlighted link color. The host must
 * call setActivity before the permission phrase can be tapped, since the dialog is created on that
 * Activity. An optional OnDialogShowStateListener hears onDialogShow on the tap and
 * onDialogDismiss when that dialog closes.
 */
package com.vivo.smartremote.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.widget.funtouch.FuntouchDialog;
import com.vivo.smartremote.utils.DialogHelper;
import com.vivo.smartremote.utils.PrivacyNavigator;

public class UserPrivacyTextView extends AppCompatTextView {

    private Context context;
    private OnDialogShowStateListener dialogShowStateListener;
    private FuntouchDialog mAlertDialog;
    private Activity activity;
    /**
     * Both spans read this each time they draw to pick their link color; only applyAgreedText sets
     * it to true.
     */
    private boolean highlighted = false;


    public UserPrivacyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initText();
    }

    public UserPrivacyTextView(Context context) {
        this(context, null);
    }

    public OnDialogShowStateListener getOnDialogShowStateListener() {
        return dialogShowStateListener;
    }

    public void setOnDialogShowStateListener(OnDialogShowStateListener dialogShowStateListener) {
        this.dialogShowStateListener = dialogShowStateListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void initText() {
        String agreeText = context.getString(com.vivo.smartremote.R.string.guide_agree_click_text);
        String permissionText = context.getString(com.vivo.smartremote.R.string.permission_use_desc);
        // Both phrases are passed as format arguments so the template embeds them verbatim, which
        // is what lets indexRange locate them in the result afterwards.
        String appPrivacyText = context.getString(com.vivo.smartremote.R.string.app_user_privacy_desc, agreeText, permissionText);
        buildSpannableText(agreeText, permissionText, appPrivacyText);
    }

    public void applyAgreedText() {
        String agreeText = context.getString(com.vivo.smartremote.R.string.guide_agree_click_text);
        String permissionText = context.getString(com.vivo.smartremote.R.string.permission_use_desc);
        String appPrivacyText = context.getString(com.vivo.smartremote.R.string.app_user_privacy_desc_ir_device, agreeText, permissionText);
        // Because the spans read the flag at draw time, the rebuilt links draw in the highlighted
        // color.
        highlighted = true;
        buildSpannableText(agreeText, permissionText, appPrivacyText);
    }

    private void buildSpannableText(String agreeText, String permissionText, String appPrivacyText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(appPrivacyText);
        int privacyIndex[] = indexRange(appPrivacyText, agreeText);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyNavigator.openPrivacyPage(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (highlighted) {
                    // Colors are looked up from resources on every draw, so both spans always
                    // agree with the current highlighted value; underlines are turned off for both
                    // colors.
                    ds.setColor(getResources().getColor(com.vivo.smartremote.R.color.btn_sel_selector_color2));
                } else {
                    ds.setColor(getResources().getColor(com.vivo.smartremote.R.color.error_stroke_blue));
                }
                ds.setUnderlineText(false);
            }
        }, privacyIndex[0], privacyIndex[1], 0);

        int permissionIndex[] = indexRange(appPrivacyText, permissionText);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog is shown first and the listener is told afterwards; that dialog's
                // dismiss listener later reports onDialogDismiss, so each dialog yields one show
                // and one dismiss.
                showDialog();
                if (dialogShowStateListener != null) {
                    dialogShowStateListener.onDialogShow();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (highlighted) {
                    ds.setColor(getResources().getColor(com.vivo.smartremote.R.color.btn_sel_selector_color2));
                } else {
                    ds.setColor(getResources().getColor(com.vivo.smartremote.R.color.error_stroke_blue));
                }
                ds.setUnderlineText(false);
            }
        }, permissionIndex[0], permissionIndex[1], 0);

        // LinkMovementMethod routes touches to the ClickableSpans; without it the phrases would
        // not respond to taps. The transparent highlight color hides the tint drawn behind a
        // pressed span.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setText(spannableStringBuilder, BufferType.SPANNABLE);
        this.setHighlightColor(getResources().getColor(android.R.color.transparent, null));

    }


    /**
     * Lets the host react while the permission dialog is open: onDialogShow fires right after a
     * tap shows it, and onDialogDismiss fires when it closes.
     */
    public interface OnDialogShowStateListener {

        void onDialogShow();

        void onDialogDismiss();

    }

    /**
     * Returns the half-open range [start, end) of the first occurrence of targetText. For example,
     * finding "A" in "Read A and B" gives [5, 6].
     */
    private int[] indexRange(String fullText, String targetText) {
        int[] range = new int[2];
        int start = fullText.indexOf(targetText);
        range[0] = start;
        range[1] = start + targetText.length();
        return range;
    }

    /**
     * Built and shown on the Activity passed to setActivity, so setActivity must have been called
     * first. Any button action only dismisses, and the dismissal is reported through onDialogDismiss.
     */
    private void showDialog() {
        // A new dialog is created on every tap and overwrites mAlertDialog, the same reference the
        // action callback dismisses; the action code is not examined.
        mAlertDialog = DialogHelper.createDialog((Context) activity, new DialogHelper.ActionListener() {
            @Override
            protected void onAction(int action) {
                mAlertDialog.dismiss();
            }

        });
        // Registered on each new dialog, so any dismissal, not only one from a button, reaches
        // onDialogDismiss.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogShowStateListener != null) {
                    dialogShowStateListener.onDialogDismiss();
                }
            }
        });
        mAlertDialog.show();
    }

}
