// Stand-in for the companion app's (com.vivo.vhome) IR device database, which the real app keeps; seeded from JSON.
package com.vivo.vhome.standin;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * One table "device": its row key is "id" (the provider hands it out as "_id"), and "shown" = 0 marks a device added
 * but not yet shown in the remote app. A new database is filled from the seed JSON: an array of rows keyed by column.
 */
public class IrDeviceDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "device";
    /** The seed used when none is given: a few devices of different classes. */
    public static final String DEFAULT_SEED = "ir_devices.json";

    private final String seedJson;

    /** seedJson null: the devices of DEFAULT_SEED. */
    public IrDeviceDatabase(Context context, String seedJson) {
        super(context, "vhome_ir.db", null, 1);
        this.seedJson = seedJson;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE device (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, cp_device_id TEXT,"
                + " device_name TEXT, manufacturer_name TEXT, class_id INTEGER, class_name TEXT, room_id INTEGER,"
                + " room_name TEXT, update_time INTEGER, deleted INTEGER DEFAULT 0, openid TEXT, version_code INTEGER,"
                + " brand_id INTEGER, area_id INTEGER, sp_id INTEGER, shown INTEGER DEFAULT 1)");
        try {
            JSONArray rows = new JSONArray(seedJson != null ? seedJson : readDefaultSeed());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = row.get(key);
                    if (value instanceof Number) {
                        values.put(key, ((Number) value).longValue());
                    } else {
                        values.put(key, String.valueOf(value));
                    }
                }
                db.insertOrThrow(TABLE, null, values);
            }
        } catch (JSONException | IOException e) {
            throw new IllegalArgumentException("bad seed data", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String readDefaultSeed() throws IOException {
        try (InputStream in = IrDeviceDatabase.class.getResourceAsStream(DEFAULT_SEED)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
