// Stand-in for the companion app's (com.vivo.vhome) IR device provider, authority www.vivo.com.vhome.ir.db.
package com.vivo.vhome.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * query /device: every device, its row key given as "_id"; update /device/updateName: the name (irDeviceName) of the
 * device whose _id is the first selection argument; delete /device/batch: the rows the caller's selection names.
 */
public class IrDeviceProvider extends ContentProvider {
    public static final String AUTHORITY = "www.vivo.com.vhome.ir.db";
    private static final int DEVICE = 1;
    private static final int UPDATE_NAME = 2;
    private static final int BATCH = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "device", DEVICE);
        MATCHER.addURI(AUTHORITY, "device/updateName", UPDATE_NAME);
        MATCHER.addURI(AUTHORITY, "device/batch", BATCH);
    }

    private final String seedJson;
    private IrDeviceDatabase database;

    public IrDeviceProvider() {
        this(null);
    }

    /** seedJson: the devices a new database starts with (IrDeviceDatabase); null for the default ones. */
    public IrDeviceProvider(String seedJson) {
        this.seedJson = seedJson;
    }

    @Override
    public boolean onCreate() {
        database = new IrDeviceDatabase(getContext(), seedJson);
        // Opened now, so the seed is in place before the service reads the same file.
        database.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) != DEVICE) {
            return null;
        }
        String[] columns = projection != null ? projection : new String[] {"*", "id AS _id"};
        return database.getReadableDatabase().query(IrDeviceDatabase.TABLE, columns, selection, selectionArgs,
                null, null, sortOrder != null ? sortOrder : "id");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != UPDATE_NAME || selectionArgs == null || selectionArgs.length == 0) {
            return 0;
        }
        ContentValues row = new ContentValues();
        row.put("device_name", values.getAsString("irDeviceName"));
        row.put("update_time", System.currentTimeMillis());
        return database.getWritableDatabase().update(IrDeviceDatabase.TABLE, row, "id = ?",
                new String[] {selectionArgs[0]});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != BATCH) {
            return 0;
        }
        return database.getWritableDatabase().delete(IrDeviceDatabase.TABLE, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Devices are added in the companion's own pages, never through this provider.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public void shutdown() {
        database.close();
    }
}
