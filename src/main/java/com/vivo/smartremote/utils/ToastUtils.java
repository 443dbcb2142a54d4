/*
 * Shows toasts through one shared Toast, so a new message replaces the text of the current toast
 * instead of stacking another one. Calls made off the main thread are posted to the main looper.
 * Both internal paths share toast, lastMessage and lastShowTime, and they work differently when a
 * message repeats. The Context path cancels the toast and shows it again after 50 ms. The
 * application path simply shows it again.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.smartremote.SmartRemoteApplication;

public abstract class ToastUtils {
    /**
     * Created on the first show, then reused for every later message.
     */
    private static Toast toast;
    private static long lastShowTime = 0;
    private static String lastMessage = null;

    /**
     *提示文本资源
     *
     * @param context   context
     * @param stringRes resource id
     */
    public static void showToastRes(final Context context, final int stringRes) {
        // Only this entry point checks for null; showToast called directly with a null context
        // throws a NullPointerException at getMainLooper.
        if (context == null) {
            return;
        }

        String message = context.getApplicationContext().getString(stringRes);

        showToast(context, message);
    }

    public static void showToast(final Context context, final String message) {
        Looper looper = context.getMainLooper();
        // Compares thread ids so that calls from a background thread are posted to the main
        // thread, while calls already on it run at once.
        if (looper != null && looper.getThread().getId() != Thread.currentThread().getId()) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(context,message);
                }
            });
        } else {
            showToastInternal(context,message);
        }
    }

    /**
     * 提示文本资源（显示在应用的主线程）
     *
     * @param stringRes resource id
     */
    public static void showAppToastRes(final int stringRes) {
        // The string is resolved on the calling thread; only the display is moved to the main
        // looper.
        final String message = SmartRemoteApplication.getInstance().getString(stringRes);
        Looper looper = SmartRemoteApplication.getInstance().getMainLooper();
        if (looper != null && looper.getThread().getId() != Thread.currentThread().getId()) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    showAppToastInternal(message);
                }
            });
        } else {
            showAppToastInternal(message);
        }
    }

    private static void showToastInternal(Context context, String message) {
        long showTime = SystemClock.elapsedRealtime();
        // Created from the application context, so the shared Toast holds no Activity.
        if (null == toast) {
            // The application context, so the shared Toast holds no Activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            lastMessage = message;
        } else {
            if (TextUtils.equals(message, lastMessage)) {
                // Times are in milliseconds of elapsedRealtime, so a repeat in the same
                // millisecond as the last show does nothing.
                if (showTime - lastShowTime > 0) {
                    toast.cancel();
                    // new Handler() binds to the current thread's looper, which is the main one
                    // when the call was routed through showToast. The repeat is shown again after
                    // a 50 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAppToastInternal(message);
                        }
                    }, 50);//延迟50毫秒
                }
            } else {
                toast.setText(message);
                toast.show();
                lastMessage = message;
            }
        }

        // Updated on every call, including repeats that were skipped, so the next comparison uses
        // this call's time.
        lastShowTime = showTime;
    }

    private static void showAppToastInternal(String message) {
        long showTime = SystemClock.elapsedRealtime();
        if (null == toast) {
            toast = Toast.makeText(AppHolder.app, message, Toast.LENGTH_SHORT);
            toast.show();
            lastMessage = message;
        } else {
            if (TextUtils.equals(message, lastMessage)) {
                if (showTime - lastShowTime > 0) {
                    // The same message simply shows the existing toast again, without the cancel
                    // step.
                    toast.show();
                }
            } else {
                toast.setText(message);
                toast.show();
                lastMessage = message;
            }
        }

        lastShowTime = showTime;
    }
}
