/*
 * Permission-explanation view that inflates its layout and shows exactly one of two sub-layouts,
 * depending on whether OsUtils reports a new OS version. It also picks the privacy message string
 * according to OsUtils.isFirstPartyDevice.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.OsUtils;

public class PermissionUseLayout extends RelativeLayout {
    private Context context;
    private View osNewLayout;
    private View osOldLayout;
    private TextView privacyMsgView;

    public PermissionUseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        LayoutInflater.from(context).inflate(R.layout.alert_permission_use_layout, this);
        osNewLayout = findViewById(R.id.os_new_layout);
        osOldLayout = findViewById(R.id.os_old_layout);

        privacyMsgView = (TextView) findViewById(R.id.user_privacy_msg_view);
        // The two branches mirror each other, so after construction one sub-layout is VISIBLE and
        // the other GONE; nothing re-evaluates this later.
        if (OsUtils.isNewOsVersion(context)) {
            osNewLayout.setVisibility(VISIBLE);
            osOldLayout.setVisibility(GONE);
        } else {
            osNewLayout.setVisibility(GONE);
            osOldLayout.setVisibility(VISIBLE);
        }
        if (OsUtils.isFirstPartyDevice()) {
            privacyMsgView.setText(R.string.user_privacy_location_msg);
        } else {
            privacyMsgView.setText(R.string.user_privacy_location_third_msg);
        }
    }

}
