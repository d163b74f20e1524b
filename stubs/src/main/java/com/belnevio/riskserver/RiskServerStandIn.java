package com.belnevio.riskserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the device-risk SDK's server (registration, log and burst endpoints), which can't
 * be had here. It listens on a loopback port and takes what the SDK's HttpServerClient sends: a
 * multipart/form-data POST with one binary part named "payload" and the X-Accertify-Account-ID /
 * X-Accertify-App-ID headers. Each upload is kept (see {@link #uploads()}) and answered as the SDK's
 * PayloadCodec reads an answer: a response ({"version":1.1,"objs":[a LogResponse with a new
 * transaction id]}) under a fresh AES-256-GCM key, the key wrapped with RSA-OAEP for the device key
 * the request's header names, the plaintext signed RSASSA-PSS with this server's key (whose public
 * half the shipped config holds as serverKeys). A request without an SDK payload gets 400.
 */
public final class RiskServerStandIn implements AutoCloseable {

    /** One accepted upload: the path it was sent to, its headers and the payload part's bytes. */
    public static final class Upload {
        public final String path;
        public final String accountId;
        public final String appId;
        public final byte[] payload;
        public final String transactionId;

        Upload(String path, String accountId, String appId, byte[] payload, String transactionId) {
            this.path = path;
            this.accountId = accountId;
            this.appId = appId;
            this.payload = payload;
            this.transactionId = transactionId;
        }
    }

    private final HttpServer server;
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());

    public RiskServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] payload = "POST".equals(exchange.getRequestMethod()) ? payloadPart(type, body) : null;
            String deviceKey = payload == null ? null : deviceKey(payload);
            if (deviceKey == null) {
                answer(exchange, 400, "{\"error\":\"multipart part 'payload' with an SDK payload expected\"}");
                return;
            }
            // Every upload that names a device key is accepted and answered with a fresh random
            // transaction id. The real device-risk service assesses the device; here the payload
            // itself is only stored, never decrypted, checked or scored.
            String transactionId = UUID.randomUUID().toString();
            uploads.add(new Upload(exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("X-Accertify-Account-ID"),
                    exchange.getRequestHeaders().getFirst("X-Accertify-App-ID"), payload, transactionId));
            String response = "{\"version\":1.1,\"objs\":[{\"type\":\"app.device.LogResponse\","
                    + "\"data\":{\"transaction_id\":\"" + transactionId + "\"}}]}";
            try {
                answer(exchange, 200, seal(response.getBytes(StandardCharsets.UTF_8), deviceKey));
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The device's public key (base64) that the SDK payload's header names, or null. */
    static String deviceKey(byte[] payload) {
        try {
            JsonObject request = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
            String header = request.getAsJsonObject("header").get("data").getAsString();
            JsonObject crypto = JsonParser.parseString(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("crypto");
            return crypto.getAsJsonArray("peerEncPubkey").get(0).getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The answer's envelope: {encryptedBody, header {data, digest, gzip}, integrity}. */
    static String seal(byte[] plain, String deviceKey) throws java.security.GeneralSecurityException, IOException {
        SecureRandom random = new SecureRandom();
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey aes = generator.generateKey();
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        gcm.init(Cipher.ENCRYPT_MODE, aes, new GCMParameterSpec(128, iv));
        byte[] encrypted = gcm.doFinal(plain);
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(b64(deviceKey))),
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        byte[] wrapped = rsa.doFinal(aes.getEncoded());
        Signature pss = Signature.getInstance("RSASSA-PSS");
        pss.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        pss.initSign(serverKey());
        pss.update(plain);
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        String header = "{\"antiReplay\":{\"messageId\":\"1." + UUID.randomUUID() + "\",\"time\":\""
                + time.format(new java.util.Date()) + "\"},\"crypto\":{\"peerEncPubkey\":[],\"signingPubkey\":\"\","
                + "\"wrappedSymEnckey\":\"" + b64(wrapped) + "\",\"iv\":\"" + b64(iv) + "\","
                + "\"body-md\":\"" + b64(MessageDigest.getInstance("SHA-256").digest(plain)) + "\","
                + "\"antiTamper-md\":\"SHA-256\",\"antiTamperMode\":\"signature\","
                + "\"asym\":\"RSAES-OAEP+sha256+mgf1SHA1\",\"sym\":\"AES-256-GCM\",\"encode\":\"base64\","
                + "\"wrappedSymIntegKey\":\"\"}}";
        byte[] headerBytes = header.getBytes(StandardCharsets.UTF_8);
        return "{\"encryptedBody\":\"" + b64(encrypted) + "\",\"header\":{\"data\":\"" + b64(headerBytes)
                + "\",\"digest\":\"" + b64(MessageDigest.getInstance("SHA-256").digest(headerBytes)) + "\",\"gzip\":false},"
                + "\"integrity\":{\"signature\":\"" + b64(pss.sign()) + "\",\"messageAuthenticationCode\":\"\","
                + "\"type\":\"RSASSA-PSS\"}}";
    }

    /** The private half of the config's serverKeys (a key made for this stand-in). */
    private static PrivateKey serverKey() throws java.security.GeneralSecurityException, IOException {
        try (InputStream in = RiskServerStandIn.class.getResourceAsStream("server-key.pem")) {
            String pem = new String(readAll(in), StandardCharsets.US_ASCII)
                    .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(b64(pem)));
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] b64(String text) {
        return Base64.getDecoder().decode(text);
    }

    /** The bytes of the form part named "payload", or null when there is none. */
    static byte[] payloadPart(String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/form-data")) return null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"payload\"")) {
                int from = headersEnd + 4;
                byte[] part = new byte[next - 2 - from];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
