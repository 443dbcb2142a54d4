/*
 * Wraps a ServiceConnection to the SmartRemote service and hands the connected binder, already
 * turned into a SmartRemote by asInterface, to onConnected.
 */
package binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.smartremote.utils.IntentUtils;

import app.remote.SmartRemote;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One binding to the companion app's SmartRemote service: bind hands the connected interface to onConnected, a lost
 * connection calls onDisconnected, unbind releases the binding.
 */
public class ServiceBinder {
    private final Function1<? super SmartRemote, ?> onConnected;
    private final Function0<?> onDisconnected;
    /**
     * True only after bindSmartRemoteServer returned true; a refused bind leaves it false so bind
     * can be tried again, and unbind clears it before unbinding so a second unbind does nothing. A
     * lost connection does not clear it.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onConnected.invoke(SmartRemote.Stub.asInterface(service));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDisconnected.invoke();
        }
    };

    public ServiceBinder(Function1<? super SmartRemote, ?> onConnected, Function0<?> onDisconnected) {
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
    }

    public void bind(Context context) {
        if (!bound) {
            bound = IntentUtils.bindSmartRemoteServer(context, connection);
        }
    }

    public void unbind(Context context) {
        if (bound) {
            bound = false;
            IntentUtils.unbindServiceSafely(context, connection);
        }
    }
}
