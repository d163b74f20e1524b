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
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the device-risk SDK's server (registration, log and burst endpoints), which can't
 * be had here. It listens on a loopback port and takes what the SDK's HttpServerClient sends: a
 * multipart/form-data POST with one binary part named "payload" and the X-Accertify-Account-ID /
 * X-Accertify-App-ID headers. Each upload is kept (see {@link #uploads()}) and answered with a new
 * transaction id as JSON, {"transactionId":"..."}. A request without a payload part gets 400.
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
            if (payload == null) {
                answer(exchange, 400, "{\"error\":\"multipart part 'payload' expected\"}");
                return;
            }
            String transactionId = UUID.randomUUID().toString();
            uploads.add(new Upload(exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("X-Accertify-Account-ID"),
                    exchange.getRequestHeaders().getFirst("X-Accertify-App-ID"), payload, transactionId));
            answer(exchange, 200, "{\"transactionId\":\"" + transactionId + "\"}");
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
