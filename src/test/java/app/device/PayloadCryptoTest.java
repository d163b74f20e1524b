package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import app.device.stub.AndroidKeyStoreStandIn;
import com.belnevio.InMobileConfig;
import com.belnevio.InMobileFailedException;
import com.belnevio.InMobileServerKeys;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The payload codec's round trip: JSON, AES-256-GCM under a fresh key, and that key wrapped with
 * RSA-OAEP for the device's key pair and unwrapped from the device key store.
 */
@RunWith(RobolectricTestRunner.class)
public class PayloadCryptoTest {

    @Test
    public void jsonAesGcmAndRsaOaepRoundTrip() throws Exception {
        AndroidKeyStoreStandIn.install();
        JsonCodec json = new JsonCodec(Json.Default);
        // The field values are arbitrary; only that they survive the round trip is checked.
        InMobileServerKeys keys = new InMobileServerKeys("enc", "RSA", "sig", "RSASSA-PSS", "sign", "RSA");
        InMobileConfig config = new InMobileConfig("acct", keys, "app", null, "http://127.0.0.1:1/r", null, 200, null);
        byte[] plain = json.encodeBytes(config, InMobileConfig.Companion.serializer());

        AndroidKeystoreManager manager = new AndroidKeystoreManager();
        EncryptedPayload<SecretKey> sealed = new AesEncryptLambda(manager, plain).invoke();
        // GCM uses a 12-byte IV, and the output is the plaintext plus a 16-byte tag: 300 bytes in
        // gives 316 out.
        assertEquals(12, sealed.getIv().length);
        assertEquals(plain.length + 16, sealed.getEncryptedData().length);
        byte[] opened = new GcmDecryptor(sealed.getIv(), sealed.getAesKey(), sealed.getEncryptedData()).invoke();
        assertEquals(config, json.decodeBytes(opened, InMobileConfig.Companion.serializer()));

        // The device key pair lives in the key store; the peer wraps the AES key for it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        // Generated under DEVICE_KEY_ALIAS, the alias PrivateKeyDecryptor reaches through the
        // manager, and for decryption only.
        generator.initialize(new KeyGenParameterSpec.Builder(AndroidKeystoreManager.DEVICE_KEY_ALIAS,
                KeyProperties.PURPOSE_DECRYPT).setKeySize(2048).build());
        KeyPair device = generator.generateKeyPair();
        // The name selects RSA-OAEP with a SHA-256 digest and MGF1 over SHA-1. Wrapping uses the
        // same transformation and parameters, since OAEP unwraps only with matching digests.
        OaepAlgorithm oaep = OaepAlgorithmResolver.INSTANCE.fromAlgorithmName("RSAES-OAEP+sha256+mgf1SHA1");
        Cipher wrap = Cipher.getInstance(oaep.transformation());
        wrap.init(Cipher.ENCRYPT_MODE, device.getPublic(), oaep.parameters());
        byte[] wrapped = wrap.doFinal(sealed.getAesKey().getEncoded());
        // Unwrapping must give back the exact AES key bytes.
        assertArrayEquals(sealed.getAesKey().getEncoded(), new PrivateKeyDecryptor(manager, oaep, wrapped).invoke());

        // The header that carries the wrapped key and IV: its JSON uses the wire names.
        CryptoParams crypto = new CryptoParams(java.util.List.of("peer"), "sign", "wrapped", "iv", "bmd", "amd",
                "mode", "RSAES-OAEP+sha256", "AES-256-GCM", "base64", "integ");
        // Only the round trip of these values is checked; the JSON must use the wire names, such
        // as body-md.
        HeaderData header = new HeaderData(new AntiReplay2("1.abc", "2026-01-01T00:00:00Z"), crypto);
        String headerJson = json.encode(header, HeaderData.Companion.serializer());
        assertTrue(headerJson.contains("\"body-md\":\"bmd\"") && headerJson.contains("\"wrappedSymEnckey\":\"wrapped\""));
        assertEquals(header, json.decode(headerJson, HeaderData.Companion.serializer()));

        // A changed byte fails the GCM tag instead of giving other plaintext.
        byte[] tampered = sealed.getEncryptedData().clone();
        // Flips the lowest bit of the first ciphertext byte.
        tampered[0] ^= 1;
        assertThrows(AEADBadTagException.class,
                () -> new GcmDecryptor(sealed.getIv(), sealed.getAesKey(), tampered).invoke());
        // An algorithm name the resolver does not know, here RSA-PKCS1, throws
        // InMobileFailedException.
        assertThrows(InMobileFailedException.class, () -> OaepAlgorithmResolver.INSTANCE.fromAlgorithmName("RSA-PKCS1"));
    }
}
