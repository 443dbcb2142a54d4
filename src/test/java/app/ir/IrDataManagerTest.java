package app.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vivo.smartremote.utils.IrPrefsHelper;
import com.vivo.vhome.ir.model.IrDeviceInfo;
import com.vivo.vhome.standin.CompanionInstaller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's device list comes from the companion's provider and is kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class IrDataManagerTest {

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
        assertEquals(List.of("1 ir_1001 Living room AC", "2 ir_1002 Bedroom TV", "3 ir_1003 Set-top box",
                "4 ir_1004 Desk fan"), names);
        assertEquals(List.of(5, 2, 1, 8), classIds);
        assertSame(devices, IrDataManager.getInstance().getDevices());
        assertEquals(devices, IrPrefsHelper.getIrDeviceInfoList());
    }
}
