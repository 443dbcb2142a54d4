/*
 * Lays out a dialog body made of an optional title, subtitle, message and custom content view,
 * together with a VivoMarkupView of buttons. The text setters reveal a part only when given
 * non-empty text. The button setters forward labels, styles and one shared click listener to the
 * markup view, and recolor the message according to the button count. After layout, a message that
 * wraps to more than one line is realigned to the start edge.
 */
package com.vivo.smartremote.ui.widget.funtouch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.smartremote.R;

import java.util.ArrayList;

public class AlertDialogLayout extends RelativeLayout {
    private Context context = null;
    private TextView titleView = null, subTitleView = null, msgView = null;
    private RelativeLayout contentLayout = null;
    private VivoMarkupView markupView;

    private View contentView = null;

    public AlertDialogLayout(Context context) {
        this(context, null);
    }

    public AlertDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initViews();
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.funtouch_alertdialog_layout, this);
        titleView = (TextView) findViewById(R.id.title_tv);
        subTitleView = (TextView) findViewById(R.id.sub_title);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        msgView = (TextView) findViewById(R.id.msg_tv);
        markupView = (VivoMarkupView) findViewById(R.id.vertical_markup_view);
        // Runs just before the first draw, when the message's line count is known. A multi-line
        // message is start-aligned instead of keeping the layout's gravity.
        msgView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (msgView.getLineCount() > 1) {
                    msgView.setGravity(Gravity.START);
                }
                // Removing itself limits the check to a single pass. Returning false cancels this
                // draw, so the frame is redrawn with the new gravity.
                msgView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public void setTitle(String title) {
        // Null or empty text leaves the view's existing visibility and text untouched; the same
        // holds for the subtitle and message setters, so none of them can hide a part once it is
        // shown.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setSubTitle(CharSequence text) {
        if (subTitleView != null && !TextUtils.isEmpty(text)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(text);
        }
    }

    public void setMsg(String msg) {
        if (msgView != null && !TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msg);
        }
    }

    public void setContentView(View contentView) {
        if (contentLayout != null && contentView != null) {
            // Existing children are removed so the layout holds at most one content view. A null
            // view is ignored and keeps the previous content.
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            ViewGroup.LayoutParams contentLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(contentView, contentLp);
            this.contentView = contentView;
        }
    }

    public View getContentView(){
        return contentView;
    }


    public void setMarkupItems(ArrayList<String> buttonTexts, boolean deleteStyle, View.OnClickListener clickListener) {
        if (markupView == null || buttonTexts == null) {
            return;
        }
        // 根据按钮数量更改字体颜色
        markupView.setVisibility(View.VISIBLE);
        // A single button gives the message common_text_color; any other count, zero included,
        // uses the dialog message color.
        if (buttonTexts.size() == 1) {
            msgView.setTextColor(getResources().getColor(R.color.common_text_color, null));
        } else {
            msgView.setTextColor(getResources().getColor(R.color.f_alertdialog_msg_textcolor, null));
        }
        markupView.setButtonsWithStyle(buttonTexts, deleteStyle, clickListener);
    }

    /**
     * Always produces two buttons through setButtons. The markup view's current deleteStyle and
     * highlight values decide their look.
     */
    public void setButtonTexts(String leftText, String rightText, OnClickListener clickListener) {
        if (markupView == null) {
            return;
        }
        ArrayList<String> textList = new ArrayList<>();
        textList.add(leftText);
        textList.add(rightText);
        markupView.setVisibility(View.VISIBLE);
        markupView.setButtons(textList, clickListener);
    }

    public void setMarkupItemsWithRemote(ArrayList<String> buttonTexts, boolean isRemoteControl, boolean deleteStyle, OnClickListener clickListener) {
        if (markupView == null || buttonTexts == null) {
            return;
        }
        // 根据按钮数量更改字体颜色
        markupView.setVisibility(View.VISIBLE);
        if (buttonTexts.size() == 1) {
            msgView.setTextColor(getResources().getColor(R.color.common_text_color, null));
        } else {
            msgView.setTextColor(getResources().getColor(R.color.f_alertdialog_msg_textcolor, null));
        }
        // The highlight flag must be stored before setButtonsWithStyle, because createButtons
        // reads it while building the first button.
        markupView.setIsRemoteControl(isRemoteControl);
        markupView.setButtonsWithStyle(buttonTexts, deleteStyle, clickListener);
    }

    /**
     * Does nothing when there are no buttons; with a single button, that button counts as the left
     * one.
     */
    public void setLeftBtnEnable(boolean enable) {
        if (markupView == null) return;
        TextView btn = markupView.getLeftButton();
        if (btn != null) {
            btn.setEnabled(enable);
        }
    }

    /**
     * Acts only when at least two buttons exist; the right button is the last one in the list.
     */
    public void setRightBtnEnable(boolean enable) {
        if (markupView == null) return;
        TextView btn = markupView.getRightButton();
        if (btn != null) {
            btn.setEnabled(enable);
        }
    }

    public VivoMarkupView getMarkupView() {
        return markupView;
    }

}
