/*
 * Binder interface for the app's calls to the companion service, in the usual split: Stub is
 * implemented by the serving side and unpacks each transaction in onTransact, while Proxy wraps a
 * remote IBinder and packs each call into one transaction. asInterface chooses between them. Both
 * sides depend on the same DESCRIPTOR token and the same transaction codes, so the write order in
 * each Proxy method has to match the reads in onTransact. Callbacks cross as binders and come back
 * as SortInfoCallback objects.
 */
package app.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The companion app's service (action com.vivo.vhome.SMART_REMOTE_SERVER) as the app calls it:
 * isActive / setEnabled = the haptic-feedback switch; subscribe = upload the device order of a key, registerCallback =
 * fetch it, both answered through a SortInfoCallback; dispatch = run a named command; refresh = consent given;
 * isConnected = consent still pending; getRemoteList / reset = ids of devices added but not yet shown, and clearing
 * them; request = a named query with a Bundle in and out.
 */
public interface SmartRemote extends IInterface {
    /**
     * Also the key under which attachInterface registers a local Stub, so queryLocalInterface
     * finds it in the same process.
     */
    String DESCRIPTOR = "app.remote.SmartRemote";

    boolean isActive() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    void subscribe(String key, String json, SortInfoCallback callback) throws RemoteException;

    void registerCallback(String[] keys, SortInfoCallback callback) throws RemoteException;

    String dispatch(String method, Bundle arg) throws RemoteException;

    void refresh() throws RemoteException;

    void reset() throws RemoteException;

    boolean isConnected() throws RemoteException;

    List<String> getRemoteList() throws RemoteException;

    Bundle request(String method, Bundle arg) throws RemoteException;

    /** The serving side: unmarshals each transaction and calls the matching method. */
    abstract class Stub extends Binder implements SmartRemote {
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION, IS_ACTIVE through REQUEST, and
         * onTransact range-checks against the first and last, so a code outside that span would be
         * passed to Binder.onTransact.
         */
        static final int IS_ACTIVE = IBinder.FIRST_CALL_TRANSACTION;
        static final int SET_ENABLED = IS_ACTIVE + 1;
        static final int SUBSCRIBE = IS_ACTIVE + 2;
        static final int REGISTER_CALLBACK = IS_ACTIVE + 3;
        static final int DISPATCH = IS_ACTIVE + 4;
        static final int REFRESH = IS_ACTIVE + 5;
        static final int RESET = IS_ACTIVE + 6;
        static final int IS_CONNECTED = IS_ACTIVE + 7;
        static final int GET_REMOTE_LIST = IS_ACTIVE + 8;
        static final int REQUEST = IS_ACTIVE + 9;

        /**
         * Registers this object under DESCRIPTOR so asInterface on its own binder returns it
         * directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a local binder, else a proxy that marshals each call through transact. */
        public static SmartRemote asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the binder is the Stub itself, and calls run directly without
            // parcels.
            if (local instanceof SmartRemote) {
                return (SmartRemote) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the range, such as the framework's interface and dump transactions, go
            // to Binder's default handling.
            if (code < IS_ACTIVE || code > REQUEST) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token is not DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case IS_ACTIVE:
                    // Methods with a result write the no-exception header and the value and return
                    // at once; void methods break out to the shared writeNoException below.
                    boolean active = isActive();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0, and Proxy reads any non-zero value as
                    // true.
                    reply.writeInt(active ? 1 : 0);
                    return true;
                case SET_ENABLED:
                    setEnabled(data.readInt() != 0);
                    break;
                case SUBSCRIBE:
                    subscribe(data.readString(), data.readString(),
                            SortInfoCallback.SortInfoCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case REGISTER_CALLBACK:
                    registerCallback(data.createStringArray(),
                            SortInfoCallback.SortInfoCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case DISPATCH:
                    // The Bundle is read with this class's loader so Parcelable values of the
                    // app's own classes can be unpacked.
                    String result = dispatch(data.readString(), data.readBundle(getClass().getClassLoader()));
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case REFRESH:
                    refresh();
                    break;
                case RESET:
                    reset();
                    break;
                case IS_CONNECTED:
                    boolean connected = isConnected();
                    reply.writeNoException();
                    reply.writeInt(connected ? 1 : 0);
                    return true;
                case GET_REMOTE_LIST:
                    List<String> ids = getRemoteList();
                    reply.writeNoException();
                    reply.writeStringList(ids);
                    return true;
                // Only REQUEST reaches default, as the range check above lets no other code
                // through.
                default:
                    Bundle answer = request(data.readString(), data.readBundle(getClass().getClassLoader()));
                    reply.writeNoException();
                    reply.writeBundle(answer);
                    return true;
            }
            reply.writeNoException();
            return true;
        }
    }

    final class Proxy implements SmartRemote {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /** Sends one call; the reply parcel is handed to the reader before it is recycled. */
        private <T> T call(int code, ParcelWriter writer, ParcelReader<T> reader) throws RemoteException {
            // Both parcels go back to the pool in finally, also when transact or readException
            // throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                writer.write(data);
                // Flags 0 make a two-way call: the thread waits for the service's reply.
                remote.transact(code, data, reply, 0);
                // Rethrows an exception that the service side wrote into the reply in place of the
                // no-exception header.
                reply.readException();
                // A null reader marks a void method, which returns null once the header is
                // checked.
                return reader == null ? null : reader.read(reply);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean isActive() throws RemoteException {
            return call(Stub.IS_ACTIVE, data -> { }, reply -> reply.readInt() != 0);
        }

        @Override
        public void setEnabled(boolean enabled) throws RemoteException {
            call(Stub.SET_ENABLED, data -> data.writeInt(enabled ? 1 : 0), null);
        }

        @Override
        public void subscribe(String key, String json, SortInfoCallback callback) throws RemoteException {
            call(Stub.SUBSCRIBE, data -> {
                data.writeString(key);
                data.writeString(json);
                // A null callback is sent as a null binder, which Stub turns back into null.
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
            }, null);
        }

        @Override
        public void registerCallback(String[] keys, SortInfoCallback callback) throws RemoteException {
            call(Stub.REGISTER_CALLBACK, data -> {
                data.writeStringArray(keys);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
            }, null);
        }

        @Override
        public String dispatch(String method, Bundle arg) throws RemoteException {
            return call(Stub.DISPATCH, data -> {
                data.writeString(method);
                data.writeBundle(arg);
            }, Parcel::readString);
        }

        @Override
        public void refresh() throws RemoteException {
            call(Stub.REFRESH, data -> { }, null);
        }

        @Override
        public void reset() throws RemoteException {
            call(Stub.RESET, data -> { }, null);
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return call(Stub.IS_CONNECTED, data -> { }, reply -> reply.readInt() != 0);
        }

        @Override
        public List<String> getRemoteList() throws RemoteException {
            // createStringArrayList gives null when the service wrote a null list.
            return call(Stub.GET_REMOTE_LIST, data -> { }, Parcel::createStringArrayList);
        }

        @Override
        public Bundle request(String method, Bundle arg) throws RemoteException {
            return call(Stub.REQUEST, data -> {
                data.writeString(method);
                data.writeBundle(arg);
            }, reply -> reply.readBundle(getClass().getClassLoader()));
        }

        /**
         * Lambdas for the arguments of one call and the result of its reply, so every method
         * shares the parcel handling in call.
         */
        private interface ParcelWriter {
            void write(Parcel data);
        }

        private interface ParcelReader<T> {
            T read(Parcel reply);
        }
    }
}
