/*
 * Builds the text field used inside dialogs: the constructor stores its flags, inflates the layout
 * and wires a FilterTextWatcher whose callback does the per-edit work. On each filtered edit the
 * callback enforces the 40-character cap when limitLength is on and writes the text back when the
 * watcher asks for a sync. It then reports the text to the edit listener and the change listener
 * and shows the delete icon only while the field has text. Without limitLength the cap is an input
 * filter instead, so longer input is cut with no tip shown.
 */
package com.vivo.smartremote.ui.widget.funtouch;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.edittext.VEditText;
import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.DialogHelper;
import com.vivo.smartremote.utils.FilterTextWatcher;
import com.vivo.smartremote.utils.FontSizeUtils;
import com.vivo.smartremote.utils.KeyboardUtils;

public class AlertDialogEditTextLayout extends LinearLayout {

    private Context context = null;

    private VEditText editText = null;

    private TextView tipView = null;

    private ImageView deleteIcon = null;

    /**
     * Receives the current text both from the watcher callback and from setEditText.
     */
    private DialogHelper.CheckBoxClickListener editListener = null;

    private boolean syncEnabled = false;

    /**
     * True selects the truncate-and-tip cap in the watcher; false installs a 40-character
     * LengthFilter.
     */
    private boolean limitLength = false;

    private TextChangeListener textChangeListener;

    /**
     * Passes no attributes and limitLength false, so a layout built this way uses the
     * LengthFilter.
     */
    public AlertDialogEditTextLayout(Context context, boolean syncEnabled) {
        this(context, null, syncEnabled, false);
    }

    private void initFields(Context context, boolean syncEnabled, boolean limitLength) {
        this.context = context;
        this.syncEnabled = syncEnabled;
        this.limitLength = limitLength;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.funtouch_alertdialog_edittext_layout, this);
        tipView = this.findViewById(R.id.toast_tv);
        editText = this.findViewById(R.id.edittext);
        editText.setFollowSystemFillet(true);
        editText.setFollowSystemColor(true);
        editText.setHint(R.string.device_edit_hint);
        if (!limitLength) {
            InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(40)};
            editText.setFilters(filters);
        }
        FilterTextWatcher filterTextWatcher = new FilterTextWatcher(syncEnabled, new FilterTextWatcher.FilterCallback() {
            @Override
            public void onTextFiltered(String filteredStr, boolean needSync) {
                // Example: pasting 45 characters shows the tip and keeps the first 40; at exactly
                // 40 the tip keeps whatever state it had; below 40 it hides.
                if (limitLength) {
                    int len = filteredStr.length();
                    if (len > 40) {
                        tipView.setVisibility(View.VISIBLE);
                        filteredStr = filteredStr.substring(0, 40);
                        editText.setText(filteredStr);
                        editText.setSelection(editText.length());
                    } else if (len < 40) {
                        tipView.setVisibility(View.GONE);
                    }
                }

                if (needSync) {
                    editText.setText(filteredStr);
                    // 重新设置光标
                    editText.setSelection(editText.length());
                }

                if (editListener != null) {
                    editListener.setText(filteredStr);
                }

                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(filteredStr, editText);
                }

                // INVISIBLE rather than GONE keeps the icon's space in the layout while the field
                // is empty.
                deleteIcon.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        editText.addTextChangedListener(filterTextWatcher);

        // Asks for the soft keyboard 300 ms later, posted on the edit text's own message queue.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(editText);
            }
        }, 300);

        FontSizeUtils.limitFontSize(context, editText, 6);

        deleteIcon = findViewById(R.id.del_iv);
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setEditText so the cursor, the icon and the edit listener
                // are updated too.
                setEditText("");
            }
        });
    }

    public VEditText getEditText() {
        return editText;
    }

    /**
     * Null becomes an empty string; the cursor is moved to the end and the delete icon follows the
     * new text.
     */
    public void setEditText(String text) {
        if (text == null) {
            text = "";
        }
        if (editText != null) {
            editText.setText(text);
            editText.setSelection(editText.length());

            deleteIcon.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
        if (editListener != null) {
            editListener.setText(text);
        }
    }

    public void setHintText(String text) {
        // Empty or null hint text is ignored, leaving the previous hint, which starts as
        // device_edit_hint.
        if (!TextUtils.isEmpty(text)) {
            editText.setHint(text);
        }
    }

    public void setListener(DialogHelper.CheckBoxClickListener editListener) {
        this.editListener = editListener;
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * initFields must run before initView, which reads context, syncEnabled and limitLength.
     */
    public AlertDialogEditTextLayout(Context context, AttributeSet attrs, boolean syncEnabled,
            boolean limitLength) {
        super(context, attrs);
        initFields(context, syncEnabled, limitLength);
        initView();
    }

    /**
     * Called after each filtered edit with the final text and the field it came from.
     */
    public interface TextChangeListener {
        void onTextChanged(String changedStr, VEditText editText);
    }
}
