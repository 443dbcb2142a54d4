// Stand-in for the vendor's alert-dialog builder (no registry serves it).
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.VigourAlertDialog;
import com.torviria.widget.selection.VCheckBox;

/**
 * Builds a com.torviria.widget.dialog.VigourAlertDialog with title, subtitle, messages, a custom view, a check box and up to
 * three buttons.
 */
public class VigourAlertDialogBuilder {

    private final Context context;
    private final int themeResId;
    private String title;
    private String subTitle;
    private String messageFirst;
    private String message;
    private String subMessage;
    private String iconMessage;
    private int messageIconResId;
    private View view;
    private VCheckBox checkBox;
    /** Positive, negative and neutral button (index -which - 1). */
    private final String[] buttonTexts = new String[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    /** themeResId is a style resource or a vendor theme code (0 or below, the context's dialog theme). */
    public VigourAlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public VigourAlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public VigourAlertDialogBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public VigourAlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /** A smaller second message under the main one. */
    public VigourAlertDialogBuilder setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    /** A message shown above the main one. */
    public VigourAlertDialogBuilder setVigourMessageFirst(String messageFirst) {
        this.messageFirst = messageFirst;
        return this;
    }

    /** A message with a drawable resource before it. */
    public VigourAlertDialogBuilder setIconMessage(int iconResId, String message) {
        this.messageIconResId = iconResId;
        this.iconMessage = message;
        return this;
    }

    /** Adds a check box with this label; getCheckBox() returns it. */
    public VigourAlertDialogBuilder setCheckBoxMessage(String message) {
        checkBox = new VCheckBox(context);
        checkBox.setText(message);
        return this;
    }

    /** The check box (a CheckBox), or null before setCheckBoxMessage. */
    public View getCheckBox() {
        return checkBox;
    }

    public VigourAlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public VigourAlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public VigourAlertDialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
    }

    public VigourAlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    /** A VigourAlertDialog; a button click runs its listener and then dismisses the dialog, as AlertDialog does. */
    public Dialog create() {
        int padding = VPixelUtils.dp2Px(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        addText(root, title, 18).setTypeface(Typeface.DEFAULT_BOLD);
        addText(root, subTitle, 14);
        addText(root, messageFirst, 15);
        addText(root, message, 15);
        TextView iconText = addText(root, iconMessage, 14);
        iconText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconMessage == null ? 0 : messageIconResId, 0, 0, 0);
        iconText.setCompoundDrawablePadding(padding / 3);
        addText(root, subMessage, 13);
        if (view != null) {
            root.addView(view);
        }
        if (checkBox != null) {
            root.addView(checkBox);
        }
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        buttonRow.setPadding(0, padding / 2, 0, 0);
        root.addView(buttonRow);

        VButton[] buttons = new VButton[3];
        final VigourAlertDialog dialog = new VigourAlertDialog(context, themeResId, root, buttons);
        int[] order = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL,
                DialogInterface.BUTTON_POSITIVE};
        for (final int which : order) {
            final int index = -which - 1;
            VButton button = new VButton(context);
            button.setText(buttonTexts[index]);
            button.setVisibility(buttonTexts[index] == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListeners[index] != null) {
                        buttonListeners[index].onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMarginStart(padding / 3);
            buttonRow.addView(button, params);
            buttons[index] = button;
        }
        return dialog;
    }

    private VigourAlertDialogBuilder setButton(int which, String text, DialogInterface.OnClickListener listener) {
        buttonTexts[-which - 1] = text;
        buttonListeners[-which - 1] = listener;
        return this;
    }

    /** A text line, shown only when text is set. */
    private TextView addText(LinearLayout root, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(0, 0, 0, VPixelUtils.dp2Px(context, 8));
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        root.addView(view);
        return view;
    }
}
