package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the companion app answers an order upload or fetch: a result code (200 = OK) and
 * the order JSON.
 */
public interface SortInfoCallback extends IInterface {
    String DESCRIPTOR = "app.remote.SortInfoCallback";
    int TRANSACTION_onSortInfo = IBinder.FIRST_CALL_TRANSACTION;

    void onSortInfo(int resultCode, String json) throws RemoteException;

    /** The receiving side: subclasses get onSortInfo for each call that crosses the binder. */
    abstract class SortInfoCallbackStub extends Binder implements SortInfoCallback {

        public SortInfoCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local callback for a local binder, else a proxy that sends each call through transact. */
        public static SortInfoCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SortInfoCallback) {
                return (SortInfoCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onSortInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            onSortInfo(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }
    }

    final class Proxy implements SortInfoCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onSortInfo(int resultCode, String json) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(resultCode);
                data.writeString(json);
                remote.transact(TRANSACTION_onSortInfo, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
