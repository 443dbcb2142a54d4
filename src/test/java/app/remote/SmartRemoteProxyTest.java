/*
 * Drives SmartRemote and SortInfoCallback through their proxy classes. Each local stub is wrapped
 * in a Binder that reports no local interface, which makes asInterface build a proxy. Every call
 * is therefore written into Parcels and read back by the stub. The service records the switch
 * state and the last subscribed JSON, and it answers callbacks inside the call. As a result, each
 * answer is already stored when the proxy call returns.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Calls to the companion's service and its order callbacks cross a binder that is not local. */
@RunWith(RobolectricTestRunner.class)
public class SmartRemoteProxyTest {

    /** Hands every transaction to the target, as a binder of another process would. */
    private static IBinder remote(Binder target) {
        // With queryLocalInterface returning null, asInterface cannot hand back the stub itself;
        // the instanceof Proxy assertions depend on this.
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards on the calling thread, so each proxied call and any callback it
                // triggers finish before the proxy call returns.
                return target.transact(code, data, reply, flags);
            }
        };
    }

    /** A service that keeps the switch and the orders it is given. */
    private static class Service extends SmartRemote.Stub {
        boolean active;
        /**
         * Last JSON given to subscribe; registerCallback replays it, and it stays null until
         * subscribe runs.
         */
        String order;

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public void setEnabled(boolean enabled) {
            active = enabled;
        }

        @Override
        public void subscribe(String key, String json, SortInfoCallback callback) throws RemoteException {
            order = json;
            // Answers with the key rather than the JSON, so the test can tell this reply apart
            // from the registerCallback one.
            callback.onSortInfo(200, key);
        }

        @Override
        public void registerCallback(String[] keys, SortInfoCallback callback) throws RemoteException {
            callback.onSortInfo(200, order);
        }

        @Override
        public String dispatch(String method, Bundle arg) {
            // "-" marks a null Bundle, which shows that a null argument arrives as null and not as
            // an empty Bundle.
            return method + ":" + (arg == null ? "-" : arg.getString("k"));
        }

        @Override
        public void refresh() {
        }

        @Override
        public void reset() {
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public List<String> getRemoteList() {
            return Arrays.asList("7", "9");
        }

        @Override
        public Bundle request(String method, Bundle arg) {
            Bundle answer = new Bundle();
            // For example, n = 41 comes back as result_data 42.
            answer.putInt("result_data", arg.getInt("n") + 1);
            return answer;
        }
    }

    @Test
    public void callsAndCallbacksCrossTheBinder() throws RemoteException {
        Service service = new Service();
        SmartRemote proxy = SmartRemote.Stub.asInterface(remote(service));
        assertTrue(proxy instanceof SmartRemote.Proxy);

        proxy.setEnabled(true);
        assertTrue(proxy.isActive());
        assertTrue(proxy.isConnected());
        assertEquals(Arrays.asList("7", "9"), proxy.getRemoteList());
        assertEquals("startSyncIrData:-", proxy.dispatch("startSyncIrData", null));
        Bundle in = new Bundle();
        in.putInt("n", 41);
        assertEquals(42, proxy.request("q", in).getInt("result_data"));

        String[] answer = new String[2];
        SortInfoCallback.SortInfoCallbackStub callback = new SortInfoCallback.SortInfoCallbackStub() {
            @Override
            public void onSortInfo(int resultCode, String json) {
                answer[0] = String.valueOf(resultCode);
                answer[1] = json;
            }
        };
        // The callback is wrapped as well, so the service gets a proxy and its onSortInfo reply is
        // parcelled back as well.
        SortInfoCallback remoteCallback = SortInfoCallback.SortInfoCallbackStub.asInterface(remote(callback));
        assertTrue(remoteCallback instanceof SortInfoCallback.Proxy);
        proxy.subscribe("ir_remote_sortinfo", "[{\"id\":\"a\"}]", remoteCallback);
        assertEquals("200", answer[0]);
        assertEquals("ir_remote_sortinfo", answer[1]);
        proxy.registerCallback(new String[]{"ir_remote_sortinfo"}, remoteCallback);
        // Now holds the JSON that subscribe stored earlier.
        assertEquals("[{\"id\":\"a\"}]", answer[1]);

        proxy.setEnabled(false);
        assertFalse(service.active);
    }
}
