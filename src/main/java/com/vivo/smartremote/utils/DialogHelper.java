/*
 * Builds, shows and styles the app's alert dialogs. Each public factory fills a DialogInfo with
 * texts, a theme id, cancel flags and button listeners, then hands it to createDialog.
 * createDialog copies the non-empty parts into a VigourAlertDialogBuilder, creates and shows the
 * dialog, and calls themeDialogButtons to color the positive button and, for an edit-text custom
 * view, tie that button's enabled state to the text. Listeners that extend CheckBoxClickListener
 * receive the builder's check box before the dialog is built, so their click code can read its
 * state. Dialogs come back from every factory already shown.
 */
package com.vivo.smartremote.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.VigourAlertDialog;
import com.torviria.widget.edittext.VEditText;
import com.vivo.smartremote.R;
import com.vivo.smartremote.ui.widget.funtouch.AlertDialogEditTextLayout;
import com.vivo.vhome.ir.model.DialogInfo;

import dialog.VigourAlertDialogBuilder;

/**
 * Abstract only so it is not instantiated; it holds static helpers and the nested listener type,
 * with no instance state.
 */
public abstract class DialogHelper {
    private static final String TAG = "DialogHelper";

    /**
     * Returns null without showing anything when either argument is null; otherwise it returns
     * whatever the builder created, already shown when non-null. Optional parts are applied only
     * when present: empty strings, a null custom view and an icon id of -1 are all skipped, so an
     * unset DialogInfo field leaves that part of the dialog out.
     */
    private static Dialog createDialog(Context context, DialogInfo dialogInfo) {
        if (context == null || dialogInfo == null) {
            LogUtils.logError(TAG, "[createDialog] context is null, or dialogInfo is null");
            return null;
        }
        VigourAlertDialogBuilder dialogBuilder = new VigourAlertDialogBuilder(context, dialogInfo.getThemeResId());

        DialogInterface.OnClickListener posListener = dialogInfo.getPositiveButtonListener();
        DialogInterface.OnClickListener ntrListener = dialogInfo.getNeutralButtonListener();
        DialogInterface.OnClickListener negListener = dialogInfo.getNegativeButtonListener();

        // 设置dialog的标题
        if (!TextUtils.isEmpty(dialogInfo.getTitle())) {
            dialogBuilder.setTitle(dialogInfo.getTitle());
        }
        if (!TextUtils.isEmpty(dialogInfo.getSubTitle())) {
            dialogBuilder.setSubTitle(dialogInfo.getSubTitle());
        }

        // 设置dialog的内容
        if (!TextUtils.isEmpty(dialogInfo.getMainMsg())) {
            dialogBuilder.setMessage(dialogInfo.getMainMsg());
        }
        if (!TextUtils.isEmpty(dialogInfo.getSubMsg())) {
            dialogBuilder.setSubMessage(dialogInfo.getSubMsg());
        }

        // An icon message needs both an icon id other than -1 and non-empty text; either one alone
        // is ignored.
        if (dialogInfo.getMessageIconResId() != -1
                && !TextUtils.isEmpty(dialogInfo.getIconMessage())) {
            dialogBuilder.setIconMessage(dialogInfo.getMessageIconResId(), dialogInfo.getIconMessage());
        }
        if (!TextUtils.isEmpty(dialogInfo.getVigourMessageFirst())) {
            dialogBuilder.setVigourMessageFirst(dialogInfo.getVigourMessageFirst());
        }

        if (!TextUtils.isEmpty(dialogInfo.getVigourCheckBoxMessage())) {
            dialogBuilder.setCheckBoxMessage(dialogInfo.getVigourCheckBoxMessage());

            // The check box exists only once a check box message is set, so it is handed to the
            // listeners here, before create(). A CheckBoxClickListener used in a dialog with no
            // check box message keeps a null checkBox.
            CheckBox checkBox = (CheckBox) dialogBuilder.getCheckBox();
            if (posListener != null && posListener instanceof CheckBoxClickListener) {
                ((CheckBoxClickListener) posListener).setCheckBox(checkBox);
            }
            if (ntrListener != null && ntrListener instanceof CheckBoxClickListener) {
                ((CheckBoxClickListener) ntrListener).setCheckBox(checkBox);
            }
            if (negListener != null && negListener instanceof CheckBoxClickListener) {
                ((CheckBoxClickListener) negListener).setCheckBox(checkBox);
            }
        }

        // 设置dialog的按钮
        if (dialogInfo.getCustomView() != null) {
            dialogBuilder.setView(dialogInfo.getCustomView());
        }

        // A button is added only when it has both a label and a listener, so a null listener drops
        // the button even when its text is set. For example, createEditTextDialog called with a
        // null negative listener shows no cancel button.
        if (!TextUtils.isEmpty(dialogInfo.getPosText()) && posListener != null) {
            dialogBuilder.setPositiveButton(dialogInfo.getPosText(), posListener);
        }
        if (!TextUtils.isEmpty(dialogInfo.getNeutralText()) && ntrListener != null) {
            dialogBuilder.setNeutralButton(dialogInfo.getNeutralText(), ntrListener);
        }
        if (!TextUtils.isEmpty(dialogInfo.getNegText()) && negListener != null) {
            dialogBuilder.setNegativeButton(dialogInfo.getNegText(), negListener);
        }

        Dialog dialog = dialogBuilder.create();
        if (dialog != null) {
            // Slide-to-close settings exist only on VigourAlertDialog; any other dialog type just
            // gets the two cancel settings below.
            if (dialog instanceof VigourAlertDialog) {
                VigourAlertDialog vigourDialog = (VigourAlertDialog) dialog;
                vigourDialog.setWindowSlide(dialogInfo.isWindowSlide());
                vigourDialog.setCancelOnSlideDown(dialogInfo.isCancelOnSlideDown());
            }
            dialog.setCancelable(dialogInfo.isCancelable());
            dialog.setCanceledOnTouchOutside(dialogInfo.isCanceledOnTouchOutside());

            // show() runs before the window change and themeDialogButtons because an AlertDialog
            // builds its buttons when it is first shown, and themeDialogButtons reads the positive
            // button.
            dialog.show();
            Window win = dialog.getWindow();
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard,
            // which an edit-text custom view needs in order to take input.
            win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            themeDialogButtons(context, dialogInfo, dialog);

            if (dialogInfo.isKeyBackFinishActivity()) {
                // Finishes the host activity on the first back press only, since a repeat count of
                // 0 ignores key auto-repeat. Returning false leaves the event to the dialog's own
                // handling, so a cancelable dialog still closes. The cast assumes the context is
                // an Activity.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog1, int keyCode,
                            KeyEvent event) {
                        // 按下返回
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getRepeatCount() == 0)) {
                            ((Activity) context).finish();
                        }
                        return false;
                    }
                });
            }

            if (dialogInfo.isDismissFinishActivity()) {
                // Finishes the activity on every dismissal, whichever button or gesture closed the
                // dialog; like the key listener, this needs an Activity context. A dialog holds
                // one dismiss listener, so a caller that sets its own afterwards replaces this
                // one.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        ((Activity) context).finish();
                    }
                });
            }
        }
        return dialog;
    }

    /**
     * Styles the positive button after show(). For VigourAlertDialog it turns off the button's
     * color following and, unless the theme id is -3, sets text and stroke to the theme color. For
     * a plain AlertDialog it sets the default theme color on the text and installs a background
     * whose stroke follows the same theme rule. In both branches, an AlertDialogEditTextLayout
     * custom view gets a text listener and input focus.
     */
    private static void themeDialogButtons(Context context,
                                           DialogInfo dialogInfo, Dialog dialog) {
        if (dialog instanceof VigourAlertDialog) {
            VigourAlertDialog vigourDialog = (VigourAlertDialog) dialog;
            VButton btnOk = vigourDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Color following is turned off even for theme -3, where no color is set afterwards.
            btnOk.setFollowColor(false);
            if (dialogInfo.getThemeResId() != -3) {
                int color = ThemeColorUtils.getThemeColor();
                // A theme color of -1 falls back to app_default_theme_color from resources; either
                // way the text and the stroke get the same color.
                if (color == -1) {
                    color = context.getResources().getColor(R.color.app_default_theme_color, null);
                    btnOk.setTextColor(color);
                    btnOk.setStrokeColor(color);
                } else {
                    btnOk.setTextColor(color);
                    btnOk.setStrokeColor(color);
                }
            }

            // The positive button is enabled only while the field is non-empty, and it is updated
            // on each text change the layout reports. The edit text then takes focus so typing can
            // start without a tap.
            if (dialogInfo.getCustomView() != null
                    && (dialogInfo.getCustomView() instanceof AlertDialogEditTextLayout)) {
                ((AlertDialogEditTextLayout) dialogInfo.getCustomView())
                        .setOnTextChangeListener(new AlertDialogEditTextLayout.TextChangeListener() {
                            @Override
                            public void onTextChanged(String content, VEditText editText) {
                                btnOk.setEnabled(!TextUtils.isEmpty(content));
                            }
                        });
                ((AlertDialogEditTextLayout) dialogInfo.getCustomView()).getEditText()
                        .requestFocus();
            }
        } else if (dialog instanceof AlertDialog) {
            android.app.AlertDialog alertDialog = (AlertDialog) dialog;
            Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnOk.setTextColor(context.getResources().getColor(
                    R.color.app_default_theme_color, null));
            // The background drawable is loaded fresh from resources each time and then set on the
            // button below.
            Drawable drawableBg = context.getResources().getDrawable(
                    com.vivo.widget.theme.R.drawable.vigour_alert_dialog_btn_background_ok);
            // Only a GradientDrawable can take a stroke, so any other drawable type is set as the
            // background unchanged. The 3 dp width is converted to pixels by VPixelUtils, and
            // theme -3 skips the stroke but keeps the text color set above.
            if (drawableBg instanceof GradientDrawable) {
                if (dialogInfo.getThemeResId() != -3) {
                    ((GradientDrawable) drawableBg).setStroke(VPixelUtils.dp2Px(3.0F),
                            context.getResources()
                                    .getColor(R.color.app_default_theme_color, null));
                }
            }
            btnOk.setBackground(drawableBg);
            if (dialogInfo.getCustomView() != null
                    && (dialogInfo.getCustomView() instanceof AlertDialogEditTextLayout)) {
                ((AlertDialogEditTextLayout) dialogInfo.getCustomView())
                        .setOnTextChangeListener(new AlertDialogEditTextLayout.TextChangeListener() {
                            @Override
                            public void onTextChanged(String content, VEditText editText) {
                                btnOk.setEnabled(!TextUtils.isEmpty(content));
                            }
                        });
                ((AlertDialogEditTextLayout) dialogInfo.getCustomView()).getEditText()
                        .requestFocus();
            }
        }
    }

    /**
     * Message-only dialog with OK and Cancel. Outside taps and slide-down do not close it, so only
     * a button or back press can. The theme id is left at the DialogInfo default.
     */
    public static Dialog createConfirmAbandonDialog(Context context,
                                               DialogInterface.OnClickListener onPositiveListener,
                                               DialogInterface.OnClickListener onNegativeListener) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setMainMsg(context.getString(R.string.confirm_to_abandon_this_edit));
        dialogInfo.setNegText(context.getString(R.string.cancel));
        dialogInfo.setPosText(context.getString(R.string.ok));
        dialogInfo.setCancelOnSlideDown(false);
        dialogInfo.setCanceledOnTouchOutside(false);
        dialogInfo.setPositiveButtonListener(onPositiveListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);
        return createDialog(context, dialogInfo);
    }

    public static Dialog createAddVhomeIconDialog(Context context,
                                             DialogInterface.OnClickListener onPositiveListener,
                                             DialogInterface.OnClickListener onNegativeListener) {

        DialogInfo dialogInfo = new DialogInfo();
        // Theme id -2 goes to the builder as is; within this class only -3 changes how the buttons
        // are styled.
        dialogInfo.setThemeResId(-2);
        dialogInfo.setTitle(context.getString(R.string.alert));
        dialogInfo.setMainMsg(context.getString(R.string.alert_add_vhome_icon));
        dialogInfo.setPosText(context.getString(R.string.add));
        dialogInfo.setNegText(context.getString(R.string.cancel));
        dialogInfo.setPositiveButtonListener(onPositiveListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);
        return createDialog(context, dialogInfo);
    }

    public static Dialog createRemoteWidgetDialog(Context context, View customView,
                                             String name,
                                             DialogInterface.OnClickListener onPositiveListener,
                                             DialogInterface.OnClickListener onNegativeListener) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setTitle(context.getString(R.string.ir_create_remote_widget_title));
        dialogInfo.setMainMsg(context.getString(R.string.ir_create_remote_widget_message, name));
        // The positive label depends on whether the app's own package passes
        // SortInfoUtils.isSystemSignature: add when it does, go_to_add otherwise. It reads
        // AppHolder.app rather than the given context, so AppHolder.app must already be set.
        if (SortInfoUtils.isSystemSignature(AppHolder.app,
                AppHolder.app.getPackageName())) {
            dialogInfo.setPosText(context.getString(R.string.add));
        } else {
            dialogInfo.setPosText(context.getString(R.string.go_to_add));
        }
        dialogInfo.setNegText(context.getString(R.string.cancel));
        dialogInfo.setCancelOnSlideDown(false);
        dialogInfo.setCanceledOnTouchOutside(false);
        dialogInfo.setPositiveButtonListener(onPositiveListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);
        // If customView is an AlertDialogEditTextLayout, themeDialogButtons also ties the positive
        // button to its text.
        dialogInfo.setCustomView(customView);

        return createDialog(context, dialogInfo);
    }

    public static Dialog createDeleteDevicesDialog(Context context, int number,
                                              DialogInterface.OnClickListener onPositiveListener,
                                              DialogInterface.OnClickListener onNegativeListener) {
        // Uses the plural title, formatted with the count, only when number is above 1. For
        // example, 3 gives dialog_delete_more_ir_devices with 3, while 1, 0 or a negative count
        // all get the single-device title.
        String title = number > 1 ? context
                .getString(R.string.dialog_delete_more_ir_devices, number)
                : context.getString(R.string.dialog_delete_one_ir_device);
        DialogInfo dialogInfo = new DialogInfo();
        // Theme id -3 makes themeDialogButtons skip the theme-color styling of the positive
        // button.
        dialogInfo.setThemeResId(-3);
        dialogInfo.setTitle(title);
        dialogInfo.setPosText(context.getString(R.string.ok));
        dialogInfo.setNegText(context.getString(R.string.cancel));
        dialogInfo.setCancelOnSlideDown(false);
        dialogInfo.setCanceledOnTouchOutside(false);
        dialogInfo.setPositiveButtonListener(onPositiveListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);
        return createDialog(context, dialogInfo);
    }

    /**
     * Click listener that can read the dialog's check box. createDialog injects the check box only
     * when a check box message is set, so subclasses must allow checkBox to be null. The text
     * field starts as an empty string.
     */
    public abstract static class CheckBoxClickListener implements
            DialogInterface.OnClickListener {
        private String text = "";
        protected CheckBox checkBox;

        public String getText() {
            return text;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One clickListener serves both as the edit layout's listener and as the positive button
     * listener. bodyText pre-fills the field and no hint is set. Through themeDialogButtons, the
     * positive button's enabled state then follows whether the field is empty.
     */
    public static Dialog createEditTextDialog(Context context, String title, String bodyText,
            String okText, CheckBoxClickListener clickListener,
            DialogInterface.OnClickListener onNegativeListener) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setThemeResId(-2);
        dialogInfo.setTitle(title);
        dialogInfo.setPosText(okText);
        dialogInfo.setNegText(context.getString(R.string.cancel));
        AlertDialogEditTextLayout editTextLayout = new AlertDialogEditTextLayout(context, false);
        editTextLayout.setEditText(bodyText);
        editTextLayout.setHintText(null);
        editTextLayout.setListener(clickListener);
        dialogInfo.setCustomView(editTextLayout);

        dialogInfo.setCancelOnSlideDown(false);
        dialogInfo.setCanceledOnTouchOutside(false);
        dialogInfo.setPositiveButtonListener(clickListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);

        return createDialog(context, dialogInfo);
    }

    public static Dialog createDownloadDialog(Activity activity,
            DialogInterface.OnClickListener onPositiveListener,
            DialogInterface.OnClickListener onNegativeListener) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setThemeResId(-2);
        dialogInfo.setTitle(activity.getString(R.string.alert));
        dialogInfo.setMainMsg(activity.getString(R.string.vhome_download_msg));
        dialogInfo.setPosText(activity.getString(R.string.ok));
        dialogInfo.setNegText(activity.getString(R.string.cancel));
        dialogInfo.setPositiveButtonListener(onPositiveListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);
        final Dialog dialog = createDialog(activity, dialogInfo);
        // Installed after createDialog has already shown the dialog. It finishes the activity on
        // every dismissal, including the OK and Cancel clicks.
        dialog.setOnDismissListener(
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
        // Applied after show(), so it overrides whatever touch-outside value createDialog took
        // from DialogInfo.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createUpdateDialog(Activity activity,
            DialogInterface.OnClickListener onPositiveListener,
            DialogInterface.OnClickListener onNegativeListener) {
        String title = activity.getString(R.string.alert);
        String msg = activity.getString(R.string.vhome_update_msg);
        String ok = activity.getString(R.string.ok);
        String cancel = activity.getString(R.string.cancel);
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setThemeResId(-2);
        dialogInfo.setTitle(title);
        dialogInfo.setMainMsg(msg);
        dialogInfo.setPosText(ok);
        dialogInfo.setNegText(cancel);
        dialogInfo.setPositiveButtonListener(onPositiveListener);
        dialogInfo.setNegativeButtonListener(onNegativeListener);
        final Dialog dialog = createDialog(activity, dialogInfo);
        // Finishes the activity on any dismissal, like createDownloadDialog; unlike that method,
        // touch-outside cancel keeps the DialogInfo value.
        dialog.setOnDismissListener(
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
        return dialog;
    }

}
