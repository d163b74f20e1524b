package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.device.stub.AndroidKeyStoreStandIn;
import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.Sensor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.util.Range;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Surface;
import com.belnevio.MMEConstants;
import java.util.Collections;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * The signal logs as the send collects them (Koin graph, LogCollector, DataFetcher), one family a
 * test: each log's readers give the device's values.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalLogsTest {

    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** The context the SDK's graph holds (the first test's application: Koin starts once). */
    private static Context sdkContext(Koin koin) {
        return get(koin, Context.class);
    }

    /**
     * Collects only this log's tag. The results hold both the log JSON and the per-log failure
     * details.
     */
    private static LogGenerationResults results(Koin koin, MMEConstants.Logs log) throws Exception {
        String tag = LogCollector.Companion.tagOf(log);
        LogCollector collector = get(koin, LogCollector.class);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> collector.collect(List.of(tag), false, cont));
    }

    private static String collect(Koin koin, MMEConstants.Logs log) throws Exception {
        // String.valueOf gives "null" for a missing log, so the contains checks fail and show that
        // text instead of throwing.
        return String.valueOf(results(koin, log).getLogsByName().get(LogCollector.Companion.tagOf(log)));
    }

    /** The category of the named attribute's failure in the log, or null when it did not fail. */
    private static ConsentType failureOf(LogGenerationResults results, MMEConstants.Logs log, String attribute) {
        // The log must have details. The first failure for the attribute counts, and names are
        // unique within a log.
        return results.getDetails().get(LogCollector.Companion.tagOf(log)).getFailures().stream()
                .filter(f -> f.getAttribute().getName().equals(attribute))
                .map(AttrFailure::getCategory).findFirst().orElse(null);
    }

    @Test
    public void batteryLogReadsTheLastBatteryBroadcast() throws Exception {
        // init runs in every test, but the graph keeps the first test's application. All device
        // state below is therefore set through sdkContext.
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        // Sticky, so a reader that registers for ACTION_BATTERY_CHANGED gets this intent without a
        // live broadcast.
        sdkContext(koin).sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 301)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));

        String log = collect(koin, MMEConstants.Logs.BATTERY_INFO);
        // Every value comes out as a string. plugged is the raw constant (BATTERY_PLUGGED_USB is
        // 2), while health and status are written as constant names.
        for (String pair : new String[] {"\"level\":\"57\"", "\"scale\":\"100\"", "\"plugged\":\"2\"",
                "\"present\":\"true\"", "\"health\":\"BATTERY_HEALTH_GOOD\"",
                "\"status\":\"BATTERY_STATUS_CHARGING\"", "\"technology\":\"Li-ion\"",
                "\"temperature\":\"301\"", "\"voltage\":\"4100\""}) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void powerLogReadsThePowerManager() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        ShadowPowerManager power = shadowOf((PowerManager) sdkContext(koin).getSystemService(Context.POWER_SERVICE));
        power.setIsPowerSaveMode(true);
        power.setIsInteractive(false);
        power.setIsDeviceIdleMode(true);
        power.setLocationPowerSaveMode(PowerManager.LOCATION_MODE_FOREGROUND_ONLY);
        // The log gives thermal status as a number (THERMAL_STATUS_SEVERE is 3) and the location
        // mode as its constant name.
        power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE);

        String log = collect(koin, MMEConstants.Logs.POWER_MANAGER);
        for (String pair : new String[] {"\"is_power_save_mode\":true", "\"is_interactive\":false",
                "\"is_device_idle\":true", "\"location_power_save_mode\":\"LOCATION_MODE_FOREGROUND_ONLY\"",
                "\"thermal_status\":3"}) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void usbLogDescribesEachAttachedDevice() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.usb.host", true);
        // Interface class 8 is the value checked as interface_class. The endpoint array is set
        // empty so that it is never null.
        UsbInterface storage = new UsbInterface(0, 0, "Mass Storage", 8, 6, 80);
        storage.setEndpoints(new UsbEndpoint[0]);
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 50);
        configuration.setInterfaces(new UsbInterface[] {storage});
        // The ids are logged in decimal: 0x0781 is 1921 and 0x5581 is 21889.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0781, 0x5581, 0, 0, 0,
                "SanDisk", "Ultra", "1.00", new UsbConfiguration[] {configuration}, "S1",
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "S1";
                    }
                });
        // The true argument grants permission for the device, which gives has_permission true.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);

        String log = collect(koin, MMEConstants.Logs.USB_DEVICE);
        for (String pair : new String[] {"\"device_name\":\"/dev/bus/usb/001/002\"", "\"vendor_id\":1921",
                "\"product_id\":21889", "\"manufacturer_name\":\"SanDisk\"", "\"product_name\":\"Ultra\"",
                "\"has_permission\":true", "\"interface_name\":\"Mass Storage\"", "\"interface_class\":8"}) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void systemSettingsLogReadsEachSettingsTable() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        ContentResolver resolver = sdkContext(koin).getContentResolver();
        // All values are stored as strings. font_scale comes out as the number 1.25, while the
        // others stay strings.
        Settings.System.putString(resolver, "screen_brightness", "102");
        Settings.System.putString(resolver, "time_12_24", "24");
        Settings.System.putString(resolver, "font_scale", "1.25");
        Settings.Secure.putString(resolver, "accessibility_enabled", "1");
        Settings.Global.putString(resolver, "wifi_networks_available_notification_on", "0");

        String log = collect(koin, MMEConstants.Logs.SYSTEM_SETTINGS);
        for (String pair : new String[] {"\"screen_brightness\":\"102\"", "\"time_12_24\":\"24\"",
                "\"font_scale\":1.25", "\"accessibility_enabled\":\"1\"",
                "\"wifi_networks_available_notification_on\":\"0\""}) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void accelerometerLogGivesTheSampledMagnitude() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        ShadowSensorManager sensors = shadowOf((SensorManager) sdkContext(koin).getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The components are 3, 4 and 12: sqrt(9 + 16 + 144) = 13.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {3f, 4f, 12f}).build();

        // The reader samples for 100 ms: the device reports the reading until the log is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Collection runs on another thread because it blocks while sampling. This thread
            // keeps sending events, so the listener gets one whenever it registers.
            Future<String> pending = executor.submit(() -> collect(koin, MMEConstants.Logs.ACCELEROMETER));
            // A 60 s cap, so a stuck collection ends the loop and fails at pending.get, which
            // waits one more second.
            long deadline = System.currentTimeMillis() + 60_000;
            while (!pending.isDone() && System.currentTimeMillis() < deadline) {
                sensors.sendSensorEventToListeners(event);
                // Sleeping 1 ms between events keeps the loop from spinning.
                Thread.sleep(1);
            }
            String log = pending.get(1, TimeUnit.SECONDS);
            // |(3, 4, 12)| = 13, outside the resting band around gravity: moving.
            assertTrue(log, log.contains("\"total_acceleration\":\"13.0\""));
            assertTrue(log, log.contains("\"is_moving\":\"true\""));
        } finally {
            // shutdownNow interrupts the collection if it is still running.
            executor.shutdownNow();
        }
    }

    @Test
    public void gpsLocationLogNeedsTheLocationChoice() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        // The permission and the feature are both present, so the disclosure is the only thing
        // switched between the two collections.
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.location", true);
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0330);
        fix.setLongitude(121.5654);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(fix);
        DisclosureStore disclosures = get(koin, DisclosureStore.class);

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, false));
        // A log refused as a whole is an empty array, not missing.
        assertEquals("[]", collect(koin, MMEConstants.Logs.GPS_LOCATION));

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        String log = collect(koin, MMEConstants.Logs.GPS_LOCATION);
        // 25.0330 is written as 25.033, the double's shortest form.
        for (String pair : new String[] {"\"latitude\":25.033", "\"longitude\":121.5654",
                "\"provider\":\"gps\"", "\"accuracy\":8.0"}) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void grantedPermissionsLogTellsEachPermission() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Application app = (Application) sdkContext(koin).getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A denied permission is listed as false, not left out.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);

        String log = collect(koin, MMEConstants.Logs.GRANTED_PERMISSIONS);
        assertTrue(log, log.contains("\"android.permission.READ_PHONE_STATE\":true"));
        assertTrue(log, log.contains("\"android.permission.READ_CONTACTS\":false"));
    }

    @Test
    public void screenLogDescribesTheDisplay() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setDensityDpi(420);
        // ROTATION_90 is the value checked as "landscape_right".
        display.setRotation(Surface.ROTATION_90);

        String log = collect(koin, MMEConstants.Logs.SCREEN_INFO);
        assertTrue(log, log.contains("\"density_dpi\":420"));
        assertTrue(log, log.contains("\"orientation\":\"landscape_right\""));
    }

    @Test
    public void bluetoothLogWithholdsTheNameWithoutItsPermission() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth", true);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);

        // The app declares BLUETOOTH, not the BLUETOOTH_CONNECT that guards the name from API 31.
        String log = collect(koin, MMEConstants.Logs.BLUETOOTH_INFO);
        assertTrue(log, log.contains("\"state\":\"ON\""));
        assertTrue(log, log.contains("\"is_enabled\":true"));
        assertFalse(log, log.contains("\"name\""));
    }

    @Test
    public void networkDataUsageLogGivesTrafficAndTransport() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Robolectric's traffic totals; the log gives them as strings.
        ShadowTrafficStats.setTotalRxBytes(52_000);
        ShadowTrafficStats.setTotalTxBytes(7_300);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ShadowConnectivityManager shadowConnectivity = shadowOf(connectivity);
        // getActiveNetwork gives Robolectric's default network. The WIFI capabilities are attached
        // to it, so the transport reads WIFI.
        shadowConnectivity.setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        String log = collect(koin, MMEConstants.Logs.NETWORK_DATA_USAGE);
        assertTrue(log, log.contains("\"bytes_received\":\"52000\""));
        assertTrue(log, log.contains("\"bytes_sent\":\"7300\""));
        assertTrue(log, log.contains("\"connection_type\":\"WIFI\""));
    }

    @Test
    public void cameraLogDescribesEachCamera() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics characteristics = shadowOf(back);
        characteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        characteristics.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // The AF modes include 1 besides 0 (off), which gives auto focus supported. Max face count
        // 0 gives face detection false.
        characteristics.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1});
        characteristics.set(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT, 0);
        // A nonzero EV range gives ev_compensation_supported true. The ISO range is written as the
        // string "[100, 3200]".
        characteristics.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        characteristics.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        // The camera id is registered as the string "0" and logged as the number 0.
        shadowOf((CameraManager) sdkContext(koin).getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        String log = collect(koin, MMEConstants.Logs.CAMERA_INFO);
        for (String pair : new String[] {"\"camera_id\":0", "\"lens_facing\":\"Back\"",
                "\"flash_supported\":true", "\"auto_focus_supported\":true",
                "\"face_detection_supported\":false", "\"ev_compensation_supported\":true",
                "\"iso_values\":\"[100, 3200]\""}) {
            assertTrue(log, log.contains(pair));
        }
    }

    @Test
    public void augmentedDeviceInfoLogGivesAudioStateAndNumbersOnlyWithThePhoneStateChoice() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        AudioManager audio = (AudioManager) sdkContext(koin).getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
        DisclosureStore disclosures = get(koin, DisclosureStore.class);
        MMEConstants.Logs log = MMEConstants.Logs.AUGMENTED_DEVICE_INFO;

        // With PHONE_STATE refused, the log still holds its other attributes. Only cell_number is
        // dropped, and it is reported in the failure details.
        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.PHONE_STATE, false));
        LogGenerationResults refused = results(koin, log);
        String refusedLog = String.valueOf(refused.getLogsByName().get(LogCollector.Companion.tagOf(log)));
        assertTrue(refusedLog, refusedLog.contains("\"system_volume\":\"5\""));
        assertTrue(refusedLog, refusedLog.contains("\"is_keyguard_secure\":false"));
        assertEquals(ConsentType.DISCLOSURE_CONSENT, failureOf(refused, log, "cell_number"));

        // Accepted, the numbers still need READ_PHONE_NUMBERS, which the app does not declare.
        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.PHONE_STATE, true));
        assertEquals(ConsentType.ANDROID_PERMISSION, failureOf(results(koin, log), log, "cell_number"));
    }

    @Test
    public void deviceInfoLogReadsSettingsAndTheLocationModeOnlyWithTheLocationChoice() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ContentResolver resolver = context.getContentResolver();
        // ADB_ENABLED "1" comes out as the boolean true, while airplane_mode_on stays the string
        // "0".
        Settings.Global.putString(resolver, Settings.Global.ADB_ENABLED, "1");
        Settings.Global.putString(resolver, Settings.Global.AIRPLANE_MODE_ON, "0");
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
        Settings.Secure.putString(resolver, Settings.Secure.LOCATION_MODE, "3");
        DisclosureStore disclosures = get(koin, DisclosureStore.class);
        MMEConstants.Logs log = MMEConstants.Logs.DEVICE_INFO;

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, false));
        LogGenerationResults refused = results(koin, log);
        String refusedLog = String.valueOf(refused.getLogsByName().get(LogCollector.Companion.tagOf(log)));
        for (String pair : new String[] {"\"adb_enabled\":true", "\"airplane_mode_on\":\"0\"",
                "\"default_input_method\":\"com.example.ime/.Ime\"", "\"enabled_accessibility_services\":[]"}) {
            assertTrue(refusedLog, refusedLog.contains(pair));
        }
        // Refused location leaves location_mode out and reports it, while the rest of the log is
        // kept.
        assertEquals(ConsentType.DISCLOSURE_CONSENT, failureOf(refused, log, "location_mode"));

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        String accepted = collect(koin, log);
        assertTrue(accepted, accepted.contains("\"location_mode\":\"3\""));
    }

    @Test
    public void wifiNeighborLogNeedsTheLocationChoice() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        shadowOf((Application) context.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.wifi", true);
        ScanResult neighbor = new ScanResult();
        // The SSID is checked only as a substring, without its key or quoting.
        neighbor.setWifiSsid(WifiSsid.fromBytes("Cafe 5F".getBytes(StandardCharsets.UTF_8)));
        neighbor.capabilities = "[WPA2-PSK-CCMP][ESS]";
        neighbor.frequency = 5180;
        neighbor.level = -61;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(neighbor));
        DisclosureStore disclosures = get(koin, DisclosureStore.class);

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, false));
        assertEquals("[]", collect(koin, MMEConstants.Logs.WIFI_NEIGHBOR));

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        String log = collect(koin, MMEConstants.Logs.WIFI_NEIGHBOR);
        for (String part : new String[] {"Cafe 5F", "\"capabilities\":\"[WPA2-PSK-CCMP][ESS]\"",
                "\"frequency\":5180", "\"level\":-61"}) {
            assertTrue(log, log.contains(part));
        }
    }

    @Test
    public void wifiConnectionLogNeedsTheLocationChoice() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        shadowOf((Application) context.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.wifi", true);
        // With wifi.aware absent, the log holds the object {"supported":false}.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.wifi.aware", false);
        DisclosureStore disclosures = get(koin, DisclosureStore.class);

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, false));
        assertEquals("[]", collect(koin, MMEConstants.Logs.WIFI_CONNECTION));

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        String log = collect(koin, MMEConstants.Logs.WIFI_CONNECTION);
        // Only the shape is checked: a non-empty networks array and a downstream_kbps key.
        assertTrue(log, log.contains("\"networks\":[{") && log.contains("\"downstream_kbps\":"));
        assertTrue(log, log.contains("\"wifi_aware\":{\"supported\":false}"));
    }

    @Test
    public void deviceIdentifiersComeFromTheDevice() throws Exception {
        // Installed before the graph and InstallIdProvider are used in this test.
        AndroidKeyStoreStandIn.install();
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        // Robolectric's device holds no Android id until one is set; the platform may give it in capitals.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2C3D4E5F60718");
        InstallIdProvider installIds = get(koin, InstallIdProvider.class);
        // Called before the fetch, so resilientId has an install id to compare against.
        installIds.ensureInstallId();
        DataFetcher fetcher = get(koin, DataFetcher.class);
        DeviceIdKeys keys = DeviceIdKeys.INSTANCE;
        DatumResolver ids = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                fetcher.fetch$tw(List.of(keys.androidId(), keys.resilientId(), keys.iaId3()), cont));

        // The id is logged in lower case: "A1B2C3D4E5F60718" gives "a1b2c3d4e5f60718".
        assertEquals("a1b2c3d4e5f60718", ids.getOrThrow(keys.androidId()));
        assertEquals(installIds.installId(), ids.getOrThrow(keys.resilientId()));
        // The Google services id is read only with READ_GSERVICES, which the app does not hold.
        assertEquals(null, ids.getOrThrow(keys.iaId3()));
    }

    @Test
    public void callStatusNeedsTheTelecomFeature() throws Exception {
        Koin koin = KoinBootstrap.INSTANCE.init(RuntimeEnvironment.getApplication()).koin();
        Context context = sdkContext(koin);
        PhoneSourceResolver resolver = get(koin, PhoneSourceResolver.class);
        // The holder PhoneNumbersCollector reads phone_call_status through.
        TelecomServiceProvider telecom = new TelecomServiceProvider(context);

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELECOM, false);
        // resolve gives a non-null result when the constraint is not met, and null when it is.
        assertTrue(resolver.resolve(telecom.constraint()) != null);

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELECOM, true);
        assertEquals(null, resolver.resolve(telecom.constraint()));
        // With the feature present, the shadowed telecom service reports no call in progress.
        assertFalse(telecom.value().isInCall());
    }
}
