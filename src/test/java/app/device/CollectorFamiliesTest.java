package app.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import com.belnevio.MMEConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * More signal logs as the send collects them (Koin graph, LogCollector, DataFetcher), one family a
 * test: each log's readers give the device's values.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectorFamiliesTest {

    /**
     * Looks a type up in the SDK's Koin graph by its Kotlin class, with no qualifier and no
     * parameters.
     */
    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static Koin koin() {
        return KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
    }

    /** The context the SDK's graph holds (the first test's application: Koin starts once). */
    private static Context sdkContext(Koin koin) {
        return get(koin, Context.class);
    }

    /**
     * Runs one log's collection to the end on the calling thread. A tag missing from the results
     * gives the text "null", so the check fails on content rather than with a
     * NullPointerException.
     */
    private static String collect(Koin koin, MMEConstants.Logs log) throws Exception {
        String tag = LogCollector.Companion.tagOf(log);
        LogCollector collector = get(koin, LogCollector.class);
        LogGenerationResults results = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> collector.collect(List.of(tag), false, cont));
        return String.valueOf(results.getLogsByName().get(tag));
    }

    /**
     * Each pair must appear verbatim. The whole log is the failure message, so a miss shows what
     * was collected.
     */
    private static void assertHas(String log, String... pairs) {
        for (String pair : pairs) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void sensorLogGivesTheSampledReadings() throws Exception {
        Koin koin = koin();
        // The sensors are added on the graph's context, because Koin keeps the first test's
        // application and the reader looks there.
        ShadowSensorManager sensors = shadowOf((SensorManager) sdkContext(koin).getSystemService(Context.SENSOR_SERVICE));
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD,
                Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY};
        float[][] values = {{3f, 4f, 12f}, {0.5f, 0f, 0f}, {20f, 0f, 40f}, {250f}, {998f}, {21.5f}, {40.5f}};
        List<SensorEvent> events = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            sensors.addSensor(sensor);
            events.add(SensorEventBuilder.newBuilder(sensor, values[i]).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
        }

        // The reader samples for 100 ms: the device reports its readings until the log is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Collection runs on its own thread because runBlocking holds its caller, and the test
            // thread has to keep feeding events meanwhile.
            Future<String> pending = executor.submit(() -> collect(koin, MMEConstants.Logs.SENSOR_INFO));
            long deadline = System.currentTimeMillis() + 60_000;
            // Events go out about every millisecond until the log is done. After 60 s the loop
            // stops, and get then fails with a timeout after one more second.
            while (!pending.isDone() && System.currentTimeMillis() < deadline) {
                for (SensorEvent event : events) {
                    sensors.sendSensorEventToListeners(event);
                }
                Thread.sleep(1);
            }
            // SENSOR_STATUS_ACCURACY_HIGH is 3, hence "accelerometer_accuracy":3.
            assertHas(pending.get(1, TimeUnit.SECONDS), "\"accelerometer_z\":12.0", "\"accelerometer_accuracy\":3",
                    "\"gyroscope_x\":0.5", "\"geomagnetic_z\":40.0", "\"light\":250.0", "\"pressure\":998.0",
                    "\"ambient_temperature\":21.5", "\"humidity\":40.5");
        } finally {
            // Interrupts a collection that is still running when an assertion fails.
            executor.shutdownNow();
        }
    }

    @Test
    public void screenLogGivesTheDisplaySize() throws Exception {
        Koin koin = koin();
        DisplayMetrics real = new DisplayMetrics();
        ((DisplayManager) sdkContext(koin).getSystemService(Context.DISPLAY_SERVICE)).getDisplays()[0].getRealMetrics(real);

        // The trailing comma stops a width of 108 from matching a logged 1080.
        assertHas(collect(koin, MMEConstants.Logs.SCREEN_INFO), "\"width_pixels\":" + real.widthPixels + ",",
                "\"height_pixels\":" + real.heightPixels + ",");
    }

    @Test
    public void deviceInfoLogReadsTheDebuggerAndDeveloperSettings() throws Exception {
        Koin koin = koin();
        ContentResolver resolver = sdkContext(koin).getContentResolver();
        Settings.Global.putString(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, "1");
        Settings.Global.putString(resolver, "wait_for_debugger", "1");
        // All three settings are written as text. The log keeps the first two as numbers and
        // auto_time_zone as a boolean.
        Settings.Global.putString(resolver, Settings.Global.AUTO_TIME_ZONE, "0");

        assertHas(collect(koin, MMEConstants.Logs.DEVICE_INFO), "\"development_settings_enabled\":1",
                "\"wait_for_debugger\":1", "\"auto_time_zone\":false");
    }
}
