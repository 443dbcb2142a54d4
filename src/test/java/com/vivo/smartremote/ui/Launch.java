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
        View root = Screen.dialog() != null ? Screen.dialog().getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        View view = Screen.find(root, text);
        assertNotNull(text + " not shown", view);
        // A label inside a clickable row: the row takes the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screen.settle();
    }
}
