// The start: runs the app in its host, Robolectric, with the companion-app and device stand-ins installed.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vivo.smartremote.ui.MainActivity;
import com.vivo.vhome.standin.CompanionInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.remote.SmartRemote;

/**
 * Launches MainActivity as the launcher does and prints what the screen shows and each intent the app starts or
 * service it binds. -Ddevices=FILE gives the companion's devices (a JSON array of rows, see
 * stubs/main/resources/com/vivo/vhome/standin/ir_devices.json); -Dconsent=given starts with the user's consent
 * already recorded by the companion.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        CompanionInstaller companion = CompanionInstaller.companion();
        String devices = System.getProperty("devices");
        if (devices != null) {
            companion.seed(new String(Files.readAllBytes(Paths.get(devices)), StandardCharsets.UTF_8));
        }
        SmartRemote remote = companion.install();
        if ("given".equals(System.getProperty("consent"))) {
            remote.refresh();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Screen.settle();
        System.out.print(Screen.describe(app.get()));
        for (Intent intent : Screen.startedActivities()) {
            System.out.println("Started: " + intent);
        }
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = host.getNextStartedService(); intent != null; intent = host.getNextStartedService()) {
            // Robolectric lists the services the app binds here too.
            System.out.println("Service: " + intent + " " + intent.getExtras());
        }
    }
}
