// Stand-in for the vendor UI library's alert dialog (no registry serves it).
package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.button.VButton;

/**
 * A dialog around the content and the three buttons that dialog.VigourAlertDialogBuilder made.
 */
public class VigourAlertDialog extends Dialog {

    private final VButton[] buttons;
    private boolean cancelOnSlideDown = true;
    private boolean cancelable = true;
    private float downY;

    /**
     * themeResId is a style resource, or a vendor theme code (0 or below) that takes the context's dialog theme;
     * buttons holds the positive, negative and neutral button (index -which - 1).
     */
    public VigourAlertDialog(Context context, int themeResId, View content, VButton[] buttons) {
        super(context, themeResId > 0 ? themeResId : 0);
        this.buttons = buttons;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    /** The button for DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public VButton getButton(int which) {
        return buttons[-which - 1];
    }

    /** With slide, the window slides in from the bottom. */
    public void setWindowSlide(boolean slide) {
        if (slide) {
            getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }

    /** Whether a downward swipe over the dialog cancels it (when it is cancelable). */
    public void setCancelOnSlideDown(boolean cancelOnSlideDown) {
        this.cancelOnSlideDown = cancelOnSlideDown;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && cancelOnSlideDown && cancelable
                && event.getRawY() - downY > VPixelUtils.dp2Px(getContext(), 120)) {
            cancel();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
