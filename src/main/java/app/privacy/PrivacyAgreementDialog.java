/*
 * Shows a privacy-consent dialog built on VPrivacyComplianceDialog. It has an app icon, agree and
 * disagree buttons, and a description in which the privacy-policy phrase and the click phrase are
 * tappable links. irDevice chooses both the icon and the description string. The constructor
 * builds a dialog at once; showDialog returns early while one is showing and otherwise rebuilds it
 * before showing, so dismiss, which nulls the field, can safely be followed by showDialog. Agree
 * and disagree each record a state through ReportHelper.
 */
package app.privacy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torviria.core.utils.VBitmapDrawable;
import com.torviria.widget.privacycompliance.ClickableSpanTextView;
import com.torviria.widget.privacycompliance.PrivacyComplianceDialogListener;
import com.torviria.widget.privacycompliance.VPrivacyComplianceDialog;
import com.vivo.smartremote.R;
import com.vivo.smartremote.component.rx.RxBus;
import com.vivo.smartremote.component.rx.RxConstants;
import com.vivo.smartremote.component.rx.event.NormalEvent;
import com.vivo.smartremote.utils.AppIconUtils;
import com.vivo.smartremote.utils.ThemeColorUtils;
import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.smartremote.utils.IntentUtils;
import app.report.ReportHelper;

public class PrivacyAgreementDialog {

    /**
     * createDialog does nothing while this is null, leaving dialog unset.
     */
    private Activity activity;

    /**
     * When true, selects the plain IR icon and the IR description string instead of the labelled
     * icon and the general description.
     */
    private boolean irDevice;

    /**
     * Null before creation and after dismiss; showDialog replaces it whenever it is not currently
     * showing.
     */
    private VPrivacyComplianceDialog dialog;

    public interface DialogListener {
    }

    public PrivacyAgreementDialog(Activity activity, boolean isIrDevice) {
        this.activity = activity;
        irDevice = isIrDevice;
        createDialog();
    }

    /**
     * Reached from the disagree callback; it dismisses only while an activity is held.
     */
    private void dismissIfAttached() {
        if (activity != null) {
            dismiss();
        }
    }

    /**
     * The description template takes the policy text and the click text as format arguments; each
     * is then found again in the formatted string and wrapped in a ClickableSpan.
     */
    private CharSequence buildPrivacyText() {
        String strClick = activity.getString(R.string.guide_agree_click_text);
        String strPrivacyPolicy = activity.getString(R.string.jovi_inlife_user_service_privacy);
        String content = irDevice ? activity.getString(R.string.app_user_privacy_desc_ir_device, strPrivacyPolicy,strClick)
                : activity.getString(R.string.app_user_privacy_desc, strPrivacyPolicy,strClick);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);

        // 匹配隐私政策并添加点击事件
        int[] privacyRange = findSpanRange(content, strPrivacyPolicy);
        // The policy span opens user instructions with argument 2; the link takes the theme
        // colour, or the app default when getThemeColor returns -1, and has no underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.startUserInstructions( activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int tmpColor = ThemeColorUtils.getThemeColor();
                if (tmpColor != -1) {
                    ds.setColor(tmpColor);
                } else {
                    ds.setColor(activity.getResources().getColor( R.color.app_default_theme_color,null));
                }
                ds.setUnderlineText(false);
            }
        }, privacyRange[0], privacyRange[1], 0);

        // 匹配用户协议并添加点击事件
        int[] agreementRange = findSpanRange(content, strClick);
        // The click-text span uses the same styling but opens user instructions with argument 1.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.startUserInstructions( activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int tmpColor = ThemeColorUtils.getThemeColor();
                if (tmpColor != -1) {
                    ds.setColor(tmpColor);
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.app_default_theme_color));
                }
                ds.setUnderlineText(false);
            }
        }, agreementRange[0], agreementRange[1], 0);

        return builder;
    }

    /**
     * Returns the start and exclusive end of the first match, and assumes content contains span;
     * "Read Policy" with span "Policy" gives {5, 11}.
     */
    private int[] findSpanRange(String content, String span) {
        int[] range = new int[2];
        int start = content.indexOf(span);
        int end = start + span.length();
        range[0] = start;
        range[1] = end;
        return range;
    }

    private void createDialog() {
        if (null == activity) {
            return;
        }
        // IR devices get an icon from a local drawable; other devices get an icon with a label
        // built for the given package name.
        Bitmap iconBitmap = irDevice ? AppIconUtils.createIconBitmap(activity, R.drawable.ir_remote_app_icon)
                : AppIconUtils.createIconBitmapWithLabel(activity, "com.vivo.vhome", R.drawable.ic_user_privacy);
        VBitmapDrawable iconDrawble = new VBitmapDrawable(iconBitmap);
        dialog = new VPrivacyComplianceDialog.Builder(activity)
                .setPositiveButtonText(activity.getResources().getString(R.string.app_agree))
                .setNegativeButtonText(activity.getResources().getString(R.string.app_not_agree))
                .setPrivacyState(buildPrivacyText())

                .setIcon(iconDrawble)
                .create();
        ((ClickableSpanTextView) dialog.getPrivacyStateView()).setDefaultColor(activity.getResources().getColor(R.color.app_default_theme_color,null));
        // Agree sets the user-instructions-shown flag to false, posts EVENT_GUIDE_CONTINUE on
        // RxBus and reports 1, without dismissing here; disagree dismisses and reports 2. Both
        // call the interface defaults first.
        dialog.setPrivacyComplianceListener(new PrivacyComplianceDialogListener() {
            @Override
            public void onAgree() {
                PrivacyComplianceDialogListener.super.onAgree();
                SortInfoUtils.setUserInstructionsShown(false);
                RxBus.getInstance().post(new NormalEvent(RxConstants.EVENT_GUIDE_CONTINUE));
                ReportHelper.reportToggleState(1);
            }

            @Override
            public void onDisagree() {
                PrivacyComplianceDialogListener.super.onDisagree();
                PrivacyAgreementDialog.this.dismissIfAttached();
                ReportHelper.reportToggleState(2);
            }
        });
    }

    /**
     * A second call finds dialog null and does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns if the dialog is already visible; otherwise it builds a new dialog even when an old
     * one exists, shows it, and only then sets the positive button colour.
     */
    public void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        createDialog();
        dialog.show();
        dialog.setPositiveButtonColor(activity.getResources().getColor(R.color.app_default_theme_color,null));
    }

}
