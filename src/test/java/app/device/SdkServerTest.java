package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import app.device.stub.AndroidKeyStoreStandIn;
import java.util.List;
import javax.crypto.spec.SecretKeySpec;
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
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        JsonCodec json = new JsonCodec(Json.Default);
        InMobileConfig config = ConfigLoader.INSTANCE.load(context, json);
        URI register = URI.create(config.getRegisterURL());
        assertEquals("127.0.0.1", register.getHost());
        assertEquals("jaldara-tw", config.getAccountID());

        // A payload whose header names the device's key, as PayloadCodec.encode writes it.
        AndroidKeystoreManager device = new AndroidKeystoreManager();
        String deviceKey = DigestUtils.INSTANCE.base64(device.publicKey().getEncoded());
        CryptoParams crypto = new CryptoParams(List.of(deviceKey), deviceKey, null, "", "", "SHA-256", "HMAC",
                "RSAES-OAEP+sha256+mgf1SHA1", "AES-256-GCM", "base64", "");
        byte[] header = json.encodeBytes(new HeaderData(new AntiReplay2("1.a", "t"), crypto), HeaderData.Companion.serializer());
        byte[] payload = json.encodeBytes(new EncryptedPayload2("", new Header(DigestUtils.INSTANCE.base64(header), "", false),
                new Integrity("", "", "HMAC-SHA256")), EncryptedPayload2.Companion.serializer());

        try (RiskServerStandIn server = new RiskServerStandIn(register.getPort())) {
            String answer = new String(upload(new HttpServerClient(), payload, config.getRegisterURL(),
                    config.getAccountID()), StandardCharsets.UTF_8);
            RiskServerStandIn.Upload received = server.uploads().get(0);
            assertArrayEquals(payload, received.payload);
            assertEquals("jaldara-tw", received.accountId);
            assertEquals("com.jaldara.tw", received.appId);
            assertEquals("/register", received.path);

            // The answer opens with the device's key and carries the server's signature over the
            // config's signing key.
            EncryptedPayload2 envelope = json.decode(answer, EncryptedPayload2.Companion.serializer());
            CryptoParams sealed = json.decodeBytes(Base64.decode(envelope.getHeader().getData(), Base64.NO_WRAP),
                    HeaderData.Companion.serializer()).getCrypto();
            byte[] key = device.decrypt(Base64.decode(sealed.getWrappedSymEnKey(), Base64.NO_WRAP),
                    OaepAlgorithmResolver.INSTANCE.fromAlgorithmName(sealed.getAsym()));
            byte[] body = new GcmDecryptor(Base64.decode(sealed.getIv(), Base64.NO_WRAP), new SecretKeySpec(key, "AES"),
                    Base64.decode(envelope.getEncryptedBody(), Base64.NO_WRAP)).invoke();
            assertTrue(new String(body, StandardCharsets.UTF_8).contains(received.transactionId));
            assertTrue(device.verifySignature(body, Base64.decode(envelope.getIntegrity().getSignature(), Base64.NO_WRAP),
                    Base64.decode(config.getServerKeys().getSigningPubKey(), Base64.NO_WRAP)));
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
