/*
 * Checks the device list manager against content providers registered under the authority the load
 * queries. One provider is the installed companion with four devices. The other, FlakyProvider,
 * answers null a set number of times and then returns one row. Loading reports through a callback,
 * so each load waits on a latch the callback releases, for up to ten seconds. The tests check that
 * loaded devices are cached both in memory and in prefs, and that the retry count is capped. They
 * also check that class codes map to drawables and that a saved order reads back from prefs and
 * from a file.
 */
package app.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.google.gson.reflect.TypeToken;
import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.GsonUtils;
import com.vivo.smartremote.utils.HomeDeviceOrderUtils;
import com.vivo.smartremote.utils.IrPrefsHelper;
import com.vivo.smartremote.utils.SortInfoUtils;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.ir.model.SortInfo;
import com.vivo.vhome.standin.CompanionInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The device list the home screen shows: provider loading, type icons and the saved order. */
@RunWith(RobolectricTestRunner.class)
public class IrDataManagerTest {

    /** Answers null for the first nullAnswers queries, then one device row. */
    public static class FlakyProvider extends ContentProvider {
        /**
         * How many leading queries get null; static because Robolectric builds the provider
         * instance itself, so the test can only reach it through the class.
         */
        static int nullAnswers;
        /**
         * Counts query calls since load last reset it, so a test can read how many attempts the
         * loader made.
         */
        static int queries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // Counting before the check numbers the first query 1, so with nullAnswers 3 the
            // queries 1 to 3 get null and the fourth gets the row.
            queries++;
            if (queries <= nullAnswers) {
                return null;
            }
            // Each value in the row sits at the index of its column, so "_id" holds 7L and
            // "class_id" holds 2, which the retry test reads back.
            String[] columns = {"device_id", "cp_device_id", "device_name", "manufacturer_name", "class_id",
                    "class_name", "room_id", "room_name", "_id", "update_time", "deleted", "openid",
                    "version_code", "brand_id", "area_id", "sp_id"};
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"d1", "cp1", "Living room TV", "Acme", 2, "TV", 1, "Living room", 7L, 0L,
                    0, "o", 1, 3, 4, 5});
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The older overload forwards to the Bundle form, so either call path is counted and
            // shares the same null answers.
            return query(uri, p, (Bundle) null, null);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Resets both static counters before registering the provider; otherwise counts left by an
     * earlier load in the same test would shift which query first succeeds. The assertion fails if
     * the callback has not run within ten seconds.
     */
    private List<IrDeviceInfo> load(int nullAnswers) throws InterruptedException {
        FlakyProvider.nullAnswers = nullAnswers;
        FlakyProvider.queries = 0;
        Robolectric.setupContentProvider(FlakyProvider.class, "www.vivo.com.vhome.ir.db");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<IrDeviceInfo>> result = new AtomicReference<>();
        IrDataManager.getInstance().loadDevices(RuntimeEnvironment.getApplication(), devices -> {
            result.set(devices);
            done.countDown();
        }, 1);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void loadDevicesReadsTheCompanionsDevicesAndCachesThem() throws InterruptedException {
        CompanionInstaller.companion().install();
        CountDownLatch loaded = new CountDownLatch(1);
        AtomicReference<List> result = new AtomicReference<>();
        IrDataManager.getInstance().loadDevices(RuntimeEnvironment.getApplication(), devices -> {
            result.set(devices);
            loaded.countDown();
        }, 1);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        List<IrDeviceInfo> devices = result.get();
        List<String> names = new ArrayList<>();
        List<Integer> classIds = new ArrayList<>();
        for (IrDeviceInfo device : devices) {
            names.add(device.getId() + " " + device.getDeviceId() + " " + device.getDeviceName());
            classIds.add(device.getClassId());
        }
        // Each entry is id, device id and name, so both the numeric id and the string id are
        // checked in order.
        assertEquals(List.of("1 ir_1001 Living room AC", "2 ir_1002 Bedroom TV", "3 ir_1003 Set-top box",
                "4 ir_1004 Desk fan"), names);
        assertEquals(List.of(5, 2, 1, 8), classIds);
        // assertSame, not assertEquals: the cache holds the very list object the callback
        // received.
        assertSame(devices, IrDataManager.getInstance().getDevices());
        assertEquals(devices, IrPrefsHelper.getIrDeviceInfoList());
    }

    @Test
    public void loadRetriesWhileTheProviderAnswersNull() throws Exception {
        List<IrDeviceInfo> devices = load(3);
        // Three null answers plus the one that returns the row make four queries.
        assertEquals(4, FlakyProvider.queries);
        assertEquals(1, devices.size());
        assertEquals("Living room TV", devices.get(0).getDeviceName());
        assertEquals(7L, devices.get(0).getId());
        assertEquals(2, devices.get(0).getClassId());

        // A provider that never answers is asked ten times, then the list is empty.
        assertTrue(load(100).isEmpty());
        // Here the provider would return null for a hundred queries, so the loader's cap of ten is
        // what stops it; it still calls back, with an empty list, and leaves the cache empty.
        assertEquals(10, FlakyProvider.queries);
        assertTrue(IrDataManager.getInstance().getDevices().isEmpty());
    }

    @Test
    public void typeCodeMapsToItsIcon() {
        // Class 5 maps to the air-conditioning drawable and 100 to the "other" drawable.
        assertEquals(R.drawable.ir_air_conditioning_ic, IrDataManager.getInstance().iconForType(5));
        assertEquals(R.drawable.ir_other_ic, IrDataManager.getInstance().iconForType(100));
        // An unknown class has no icon; the screens then use the default device icon.
        assertEquals(-1, IrDataManager.getInstance().iconForType(19));
    }

    @Test
    public void savedOrderIsKeptInPrefsAndFile() throws Exception {
        IrDeviceInfo first = new IrDeviceInfo();
        first.setDeviceId("b");
        first.setId(2);
        IrDeviceInfo second = new IrDeviceInfo();
        second.setDeviceId("a");
        second.setId(1);
        // The list mixes in a plain string; the asserts below show it is skipped, leaving two
        // entries in input order, b then a, with the numeric id 2 stored as the local id "2".
        ArrayList<SortInfo> order = IrDataManager.getInstance().toSortInfos(Arrays.asList(first, "not a device", second));
        String json = GsonUtils.getGson().toJson(order);
        SortInfoUtils.saveDeviceOrder(json);

        List<SortInfo> saved = GsonUtils.getGson().fromJson(SortInfoUtils.getDeviceOrderJson(),
                new TypeToken<List<SortInfo>>() { }.getType());
        assertEquals(2, saved.size());
        assertEquals("b", saved.get(0).getId());
        assertEquals("2", saved.get(0).getLocalId());
        assertEquals("a", saved.get(1).getId());
        // The key doubles as the file path; the file holds the same JSON, compared after trimming.
        File file = new File(HomeDeviceOrderUtils.getDeviceOrderJsonKey());
        assertEquals(json, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());

        // Saving an empty order removes the file.
        SortInfoUtils.saveDeviceOrder("");
        // After the empty save, the file is gone and reading the order gives an empty string
        // rather than null.
        assertTrue(!file.exists());
        assertEquals("", SortInfoUtils.getDeviceOrderJson());
    }
}
