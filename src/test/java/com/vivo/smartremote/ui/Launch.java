package com.vivo.smartremote.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import host.Screen;

import org.robolectric.Robolectric;

import java.util.List;

/** Starts MainActivity as the launcher does and lets it settle; clicks what the screen shows. */
final class Launch {

    private Launch() {
    }

    static MainActivity main() {
        return main(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static MainActivity main(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screen.settle();
        return activity;
    }

    static List<String> screen(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    static List<String> dialog() {
        return Screen.texts(Screen.dialog().getWindow().getDecorView());
    }

    /** Clicks the visible view showing text, in the dialog if one shows, else in the activity. */
    static void click(Activity activity, String text) {
        shown(activity, text).performClick();
        Screen.settle();
    }

    static void longClick(Activity activity, String text) {
        shown(activity, text).performLongClick();
        Screen.settle();
    }

    /** The view showing text, or the clickable row around it, which takes its clicks. */
    static View shown(Activity activity, String text) {
        View root = Screen.dialog() != null ? Screen.dialog().getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        View view = Screen.find(root, text);
        assertNotNull(text + " not shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
