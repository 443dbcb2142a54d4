/*
 * Installs the companion but makes its service action unbindable, and clears the user-instructions
 * flag, so the home is built without the service and shows its Add a remote prompt. Both the scan
 * and the manual add actions must then start no activity.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Without the companion's service the page builds from what is cached, and acting is ignored. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUnavailableTest {

    @Test
    public void actionsWaitForTheService() {
        CompanionInstaller.companion().install();
        // Binding to this action fails, so the page has only cached data.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.vivo.vhome.SMART_REMOTE_SERVER");
        SortInfoUtils.setUserInstructionsShown(false);
        MainActivity activity = Launch.main();
        assertTrue(Launch.screen(activity).contains("Add a remote"));

        Launch.click(activity, "Scan the appliance");
        Launch.click(activity, "Add manually");
        assertTrue(Screen.startedActivities().isEmpty());
    }
}
