/*
 * Opens the soft keyboard for a view: the view is made focusable and takes focus, then the
 * application-wide InputMethodManager is asked to show input for it with flags 0.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vivo.smartremote.SmartRemoteApplication;

public abstract class KeyboardUtils {

    public static void showKeyboard(View focusView) {
        showKeyboardInternal(focusView, 0);
    }

    private static void showKeyboardInternal(View focusView, int which) {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) SmartRemoteApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        // Focus has to come before showSoftInput, which acts only on the view that currently
        // receives input.
        focusView.requestFocus();
        inputMethodManager.showSoftInput(focusView, which);
    }
}
