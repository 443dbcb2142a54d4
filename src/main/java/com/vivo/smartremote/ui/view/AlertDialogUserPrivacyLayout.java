/*
 * Wraps the privacy notice in a dialog body by inflating a layout that holds a
 * UserPrivacyTextView. It hands that view its hosting Activity and forwards any show/dismiss
 * listener to it. Calling applyPrivacyContent sets the title icon and switches the notice to its
 * agreed variant.
 */
package com.vivo.smartremote.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.smartremote.R;

public class AlertDialogUserPrivacyLayout extends RelativeLayout {

    private Context context = null;
    private UserPrivacyTextView privacyTextView;

    public AlertDialogUserPrivacyLayout(Context context) {
        this(context, null);
    }

    public AlertDialogUserPrivacyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.alert_user_privacy_layout, this);
        privacyTextView = (UserPrivacyTextView) findViewById(R.id.user_privacy);
        // The cast requires the constructing Context to be an Activity, because the text view
        // later builds its permission dialog on it.
        privacyTextView.setActivity((Activity) context);
    }

    public void applyPrivacyContent() {
        ImageView titleIv = findViewById(R.id.title_iv);
        titleIv.setImageResource(R.drawable.ir_remote_app_icon);
        privacyTextView.applyAgreedText();
    }

    public void setOnDialogShowStateListener(UserPrivacyTextView.OnDialogShowStateListener l) {
        privacyTextView.setOnDialogShowStateListener(l);
    }

}
