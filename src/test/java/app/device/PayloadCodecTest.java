package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import app.device.stub.AndroidKeyStoreStandIn;
import com.belnevio.InMobileConfig;
import com.belnevio.riskserver.RiskServerStandIn;
import java.net.URI;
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
 * The payload codec through the SDK's graph: a payload encoded for the shipped config reaches the risk server
 * stand-in, and its answer decodes to the transaction id; a replayed or changed answer is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PayloadCodecTest {
    @SuppressWarnings("unchecked")
    private static <T> T get(Koin koin, Class<T> type) {
        // The cast is unchecked: Koin is asked by KClass, with no qualifier and no parameters.
        return (T) koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void encodedPayloadGoesToTheStandInAndItsAnswerDecodesToTheTransactionId() throws Exception {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        // Koin starts once per process; init returns the graph that is already running.
        Koin koin = KoinBootstrap.INSTANCE.init(context).koin();
        JsonCodec json = get(koin, JsonCodec.class);
        // The loaded config is set on SdkStoreAccessor before the codec is fetched and used.
        InMobileConfig config = ConfigLoader.INSTANCE.load(context, json);
        get(koin, SdkStoreAccessor.class).setInitParams(config);
        PayloadCodec codec = get(koin, PayloadCodec.class);
        byte[] payload = (byte[]) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> codec.encode(List.of(EventFactory.INSTANCE.emptySource()), cont));
        // The server listens on the port of the configured log URL, so the client reaches it
        // without changing the config.
        try (RiskServerStandIn server = new RiskServerStandIn(URI.create(config.getLogURL()).getPort())) {
            HttpServerClient http = get(koin, HttpServerClient.class);
            byte[] answer = (byte[]) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> http.sendPayload(config.getAppID(), payload, config.getLogURL(), config.getAccountID(), cont));
            Response2 response = (Response2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> codec.decode(answer, cont));
            // The server records each upload. The transaction id it recorded must match the one
            // decoded from its answer.
            RiskServerStandIn.Upload received = server.uploads().get(0);
            assertEquals("/log", received.path);
            assertEquals("jaldara-tw", received.accountId);
            assertEquals("com.jaldara.tw", received.appId);
            assertEquals(received.transactionId, ((LogResponse) response.getObjs().get(0)).getData().getTransactionId());

            // The same answer a second time is a replay; a changed byte of the body fails to open.
            Exception replay = assertThrows(Exception.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> codec.decode(answer, cont)));
            // The first decode of this answer recorded its message ID, so decoding it again is
            // refused.
            assertEquals("Replay detection duplicate message ID", replay.getMessage());
            String text = new String(answer, java.nio.charset.StandardCharsets.UTF_8);
            // The answer is JSON text. 17 is the length of "encryptedBody":" (13 letters plus
            // three quotes and a colon), so at is the first character of that value.
            int at = text.indexOf("\"encryptedBody\":\"") + 17;
            // Swapping A and B keeps a valid base64 character, so the failure comes from
            // decrypting and not from decoding base64.
            byte[] tampered = (text.substring(0, at) + (text.charAt(at) == 'A' ? 'B' : 'A') + text.substring(at + 1))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Exception broken = assertThrows(com.belnevio.InvalidResponseException.class, () -> BuildersKt.runBlocking(
                    EmptyCoroutineContext.INSTANCE, (scope, cont) -> codec.decode(tampered, cont)));
            assertEquals("Failed to decrypt response payload", broken.getMessage());
        }
    }
}
