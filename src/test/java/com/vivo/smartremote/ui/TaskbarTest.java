/*
 * Marks the device as foldable through a system property, then turns on gesture navigation and the
 * taskbar settings with a height of 120. It launches the main activity and checks that its root
 * view's bottom margin equals that height. After the show setting is cleared and its URI notified,
 * the margin must drop to 0, so the running activity has to follow that setting.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.ViewGroup;

import com.vivo.smartremote.R;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/** On a foldable, the home keeps clear of the launcher's taskbar while the settings say it shows. */
@RunWith(RobolectricTestRunner.class)
public class TaskbarTest {

    @Test
    public void marginFollowsTheTaskbarSettings() throws Exception {
        ShadowSystemProperties.override("ro.vivo.device.type", "foldable");
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(settings, "navigation_gesture_on", 1);
        Settings.System.putInt(settings, "pref_task_bar_visible_for_others", 1);
        Settings.System.putInt(settings, "pref_task_bar_show_for_others", 1);
        Settings.System.putInt(settings, "pref_task_bar_height", 120);
        CompanionInstaller.companion().install().refresh();
        MainActivity activity = Launch.main();
        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams)
                activity.findViewById(R.id.activity_rootview).getLayoutParams();
        // With density 1 at the default qualifiers, the stored height 120 appears unchanged as the
        // margin.
        assertEquals(120, layout.bottomMargin);

        Settings.System.putInt(settings, "pref_task_bar_show_for_others", 0);
        // Observers of this URI are told to re-read the taskbar settings; settle then runs their
        // work, and show being 0 gives a margin of 0.
        settings.notifyChange(Settings.System.getUriFor("pref_task_bar_show_for_others"), null);
        Screen.settle();
        assertEquals(0, layout.bottomMargin);
    }
}
