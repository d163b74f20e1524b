package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import app.device.stub.AndroidKeyStoreStandIn;
import com.belnevio.MMEConstants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How a log's attributes are collected (LogResultBuilder / CellReader) and how the data they read
 * comes from the providers (DataFetcher): consent, failures, fallbacks, coercion.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCollectionTest {
    private DisclosureStore disclosures;
    private PhoneSourceResolver resolver;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        List<SharedPreferences> files = new ArrayList<>();
        for (ColorPalette palette : ColorPalette.values()) {
            files.add(context.getSharedPreferences(palette.prefsName(), 0));
        }
        EncryptedPreferenceStore prefs = new EncryptedPreferenceStore(new AndroidKeystoreManager(),
                context.getSharedPreferences("main", 0), files);
        GreyColorBox grey = new GreyColorBox(prefs);
        RemoteConfigStore remote = new RemoteConfigStore(new BlackColorBox(prefs), new ProxyAdapter(prefs), grey,
                new SdkStoreAccessor(grey));
        disclosures = new DisclosureStore();
        resolver = new PhoneSourceResolver(context, disclosures, context.getPackageManager(), remote);
    }

    private static <T> T run(Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject collect(LogResultBuilder builder,
            Function2<CellReader, Continuation<? super kotlin.Unit>, Object> block) {
        return run((scope, cont) -> builder.collect(block, cont));
    }

    private static Function1<Continuation<? super String>, Object> value(Object v) {
        return c -> {
            if (v instanceof RuntimeException) throw (RuntimeException) v;
            return v;
        };
    }

    private static String text(JsonObject json, String key) {
        return JsonElementKt.getJsonPrimitive(json.get(key)).getContent();
    }

    @Test
    public void consentChoiceSwitchesItsAttributeOff() {
        ConstraintBase location = CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION);
        LogResultBuilder builder = new LogResultBuilder(resolver);
        JsonObject json = collect(builder, (reader, cont) -> {
            reader.collectString("model", true, UnconstrainedVersion.INSTANCE, null, null, c -> Build.MODEL, cont);
            return reader.collectString("place", true, location, null, null, value("home"), cont);
        });
        assertEquals(Build.MODEL, text(json, "model"));
        assertFalse(json.containsKey("place"));
        List<AttrFailure> failures = builder.getResults$tw().get(0).getFailures$tw();
        assertEquals(1, failures.size());
        assertEquals("place", failures.get(0).getAttribute().getName());
        assertEquals(ConsentType.DISCLOSURE_CONSENT, failures.get(0).getCategory());

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        LogResultBuilder accepted = new LogResultBuilder(resolver);
        JsonObject after = collect(accepted, (reader, cont) ->
                reader.collectString("place", true, location, null, null, value("home"), cont));
        assertEquals("home", text(after, "place"));
        assertTrue(accepted.getResults$tw().get(0).getFailures$tw().isEmpty());
    }

    @Test
    public void failedAttributesFallBackOrAreReported() {
        LogResultBuilder builder = new LogResultBuilder(resolver);
        Function2<Throwable, Continuation<? super String>, Object> fallback = (t, c) -> "fallback";
        JsonObject json = collect(builder, (reader, cont) -> {
            reader.collectString("saved", true, UnconstrainedVersion.INSTANCE, null, fallback,
                    value(new RuntimeException("read failed")), cont);
            reader.collectString("missing", true, UnconstrainedVersion.INSTANCE, null, null,
                    value(new IllegalStateException("No DataProvider found for x")), cont);
            reader.collectString("broken", true, UnconstrainedVersion.INSTANCE, null, null,
                    value(new RuntimeException("boom")), cont);
            reader.collectString("absent", false, UnconstrainedVersion.INSTANCE, null, null, value(null), cont);
            return reader.collectString("empty", true, UnconstrainedVersion.INSTANCE, null, null, value(null), cont);
        });
        assertEquals("fallback", text(json, "saved"));
        assertFalse(json.containsKey("missing"));
        assertFalse(json.containsKey("broken"));
        // A null value is written only for a nullable attribute, and is no failure either way.
        assertFalse(json.containsKey("absent"));
        assertEquals(JsonNull.INSTANCE, json.get("empty"));

        List<AttrFailure> failures = builder.getResults$tw().get(0).getFailures$tw();
        assertEquals(2, failures.size());
        assertEquals(ConsentType.UNAVAILABLE, failures.get(0).getCategory());
        assertEquals(ConsentType.GENERAL_ERROR, failures.get(1).getCategory());
        assertEquals("RuntimeException: boom", failures.get(1).getMessage());

        try {
            collect(new LogResultBuilder(resolver), (reader, cont) -> {
                reader.collectString("twice", true, UnconstrainedVersion.INSTANCE, null, null, value("a"), cont);
                return reader.collectString("twice", true, UnconstrainedVersion.INSTANCE, null, null, value("b"), cont);
            });
            fail("an attribute declared twice must fail");
        } catch (IllegalStateException expected) {
            assertEquals("Redeclaration: twice", expected.getMessage());
        }
    }

    @Test
    public void cancellingTheCallerStopsTheCollection() throws Exception {
        LogResultBuilder builder = new LogResultBuilder(resolver);
        CountDownLatch started = new CountDownLatch(1);
        Function1<Continuation<? super String>, Object> slow = c -> {
            started.countDown();
            return DelayKt.delay(60_000L, (Continuation) c);
        };
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> builder.collect((reader, c) ->
                        reader.collectString("slow", true, UnconstrainedVersion.INSTANCE, null, null, slow, c), (Continuation) cont));
        assertTrue(started.await(10, TimeUnit.SECONDS));
        job.cancel((CancellationException) null);
        run((scope, cont) -> job.join(cont));
        // The cancelled collection ends there: no log object, no failure recorded for the attribute.
        assertTrue(builder.getResults$tw().isEmpty());
    }

    /** A provider of one Int datum that needs the location disclosure (its value comes as a Long). */
    private static final class CounterProvider extends SingleItemHandler<Integer> {
        CounterProvider(DataIdentifier<Integer> id, PhoneSourceResolver resolver) {
            super(id, resolver);
        }

        @Override
        public ConstraintBase supportedVersion() {
            return CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION);
        }

        @Override
        public Object load(Continuation<? super Integer> continuation) {
            return 41L;
        }
    }

    @Test
    public void fetchReadsThroughTheProviderAndItsConstraint() {
        DataIdentifier<Integer> counter = DataKeys.INSTANCE.create("test", "counter", Reflection.typeOf(Integer.class));
        DataIdentifier<String> unknown = DataKeys.INSTANCE.create("test", "unknown", Reflection.typeOf(String.class));
        DataFetcher fetcher = new DataFetcher();
        fetcher.getRegistrationsByIdentifier$tw().put(counter,
                new ProviderRegistration(new CounterProvider(counter, resolver)));
        List<DataIdentifier<?>> both = new ArrayList<>();
        both.add(counter);
        both.add(unknown);

        DatumResolver denied = run((scope, cont) -> fetcher.fetch$tw(both, cont));
        assertTrue(denied.get(counter) instanceof ViolationWrapper);
        assertNull(denied.getOrLog(counter));
        assertEquals(NoProvider.INSTANCE, denied.get(unknown));
        try {
            denied.getOrThrow(unknown);
            fail("a datum no provider serves must fail");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("No DataProvider found for"));
        }

        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        DatumResolver read = run((scope, cont) -> fetcher.fetch$tw(Collections.singletonList(counter), cont));
        // The Long the provider gives is coerced to the Int the identifier declares.
        assertEquals(41, read.getOrThrow(counter));
    }
}
