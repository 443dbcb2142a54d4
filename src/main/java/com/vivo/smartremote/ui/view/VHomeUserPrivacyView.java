/*
 * Full-screen privacy consent view built on a privacy compliance widget. It sets the app icon,
 * name, slogan and button labels, plus a statement whose privacy and service phrases are tappable
 * links. While attached, it listens for agree and disagree and posts the matching RxBus guide
 * event; the listener is added in onAttachedToWindow and removed in onDetachedFromWindow, so the
 * two must stay paired. The scroll area's top margin is reduced by the status bar height, and
 * every window focus change schedules a delayed relayout.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torviria.widget.button.VButton;
import com.torviria.widget.privacycompliance.ClickableSpanTextView;
import com.torviria.widget.privacycompliance.VPrivacyComplianceView;
import com.torviria.widget.privacycompliance.PrivacyComplianceListener;
import com.vivo.smartremote.R;
import com.vivo.smartremote.component.rx.RxBus;
import com.vivo.smartremote.component.rx.RxConstants;
import com.vivo.smartremote.component.rx.event.NormalEvent;
import com.vivo.smartremote.utils.AppIconUtils;
import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.smartremote.utils.ScreenUtils;
import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.smartremote.utils.ThemeColorUtils;
import com.vivo.smartremote.utils.ViewAnimUtils;

public class VHomeUserPrivacyView extends RelativeLayout {
    private Context context;

    /**
     * Set in setupViews from the inflated layout; the attach, detach and focus callbacks check it
     * for null before use.
     */
    private VPrivacyComplianceView privacyView;
    public VHomeUserPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    /**
     * Returns the start and the end-exclusive end of the first occurrence: for example, target
     * "Privacy" in "Read Privacy and Terms" gives {5, 12}. If the target is absent, start is -1
     * and end is the target length minus one.
     */
    private int[] findSpanRange(String fullString, String targetString) {
        int[] res = new int[2];
        int start = fullString.indexOf(targetString);
        int len = targetString.length();
        res[0] = start;
        res[1] = (start + len);
        return res;
    }
    private CharSequence getClickableHtml() {
        String serviceText = context.getString(R.string.guide_agree_click_text);
        String privacyText = context.getString(R.string.jovi_inlife_user_service_privacy);
        // The format string receives the privacy text first and the service text second; both must
        // appear verbatim in the result for their span ranges to be found.
        String clickText = context.getString(R.string.app_user_privacy_desc_ir_device, privacyText, serviceText);
        SpannableStringBuilder spannableInfo = new SpannableStringBuilder();
        spannableInfo.append(clickText);
        int[] privacyArray = findSpanRange(clickText, privacyText);
        // Tapping the privacy phrase opens user instructions with argument 2, and the service
        // phrase below opens them with 1. Both spans use the theme color, or the default theme
        // color when getThemeColor returns -1, and drop the underline.
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtils.startUserInstructions(context, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = ThemeColorUtils.getThemeColor();
                if (color != -1) {
                    ds.setColor(color);
                } else {
                    ds.setColor(getResources().getColor(R.color.app_default_theme_color, null));
                }
                ds.setUnderlineText(false);
            }
        }, privacyArray[0], privacyArray[1], 0);
        int[] privateArray = findSpanRange(clickText, serviceText);
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtils.startUserInstructions(context, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = ThemeColorUtils.getThemeColor();
                if (color != -1) {
                    ds.setColor(color);
                } else {
                    ds.setColor(getResources().getColor(R.color.app_default_theme_color));
                }
                ds.setUnderlineText(false);
            }
        }, privateArray[0], privateArray[1], 0);
        return spannableInfo;
    }
    private void setupViews(Context context) {
        this.context = context;
        // Clears any existing children, so a repeat call does not stack a second copy of the
        // inflated layout.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        LayoutInflater.from(context).inflate(R.layout.vhome_userprivacy_view, this);

        privacyView = findViewById(R.id.privacy_compliance_view);
        Bitmap bitmap = AppIconUtils.getAppIcon(context);
        privacyView.setAppIcon(bitmap);
        privacyView.setAppName(getContext().getResources().getString(R.string.ir_remote));
        privacyView.setAppSlogan(getContext().getResources().getString(R.string.ir_app_name_desc));
        privacyView.setNegativeButtonText(getContext().getResources().getString(R.string.app_not_agree));
        privacyView.setPositiveButtonText(getContext().getResources().getString(R.string.app_agree));
        privacyView.setPrivacyState(getClickableHtml());
        privacyView.setPositiveButtonColor(this.context.getResources().getColor(R.color.app_default_theme_color, null));
        // The cast requires the widget's statement view to be a ClickableSpanTextView; its default
        // color matches the positive button's theme color.
        ClickableSpanTextView clickableSpanTextView = (ClickableSpanTextView) privacyView.getPrivacyStateView();
        clickableSpanTextView.setDefaultColor(this.context.getResources().getColor(R.color.app_default_theme_color, null));
        adjustScrollTopMargin();
    }
   /**
    * Example: a 120 px top margin with an 80 px status bar becomes 40. The scroll view's params
    * must be RelativeLayout params for the cast, and each call subtracts again, so calling it
    * twice subtracts twice.
    */
   public void adjustScrollTopMargin(){
       View scrollView = privacyView.getScrollView();
       if(scrollView != null){
           LayoutParams layoutParams = (LayoutParams) scrollView.getLayoutParams();
           layoutParams.topMargin -= ScreenUtils.getStatusBarHeight();
           scrollView.setLayoutParams(layoutParams);
       }
   }

    /**
     * Exposes the widget's positive button so callers can act on the agree button directly.
     */
    public VButton getAgreeBtn(){
        return privacyView.getPositiveButton();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (privacyView != null) {
            // A fresh listener is set on each attach; onOptionChanged is left empty, so only agree
            // and disagree produce events.
            privacyView.setPrivacyComplianceListener(new PrivacyComplianceListener() {
                @Override
                public void onAgree() {
                    // Agree path: privacy state is saved as false and EVENT_GUIDE_CONTINUE is posted.
                    SortInfoUtils.setUserInstructionsShown(false);
                    RxBus.getInstance().post(new NormalEvent(RxConstants.EVENT_GUIDE_CONTINUE));
                }

                @Override
                public void onOptionChanged(String s, boolean b) {

                }

                @Override
                public void onDisagree() {
                    // 不同意
                    RxBus.getInstance().post(new NormalEvent(RxConstants.EVENT_GUIDE_NOT));
                    // Disagree path: EVENT_GUIDE_NOT is posted and then this view animates out.
                    ViewAnimUtils.fadeOutAndHide(VHomeUserPrivacyView.this);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (privacyView != null) {
            // Queued clicks and long presses in the widget are cancelled before the listener is
            // removed.
            privacyView.cancelPendingInputEvents();
            privacyView.removePrivacyComplianceListener();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (privacyView != null) {
            // Runs on both focus gain and focus loss; the relayout is delayed by 380 ms through
            // the widget's message queue.
            privacyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    privacyView.requestLayout();
                }
            }, 380);
        }
    }
}
