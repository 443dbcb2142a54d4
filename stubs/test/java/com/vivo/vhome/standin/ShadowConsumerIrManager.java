// Stand-in for the device's IR emitter: Robolectric has no ConsumerIrManager service, so this shadow answers for it.
package com.vivo.vhome.standin;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    private static boolean hasIrEmitter = true;

    public static void setHasIrEmitter(boolean present) {
        hasIrEmitter = present;
    }

    /** The real constructor looks up the system's IR service, which Robolectric lacks. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasIrEmitter;
    }

    @Resetter
    public static void reset() {
        hasIrEmitter = true;
    }
}
