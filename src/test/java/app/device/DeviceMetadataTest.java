package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import app.device.stub.AndroidKeyStoreStandIn;
import com.belnevio.InMobileConfig;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The metadata every payload carries: the device's values, read under Robolectric through the SDK's graph. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMetadataTest {
    /**
     * The cast is unchecked: Koin returns whatever the graph holds for the type's Kotlin class.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(Koin koin, Class<T> type) {
        return (T) koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void metadataCarriesTheDevicesValues() throws Exception {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        Koin koin = KoinBootstrap.INSTANCE.init(context).koin();
        DeviceInfoCollector2 collector = get(koin, DeviceInfoCollector2.class);

        // The stored config must be set before collecting, because the metadata's app ID is
        // compared to it below.
        InMobileConfig config = ConfigLoader.INSTANCE.load(context, get(koin, JsonCodec.class));
        get(koin, SdkStoreAccessor.class).setInitParams(config);
        // Tracked before collecting, so that the request's API stats hold the key "3005".
        ApiStatsTracker.INSTANCE.track("3005");
        Metadata metadata = (Metadata) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> collector.collect("tx-1", null, List.of("root"), cont));

        assertEquals(config.getAppID(), metadata.getAppId());
        assertEquals("tx-1", metadata.getTransactionId());
        assertEquals(List.of("root"), metadata.getLocalLogConfig());
        Map<String, String> info = new HashMap<>();
        for (NameValuePair pair : metadata.getDeviceInfo()) info.put(pair.getName(), pair.getValue());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.get("api_level"));
        assertEquals(Build.MANUFACTURER, info.get("manufacturer"));
        assertEquals(Build.MODEL, info.get("model"));
        assertEquals(Build.DISPLAY, info.get("os_rom"));
        // Only the first supported ABI is reported.
        assertEquals(Build.SUPPORTED_ABIS[0], info.get("architecture"));
        assertEquals(context.getPackageName(), info.get("package_name"));
        // The API stats go with a request's metadata only, each entry point's key with no value.
        assertTrue(metadata.getApiStats().contains(new NameValuePair("3005", null)));

        // The default collection is not a request, so it carries neither API stats nor a
        // transaction ID.
        Metadata plain = (Metadata) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> collector.collectDefault$tw(cont));
        assertNull(plain.getApiStats());
        assertNull(plain.getTransactionId());
    }
}
