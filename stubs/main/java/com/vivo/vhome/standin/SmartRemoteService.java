// Stand-in for the companion app's (com.vivo.vhome) service bound with action com.vivo.vhome.SMART_REMOTE_SERVER.
package com.vivo.vhome.standin;

import android.app.Activity;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.vhome.ir.model.IrDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.remote.SmartRemote;
import app.remote.SortInfoCallback;

/**
 * Keeps the companion's side of what the remote app asks: the haptic switch, the device order per key, whether the
 * consent is still pending, and the widget tip; the devices not yet shown are the rows the database marks so.
 */
public class SmartRemoteService extends Service {
    public static final String ACTION = "com.vivo.vhome.SMART_REMOTE_SERVER";

    private IrDeviceDatabase database;
    private volatile boolean hapticEnabled = true;
    private volatile boolean consentPending = true;
    private volatile boolean appWidgetTip = true;
    /** The highest device _id the widget was offered for; only a device added after it gets the offer. */
    private volatile long lastWidgetOffer;
    private final Map<String, String> sortInfos = Collections.synchronizedMap(new HashMap<>());

    private final SmartRemote.Stub binder = new SmartRemote.Stub() {
        @Override
        public boolean isActive() {
            return hapticEnabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            hapticEnabled = enabled;
        }

        @Override
        public void subscribe(String key, String json, SortInfoCallback callback) throws RemoteException {
            sortInfos.put(key, json);
            if (callback != null) {
                callback.onSortInfo(200, json);
            }
        }

        @Override
        public void registerCallback(String[] keys, SortInfoCallback callback) throws RemoteException {
            for (String key : keys) {
                String json = sortInfos.get(key);
                if (json != null && callback != null) {
                    callback.onSortInfo(200, json);
                }
            }
        }

        @Override
        public String dispatch(String method, Bundle arg) {
            switch (method) {
                case "startSyncIrData":
                    // No cloud here: the database is the only copy, so it is always in sync.
                    return "synced";
                case "setAppwidgetDialogNoTip":
                    appWidgetTip = false;
                    return "no tip";
                default:
                    return null;
            }
        }

        @Override
        public void refresh() {
            consentPending = false;
        }

        @Override
        public void reset() {
            ContentValues values = new ContentValues();
            values.put("shown", 1);
            database.getWritableDatabase().update(IrDeviceDatabase.TABLE, values, "shown = ?", new String[] {"0"});
        }

        @Override
        public boolean isConnected() {
            return consentPending;
        }

        @Override
        public List<String> getRemoteList() {
            List<String> ids = new ArrayList<>();
            try (Cursor cursor = database.getReadableDatabase().query(IrDeviceDatabase.TABLE,
                    new String[] {"device_id"}, "shown = ?", new String[] {"0"}, null, null, "id")) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            }
            return ids;
        }

        @Override
        public Bundle request(String method, Bundle arg) {
            if (!"getIrDeviceInfoIdNeedShowAppWidgetDialog".equals(method)) {
                return null;
            }
            long newest = 0;
            if (appWidgetTip) {
                for (Object device : (ArrayList<?>) arg.getSerializable("param_data")) {
                    newest = Math.max(newest, ((IrDeviceInfo) device).getId());
                }
            }
            boolean offer = newest > lastWidgetOffer;
            if (offer) {
                lastWidgetOffer = newest;
            }
            Bundle result = new Bundle();
            result.putInt("result_code", offer ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            result.putString("result_msg", offer ? "offer widget" : appWidgetTip ? "no new device" : "tip off");
            result.putInt("result_data", offer ? (int) newest : 0);
            return result;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        database = new IrDeviceDatabase(this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
