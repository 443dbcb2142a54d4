/*
 * Dialog body view holding a message text and a reminder checkbox. Callers set the message with
 * setMsg and read the checkbox with getRemindCheck.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.selection.VCheckBox;
import com.vivo.smartremote.R;

public class AlertDialogWithNeverTipsLayout extends RelativeLayout {
    private Context context;
    private VCheckBox remindCheckBox;
    private TextView msgText;
    private LinearLayout checkboxLayout;

    public AlertDialogWithNeverTipsLayout(Context context) {
        this(context, null);
    }

    public AlertDialogWithNeverTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Inflates into this layout itself, so the three findViewById calls that follow must find
        // their ids in that layout before the checkbox is touched.
        LayoutInflater.from(context).inflate(R.layout.alert_with_never_tips_layout, this);
        remindCheckBox = findViewById(R.id.remindCheckBox);
        msgText = findViewById(R.id.msg_tv);
        checkboxLayout = findViewById(R.id.layout_checkbox);
        remindCheckBox.setChecked(false);
        // The whole checkbox row is clickable, and each click flips the current checked state, so
        // unchecked becomes checked and back again.
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindCheckBox.setChecked(!remindCheckBox.isChecked());
            }
        });
    }

    public String getMsg() {
        return msgText.getText().toString();
    }

    public boolean getRemindCheck() {
        return remindCheckBox.isChecked();
    }

    public void setMsg(String msg) {
        msgText.setText(msg);
    }
}
