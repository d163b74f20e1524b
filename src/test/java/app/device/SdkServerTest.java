package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.belnevio.InMobileConfig;
import com.belnevio.InMobileServerException;
import com.belnevio.riskserver.RiskServerStandIn;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's server side: the shipped config, and a payload upload answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {

    private static byte[] upload(HttpServerClient client, byte[] payload, String url, String account) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> client.sendPayload("com.jaldara.tw", payload, url, account, cont));
    }

    @Test
    public void shippedConfigSendsToTheStandInAndGetsATransactionId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InMobileConfig config = ConfigLoader.INSTANCE.load(context, new JsonCodec(Json.Default));
        URI register = URI.create(config.getRegisterURL());
        assertEquals("127.0.0.1", register.getHost());
        assertEquals("jaldara-tw", config.getAccountID());

        try (RiskServerStandIn server = new RiskServerStandIn(register.getPort())) {
            byte[] payload = {0, 1, 2, (byte) 0xFF, '\r', '\n', 7};
            String answer = new String(upload(new HttpServerClient(), payload, config.getRegisterURL(),
                    config.getAccountID()), StandardCharsets.UTF_8);
            RiskServerStandIn.Upload received = server.uploads().get(0);
            assertArrayEquals(payload, received.payload);
            assertEquals("jaldara-tw", received.accountId);
            assertEquals("com.jaldara.tw", received.appId);
            assertEquals("/register", received.path);
            assertTrue(answer.contains(received.transactionId));
        }
    }

    @Test
    public void refusedUploadBecomesServerException() throws Exception {
        try (RiskServerStandIn server = new RiskServerStandIn(0)) {
            // A GET has no payload part, so the stand-in answers 400.
            okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + server.port() + "/log").build();
            Exception e = org.junit.Assert.assertThrows(Exception.class, () -> new HttpServerClient().fetch(request));
            assertTrue(e instanceof InMobileServerException);
            assertTrue(e.getMessage().contains("Code 400"));
        }
    }
}
