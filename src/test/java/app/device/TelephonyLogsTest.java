package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.belnevio.MMEConstants;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The telephony log as the send collects it (Koin graph, LogCollector, DataFetcher): its readers
 * give the device's values, and the user's phone-state choice switches the gated attributes off.
 */
@RunWith(RobolectricTestRunner.class)
public class TelephonyLogsTest {

    /**
     * Koin's get needs the Kotlin class; the null qualifier and null parameters ask for the
     * unnamed default definition.
     */
    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /**
     * The one tag both names the log to collect and keys the logs and details read back from the
     * results.
     */
    private static final String TAG = LogCollector.Companion.tagOf(MMEConstants.Logs.TELEPHONY_INFO);

    /**
     * collect suspends, so runBlocking runs it to completion on the test thread, asking for the
     * telephony log alone.
     */
    private static LogGenerationResults collect(LogCollector collector) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> collector.collect(List.of(TAG), false, cont));
    }

    @Test
    public void phoneStateChoiceSwitchesTheTelephonyAttributes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager reports the telephony feature only once it is set here,
        // before the graph is built.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        Koin koin = KoinBootstrap.INSTANCE.init(app).koin();
        DisclosureStore disclosures = get(koin, DisclosureStore.class);
        LogCollector collector = get(koin, LogCollector.class);

        // Consent is refused first and then granted on the same collector, so the second collect
        // shows the choice takes effect without rebuilding the graph.
        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.PHONE_STATE, false));
        LogGenerationResults refused = collect(collector);
        String refusedLog = refused.getLogsByName().get(TAG).toString();
        // The source's own attributes are read; the handler's are refused for want of consent.
        assertTrue(refusedLog, refusedLog.contains("\"phone_type\""));
        assertFalse(refusedLog, refusedLog.contains("has_icc_card"));
        List<AttrFailure> failures = refused.getDetails().get(TAG).getFailures();
        assertTrue(failures.stream().anyMatch(f -> f.getAttribute().getName().equals("has_icc_card")
                && f.getCategory() == ConsentType.DISCLOSURE_CONSENT));

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.PHONE_STATE, true));
        String accepted = collect(collector).getLogsByName().get(TAG).toString();
        assertTrue(accepted, accepted.contains("\"has_icc_card\""));
        assertTrue(accepted, accepted.contains("\"network_country_iso\""));
    }
}
