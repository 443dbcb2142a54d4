// Installs the stand-ins for the companion app (com.vivo.vhome) and for the device's IR emitter into Robolectric.
package com.vivo.vhome.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import app.remote.SmartRemote;

/**
 * By default: a vivo device with an IR emitter, and the companion at version 50005 with its home-page meta-data on,
 * its service bindable and its provider serving the devices of IrDeviceDatabase.DEFAULT_SEED. Call install() in each
 * test (Robolectric resets all of it between tests), e.g.
 * {@code SmartRemote remote = CompanionInstaller.companion().versionCode(34000).seed("[]").install();}
 */
public final class CompanionInstaller {
    public static final String PACKAGE = "com.vivo.vhome";

    private boolean installed = true;
    private long versionCode = 50005;
    private boolean homepage = true;
    private String seedJson;
    private boolean irEmitter = true;

    private CompanionInstaller() {
    }

    public static CompanionInstaller companion() {
        return new CompanionInstaller();
    }

    /** The companion not installed: no package, no provider, and binding its service fails. */
    public CompanionInstaller absent() {
        installed = false;
        return this;
    }

    public CompanionInstaller versionCode(long versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /** The companion's application meta-data smartremote.enable.homepage. */
    public CompanionInstaller homepage(boolean homepage) {
        this.homepage = homepage;
        return this;
    }

    /** The devices the companion holds, as a JSON array of rows keyed by column (IrDeviceDatabase); "[]" for none. */
    public CompanionInstaller seed(String seedJson) {
        this.seedJson = seedJson;
        return this;
    }

    public CompanionInstaller irEmitter(boolean irEmitter) {
        this.irEmitter = irEmitter;
        return this;
    }

    /** Returns the companion's service as the app gets it when binding, or null when the companion is absent. */
    public SmartRemote install() {
        ShadowBuild.setBrand("vivo");
        ShadowSystemProperties.override("ro.product.brand", "vivo");
        ShadowConsumerIrManager.setHasIrEmitter(irEmitter);
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        if (!installed) {
            shadowApp.declareActionUnbindable(SmartRemoteService.ACTION);
            return null;
        }
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.setLongVersionCode(versionCode);
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = PACKAGE;
        packageInfo.applicationInfo.metaData = new Bundle();
        packageInfo.applicationInfo.metaData.putBoolean("smartremote.enable.homepage", homepage);
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.authority = IrDeviceProvider.AUTHORITY;
        providerInfo.packageName = PACKAGE;
        ContentProviderController.of(new IrDeviceProvider(seedJson)).create(providerInfo);

        Intent intent = new Intent(SmartRemoteService.ACTION).setPackage(PACKAGE);
        IBinder binder = Robolectric.buildService(SmartRemoteService.class, intent).create().get().onBind(intent);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PACKAGE, SmartRemoteService.class.getName()), binder);
        return SmartRemote.Stub.asInterface(binder);
    }
}
