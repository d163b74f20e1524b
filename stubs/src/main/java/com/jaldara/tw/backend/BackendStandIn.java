package com.jaldara.tw.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had here: the hosts of
 * com.jaldara.tw.net.ApiService (app, www and goldreward hosts) and the directions API, served by
 * a plain JDK HTTP server on a loopback port. Requests are matched by path alone, so any host the
 * app is pointed at reaches the same handlers. State lives in memory, seeded from
 * backend-seed.json; every answer is computed from it. The reload gateway never pays by itself:
 * only a test calling {@link #payPendingGateway()} completes a pending reload.
 */
public class BackendStandIn {
    static final ZoneId ZONE = ZoneId.of("Asia/Taipei");
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter SLASH_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    interface Op {
        JsonObject run(JsonObject body, JsonObject member);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, Op> memberOps = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>(); // access token -> {mid, state}
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> gateway = new LinkedHashMap<>();
    private int sequence = 1000;

    public BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-seed.json")) {
            // Pictures and pages of the seed live on this server too ({base}img/..., {base}page/...).
            db = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl())).getAsJsonObject();
        }
        resolveSeedDates();
        server.createContext("/", this::handle);
        registerOps();
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        standIn.start();
        System.out.println("Backend stand-in at " + standIn.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root the app's hosts are rewritten to, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- test-only controls: Java calls, never reachable by a request ----

    /** The payment gateway completes every pending reload and auto-reload binding; returns how many. */
    public synchronized int payPendingGateway() {
        int paid = 0;
        for (JsonObject tx : gateway.values()) {
            if (!"pending".equals(s(tx, "state"))) continue;
            tx.addProperty("state", "paid");
            tx.addProperty("FinishTime", now().format(COMPACT));
            JsonObject card = card(s(tx, "CardNo"));
            if ("bind".equals(s(tx, "kind"))) {
                card.addProperty("IsAutoReload", "Y");
                card.addProperty("ReloadUnit", s(tx, "Amount"));
            } else {
                card.addProperty("Balance", card.get("Balance").getAsDouble() + tx.get("Amount").getAsDouble());
                addTxn(s(card, "CardNo"), "Reload", tx.get("Amount").getAsDouble(), "", 0);
            }
            paid++;
        }
        return paid;
    }

    /** Every access token issued so far now answers CodeId 1002 (expired); refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (String[] session : sessions.values()) if ("valid".equals(session[1])) session[1] = "expired";
    }

    /** Every session is ended by the backend: its tokens answer CodeId 1003. */
    public synchronized void revokeSessions() {
        for (String[] session : sessions.values()) session[1] = "revoked";
        refreshTokens.clear();
    }

    /**
     * A record (JSON) joins one of the backend's lists: a content list such as "popupBanners" (its window in
     * StartDate/EndDate and, as the app reads it, beginTimeF/endTimeF) or a top-level one such as "orders".
     */
    public synchronized void addRecord(String list, String json) {
        JsonObject content = db.getAsJsonObject("content");
        (content.has(list) ? content : db).getAsJsonArray(list).add(JsonParser.parseString(json));
    }

    /** The stores have handed every order over: they read as picked up (status "3"). */
    public synchronized void handOverOrders() {
        for (JsonElement e : db.getAsJsonArray("orders")) e.getAsJsonObject().addProperty("pickedUp", now().format(COMPACT));
    }

    /** The store now offers this app version: getVersion tells older apps about it. */
    public synchronized void setLatestVersion(String version) {
        db.addProperty("latestVersion", version);
    }

    /** The code that otg_forgetPasswordByEmail sent to this e-mail address (the SMS a test can't read). */
    public synchronized String smsCodeFor(String email) {
        return smsCodes.get(email);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean picture = path.startsWith("/img/") || path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)");
        if (picture || path.startsWith("/page/")) {
            // Any picture path gets PNG bytes and the image/png type, even for a .jpg or .gif
            // name. The real content hosts serve the actual file.
            send(exchange, 200, picture ? "image/png" : "text/html; charset=utf-8", placeholder(path, picture));
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonElement answer;
        int status = 200;
        try {
            JsonObject body = readBody(exchange.getRequestBody());
            int api = path.indexOf("/4.7.7/api/");
            if (api >= 0) {
                if (path.endsWith("/getVersion")) body.addProperty("app_version", query.get("app_version"));
                answer = callOp(path.substring(api + "/4.7.7/api/".length()), body, token(exchange, body));
            } else if (path.endsWith("/app/query2.serx")) {
                answer = content(query.get("target"), query.get("id"));
            } else if (path.endsWith("/app/storeSearch.serx")) {
                answer = "9014".equals(query.get("event")) ? storeFilters() : storeSearch();
            } else if (path.endsWith("/stores/storeEvent.serx")) {
                answer = storeEvents();
            } else if (path.endsWith("/api/queryimages")) {
                answer = goldRewardImages();
            } else if (path.endsWith("/api/directions/json")) {
                answer = directions(query);
            } else if (path.endsWith("/gateway/pay")) {
                // Unlike a real payment gateway, this page asks for no card details. It reports
                // the reload's state as JSON, and it redirects to returnUrl only after a test has
                // called payPendingGateway().
                JsonObject tx = gateway.get(query.get("id"));
                if (tx != null && "paid".equals(s(tx, "state")) && !empty(s(tx, "returnUrl"))) {
                    String back = s(tx, "returnUrl");
                    exchange.getResponseHeaders().set("Location", back + (back.contains("?") ? "&" : "?") + "transactionId=" + s(tx, "ReloadId"));
                    status = 302;
                }
                answer = tx == null ? null : o("ReloadId", s(tx, "ReloadId"), "state", s(tx, "state"));
            } else {
                answer = null;
            }
            if (answer == null) {
                status = 404;
                answer = fail("404", "No such path: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = fail("400", "Bad request: " + e.getMessage());
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A picture (any image path, the app's own picture URLs too once rewritten here): one solid square coloured by its path; a seed page: its name. */
    private static byte[] placeholder(String path, boolean picture) throws IOException {
        if (!picture) return ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        String text = buffer.toString(StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The access token: header "Authorization: Bearer <t>", header "AccessToken", or body key "AccessToken". */
    private static String token(HttpExchange exchange, JsonObject body) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
        if (empty(auth)) auth = exchange.getRequestHeaders().getFirst("AccessToken");
        if (empty(auth)) auth = s(body, "AccessToken");
        return empty(auth) ? null : auth.trim();
    }

    private JsonObject callOp(String name, JsonObject body, String token) {
        boolean tokenFree = name.equals("getRefreshTokenAccessToken") || name.equals("otg_loginByEmail")
                || name.equals("otg_eCardRegister") || name.equals("otg_smsValidateCheck") || name.equals("getVersion");
        JsonObject member = null;
        if (token != null && !tokenFree) {
            String[] session = sessions.get(token);
            if (session == null) return fail("1001", "Please sign in again");
            if (session[1].equals("expired")) return fail("1002", "Access token expired");
            if (session[1].equals("revoked")) return fail("1003", "Session ended");
            member = member(session[0]);
        }
        Op op = ops.get(name);
        if (op == null) {
            op = memberOps.get(name);
            if (op == null) return null;
            if (member == null) {
                // The home page asks for the member's level as a guest too: a plain failure, no sign-in prompt.
                return name.equals("crm_querymember") ? fail("99", "Not signed in") : fail("1001", "Please sign in");
            }
        }
        return op.run(body, member);
    }

    // ---- the app host's operations ----

    private void registerOps() {
        ops.put("getVersion", (b, m) -> {
            boolean update = compareVersions(s(b, "app_version"), s(db, "minVersion")) < 0;
            boolean newer = compareVersions(s(b, "app_version"), s(db, "latestVersion")) < 0;
            return ok("result", o("is_update", update ? "1" : "0", "url", s(db, "storeUrl"),
                    "notification", newer ? "Version " + s(db, "latestVersion") + " is available" : ""));
        });
        ops.put("otg_loginByEmail", (b, m) -> {
            JsonObject member = memberByEmail(s(b, "Email", "email", "account"));
            if (member == null || !s(member, "Passwd").equals(s(b, "Passwd", "Password", "password")))
                return fail("88", "E-mail or password is wrong");
            return signIn(member);
        });
        ops.put("getRefreshTokenAccessToken", (b, m) -> {
            String mid = refreshTokens.remove(s(b, "RefreshToken"));
            if (mid == null) return fail("1001", "Please sign in again");
            JsonObject signed = signIn(member(mid));
            return ok("AccessToken", s(signed, "AccessToken"), "RefreshToken", s(signed, "RefreshToken"));
        });
        ops.put("otg_forgetPasswordByEmail", (b, m) -> {
            String email = URLDecoder.decode(s(b, "v", "Email"), StandardCharsets.UTF_8);
            if (memberByEmail(email) == null) return fail("91", "No member with this e-mail");
            smsCodes.put(email, String.format("%06d", Math.abs((email + sequence++).hashCode()) % 1000000));
            return ok();
        });
        ops.put("otg_smsValidateCheck", (b, m) -> {
            String email = s(b, "Email");
            if (empty(s(b, "SmsCode")) || !s(b, "SmsCode").equals(smsCodes.get(email))) return fail("92", "Wrong verification code");
            smsCodes.remove(email);
            return signIn(memberByEmail(email));
        });
        ops.put("otg_eCardRegister", (b, m) -> {
            String email = s(b, "Email");
            if (empty(email) || empty(s(b, "Passwd"))) return fail("93", "E-mail and password are required");
            if (memberByEmail(email) != null) return fail("94", "This e-mail is already registered");
            JsonObject member = b.deepCopy();
            member.remove("CallTime");
            member.remove("Mask");
            String mid = "M" + (++sequence);
            member.addProperty("Mid", mid);
            member.addProperty("LoyaltyId", "L" + sequence);
            member.addProperty("Stars", 0);
            member.addProperty("MembershipLevel", "Green");
            member.addProperty("EnrollmentDate", now().format(ISO));
            db.getAsJsonArray("members").add(member);
            JsonObject card = o("CardNo", "61029" + String.format("%011d", sequence), "ValidationCode", digits(mid, 8), "Owner", mid,
                    "CardNickname", "e-Card", "Balance", 0, "Bonus", 0, "Status", "3", "DefaultCard", "Y", "CardType", "1001",
                    "Pattern", "green", "IsAutoReload", "N", "ReloadUnit", "0", "sort", "1",
                    "CardExpireDate", now().plusYears(3).format(DAY));
            db.getAsJsonArray("cards").add(card);
            return ok("MemberId", mid);
        });
        ops.put("otg_queryAddr", (b, m) -> ok("AddrVO", db.get("zones")));
        ops.put("regPushToken", (b, m) -> {
            if (m != null) m.addProperty("PushToken", s(b, "PushToken"));
            return ok("PushToken", s(b, "PushToken"));
        });
        ops.put("mobileBarCode", (b, m) -> ok("isExist", s(b, "barCode").matches("/[0-9A-Z.+\\-]{7}") ? "Y" : "N"));
        ops.put("donateCode", (b, m) -> ok("isExit", contains(config().getAsJsonArray("donationCodes"), s(b, "pCode")) ? "Y" : "N"));
        ops.put("mop_getMOPIntro", this::orderIntro);
        ops.put("mop_getStoreLocations", (b, m) -> {
            JsonArray list = new JsonArray();
            for (JsonElement st : db.getAsJsonArray("stores")) list.add(storeInfo(st.getAsJsonObject()));
            return ok("result", list);
        });
        ops.put("mop_getMenu", (b, m) -> menu(s(b, "storeId")));
        ops.put("mop_getMenuDetailDrink", (b, m) -> itemDetail(b, "drink"));
        ops.put("mop_getMenuDetailFood", (b, m) -> itemDetail(b, "food"));
        ops.put("mop_getMenuStatus", this::menuStatus);
        ops.put("mop_getCalculate", (b, m) -> {
            JsonObject calc = calculate(b, m);
            return calc.has("CodeId") ? calc : ok("result", calc);
        });
        ops.put("mop_checkDiscount", (b, m) -> {
            JsonObject calc = calculate(b, m);
            if (calc.has("CodeId")) return calc;
            JsonObject promo = promotion(s(b, "discountInfo"));
            boolean applied = calc.get("promoAmount").getAsDouble() > 0;
            String remark = applied ? s(promo, "Name") : promo == null ? "Unknown or expired code"
                    : "Needs a subtotal of NT$" + (int) promo.get("MinSpend").getAsDouble();
            return ok("result", o("isDiscount", applied, "remark", remark));
        });
        ops.put("crm_querypromotion", (b, m) -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : db.getAsJsonArray("promotions")) if (active(p.getAsJsonObject())) list.add(p);
            return ok("QueryList", list);
        });
        ops.put("otg_getPromotion", (b, m) -> {
            JsonArray list = new JsonArray();
            for (String code : s(b, "PromotionCodeList").split(",")) {
                for (JsonElement p : db.getAsJsonArray("promotions"))
                    if (s(p.getAsJsonObject(), "PromotionCode").equals(code.trim())) list.add(p);
            }
            return ok("PromotionVO", list);
        });

        memberOps.put("otg_logout", (b, m) -> {
            sessions.values().removeIf(session -> session[0].equals(s(m, "Mid")));
            refreshTokens.values().removeIf(mid -> mid.equals(s(m, "Mid")));
            return ok();
        });
        memberOps.put("cslPushToken", (b, m) -> {
            m.remove("PushToken");
            return ok();
        });
        memberOps.put("otg_updatePassWord", (b, m) -> {
            if (!s(m, "Passwd").equals(s(b, "Passwd"))) return fail("98", "The current password is wrong");
            String next = s(b, "ConfirmPasswd");
            if (next.isEmpty() || (b.has("ReConfirmPasswd") && !next.equals(s(b, "ReConfirmPasswd"))))
                return fail("97", "The new passwords don't match");
            m.addProperty("Passwd", next);
            return ok();
        });
        memberOps.put("otg_queryMember", (b, m) -> {
            JsonObject vo = m.deepCopy();
            vo.remove("Passwd");
            JsonObject def = defaultCard(s(m, "Mid"));
            return ok("Mid", s(m, "Mid"), "MemberVO", vo,
                    "DefaultCardVO", def == null ? null : o("CardNo", s(def, "CardNo"), "IsAutoReload", s(def, "IsAutoReload")));
        });
        memberOps.put("crm_querymember", (b, m) -> {
            int stars = m.get("Stars").getAsInt();
            int gold = config().get("goldStars").getAsInt();
            // the next anniversary of the enrolment, when the year's stars are renewed
            LocalDateTime enrolled = LocalDateTime.parse(s(m, "EnrollmentDate"), ISO);
            LocalDateTime anniversary = enrolled.plusYears(ChronoUnit.YEARS.between(enrolled, now()) + 1);
            return ok("LoyaltyMemberID", s(m, "LoyaltyId"), "MemberStatus", "3", "LoyaltyEnrolled", true,
                    "MembershipLevel", stars >= gold ? "Gold" : s(m, "MembershipLevel"), "MemberClass", stars >= gold ? "Gold" : "Green",
                    "RewardStars", String.valueOf(stars), "BalanceStars", String.valueOf(stars),
                    "StarsToNextLevel", String.valueOf(Math.max(0, gold - stars)), "NextRewardLevel", "Gold",
                    "NextLevelMinimumStars", String.valueOf(gold), "StarsToGold35", String.valueOf(Math.max(0, gold - stars)),
                    "CurrentStarsForGold35", String.valueOf(stars), "TotalSpending", String.valueOf((int) spending(s(m, "Mid"))),
                    "EnrollmentDate", s(m, "EnrollmentDate"), "AnniversaryDate", anniversary.format(ISO), "NameOnGoldCard", s(m, "Name"),
                    "FavouriteBeverage", s(m, "FavoriteBeverage"), "FavouriteFood", s(m, "FavoriteFood"), "FavouriteStore", s(m, "FavoriteStore"));
        });
        memberOps.put("otg_updateMember", (b, m) -> {
            // The profile's values; the password changes through its own call (otg_updatePassWord).
            for (String key : b.keySet()) if (!key.equals("CallTime") && !key.equals("Mask") && !key.equals("Mid") && !key.equals("Passwd")) m.add(key, b.get(key));
            return ok();
        });
        memberOps.put("otg_updateCommonCarrier", (b, m) -> {
            m.addProperty("CommonCarrier", s(b, "CommonCarrier"));
            return ok();
        });
        memberOps.put("otg_updateMemberGid", (b, m) -> {
            m.addProperty("Gid", s(b, "Gid"));
            return ok();
        });
        memberOps.put("op_certification", (b, m) -> ok("GID", s(m, "Gid")));
        memberOps.put("op_getAUTH", (b, m) -> ok("AUTHUrl", baseUrl() + "page/openpoint/auth?mid=" + s(m, "Mid")));
        memberOps.put("otg_getLINEOAAccessToken", (b, m) -> {
            m.addProperty("LineUid", "U" + digits(s(m, "Mid"), 10));
            return ok("Token", UUID.randomUUID().toString(), "Expires", now().plusHours(1).format(ISO));
        });
        memberOps.put("otg_unbindLINEOA", (b, m) -> {
            m.addProperty("LineUid", "");
            return ok();
        });
        memberOps.put("getGreetings", (b, m) -> {
            int hour = now().getHour();
            String part = hour < 11 ? "Good morning" : hour < 18 ? "Good afternoon" : "Good evening";
            return ok("greetingsDescription", part, "greetingsEmojiType", hour < 11 ? 1 : hour < 18 ? 2 : 3);
        });

        memberOps.put("otg_queryCardList", (b, m) -> ok("MemberId", s(m, "Mid"), "CardList", cardsOf(m, false)));
        memberOps.put("getqueryCard", (b, m) -> ok("MemberId", s(m, "Mid"), "CardList", cardsOf(m, true),
                "PaymentTypeName", paymentTypes(true), "PaymentTypeList", paymentTypes(false)));
        memberOps.put("otg_queryCardDetail", (b, m) -> {
            JsonObject card = ownCard(m, s(b, "CardNo"));
            if (card == null) return fail("81", "Card not found");
            return ok("CardVO", cardOut(card, true), "PaymentTypeName", paymentTypes(true), "PaymentTypeList", paymentTypes(false));
        });
        memberOps.put("otg_updateCardDefault", (b, m) -> {
            JsonObject card = ownCard(m, s(b, "CardNo"));
            if (card == null) return fail("81", "Card not found");
            for (JsonElement c : db.getAsJsonArray("cards"))
                if (s(c.getAsJsonObject(), "Owner").equals(s(m, "Mid"))) c.getAsJsonObject().addProperty("DefaultCard", "N");
            card.addProperty("DefaultCard", "Y");
            return ok("CardNo", s(card, "CardNo"));
        });
        memberOps.put("otg_updateCardNickname", (b, m) -> {
            JsonObject card = ownCard(m, s(b, "CardNo"));
            if (card == null) return fail("81", "Card not found");
            card.addProperty("CardNickname", s(b, "CardNickname"));
            return ok();
        });
        memberOps.put("otg_lost", (b, m) -> {
            String list = s(b, "CardNo", "LostCardList");
            for (String no : list.split(",")) {
                JsonObject card = ownCard(m, no.trim());
                if (card == null) return fail("81", "Card not found");
                card.addProperty("Status", "9");
            }
            return ok();
        });
        memberOps.put("otg_registerCard", this::registerCard);
        memberOps.put("otg_validateGoldCard", (b, m) -> {
            JsonObject card = card(s(b, "CardNo"));
            if (card == null || !s(card, "ValidationCode").equals(s(b, "ValidateCode", "ValidationCode")))
                return fail("82", "Card number or validation code is wrong");
            if (s(card, "Status").equals("2")) card.addProperty("Status", "3"); // opens a card not yet opened
            return ok("CardNo", s(card, "CardNo"));
        });
        memberOps.put("otg_trans", this::transfer);
        memberOps.put("getAppQRCode", (b, m) -> {
            JsonObject card = ownCard(m, s(b, "CardNo"));
            if (card == null || !"3".equals(s(card, "Status"))) return fail("81", "Card can't pay");
            LocalDateTime at = now().truncatedTo(ChronoUnit.MINUTES);
            String code = digits(s(card, "CardNo") + s(card, "ValidationCode") + at.format(COMPACT), 8);
            return ok("QrcodeString", s(card, "CardNo") + at.format(COMPACT).substring(0, 12) + code,
                    "ExpiryDate", at.plusMinutes(1).format(COMPACT), "CardNo", s(card, "CardNo"), "ValidateCode", code);
        });
        memberOps.put("otg_queryTxn", (b, m) -> {
            JsonObject card = ownCard(m, s(b, "CardNo"));
            if (card == null) return fail("81", "Card not found");
            return ok("MemberId", s(m, "Mid"), "CardNo", s(card, "CardNo"), "TxnList", txnsOf(s(card, "CardNo"), null, null));
        });
        memberOps.put("svc_multiplequeryTxn", (b, m) -> {
            LocalDate from = day(s(b, "StartDate")), to = day(s(b, "EndDate"));
            JsonArray list = new JsonArray();
            for (JsonElement c : b.has("CardList") ? b.getAsJsonArray("CardList") : new JsonArray()) {
                String no = c.isJsonObject() ? s(c.getAsJsonObject(), "CardNo") : c.getAsString();
                if (ownCard(m, no) == null) continue;
                for (JsonElement t : txnsOf(no, from, to)) list.add(o("TxnVO", t));
            }
            return ok("TxnList", list);
        });
        memberOps.put("crm_querytransactionhistory", (b, m) -> {
            LocalDate from = day(s(b, "FromDate")), to = day(s(b, "ToDate"));
            String type = s(b, "TransactionType");
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("txns")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject card = card(s(t, "CardNo"));
                if (card == null || !s(card, "Owner").equals(s(m, "Mid")) || !inRange(t, from, to)) continue;
                if (!empty(type) && !type.equals("ALL") && !type.equalsIgnoreCase(s(t, "TxnName"))) continue;
                double amount = t.get("Amount").getAsDouble();
                boolean purchase = s(t, "TxnName").equals("Purchase");
                int stars = t.get("Stars").getAsInt();
                // Type as the app's TransactionHistoryType ordinal (1 = PURCHASE); a reload or transfer has no kind there
                // and goes as a code past it, which the app titles by TransactionTypeinChinese. BucketType 1 = stars that
                // count for both rewards and anniversary; Store as "id-name".
                list.add(o("Type", purchase ? "1" : "99", "BucketType", stars > 0 ? "1" : "0", "CardNumber", s(t, "CardNo"),
                        "LoyaltyMemberId", s(m, "LoyaltyId"), "TransactionDate", LocalDateTime.parse(s(t, "TxnDateTime"), COMPACT).format(ISO),
                        "OrderTotalAmount", purchase ? money(-amount) : "0", "ReloadAmount", s(t, "TxnName").equals("Reload") ? money(amount) : "0",
                        "StarsEarned", String.valueOf(stars), "StarsRedeemed", "0", "StarsAdjusted", "0",
                        "RewardStarDisplay", String.valueOf(stars > 0), "AnniversaryStarDisplay", String.valueOf(stars > 0),
                        "Store", empty(s(t, "StoreId")) ? "" : s(t, "StoreId") + "-" + s(t, "StoreName"),
                        "TransactionTypeinChinese", purchase ? "消費" : s(t, "TxnName").equals("Reload") ? "儲值" : "轉贈"));
            }
            return ok("QueryList", list);
        });
        memberOps.put("crm_queryreward", (b, m) -> {
            LocalDate from = day(s(b, "FromDate")), to = day(s(b, "ToDate"));
            JsonArray list = new JsonArray();
            for (JsonObject r : rewardsOf(m)) {
                LocalDate expires = LocalDateTime.parse(s(r, "ExpiresOn"), ISO).toLocalDate();
                if ((from == null || !expires.isBefore(from)) && (to == null || !expires.isAfter(to))) list.add(r);
            }
            return ok("QueryList", list);
        });
        memberOps.put("mop_getRewards", (b, m) -> {
            JsonArray cart = cart(b);
            JsonArray list = new JsonArray();
            boolean any = false;
            for (JsonObject r : rewardsOf(m)) {
                if (!usable(r)) continue;
                boolean fits = rewardFits(r, cart);
                any |= fits;
                list.add(o("customerBenefitID", s(r, "customerBenefitID"), "promotionCode", s(r, "PromotionCode"), "title", s(r, "Name"),
                        "expiryDate", s(r, "ExpiresOn"), "isAvailable", fits, "thumbnail", ""));
            }
            return ok("result", o("isAvailable", any, "displaySelection", any, "rewardStars", m.get("Stars").getAsInt(), "rewards", list));
        });
        memberOps.put("mop_confirmPayment", this::confirmPayment);
        memberOps.put("mop_orderHistory", (b, m) -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : ordersOf(m)) list.add(orderOut(order));
            return ok("result", o("histories", list));
        });
        memberOps.put("mop_orderHistoryDetail", (b, m) -> {
            JsonObject order = order(m, s(b, "orderNo"));
            if (order == null) return fail("71", "Order not found");
            JsonObject out = orderOut(order);
            out.add("paymnetList", out.get("paymentList"));
            return ok("result", out);
        });
        memberOps.put("mop_getPickupTime", (b, m) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.has("orderList") ? b.getAsJsonArray("orderList") : new JsonArray()) {
                JsonObject order = order(m, s(e.getAsJsonObject(), "orderNo"));
                if (order == null) continue;
                list.add(o("orderNo", s(order, "orderNo"), "storeId", s(order, "storeId"), "status", Integer.parseInt(status(order)),
                        "pickupDateTime", s(order, "pickupDateTime"), "pickupTime", s(order, "pickupDateTime").substring(8, 12),
                        "curbside", order.get("curbside"), "outdoor", order.get("outdoor")));
            }
            return ok("result", o("orderList", list));
        });
        memberOps.put("mop_arrivedNotify", (b, m) -> {
            JsonObject order = order(m, s(b, "orderNo"));
            if (order == null) return fail("71", "Order not found");
            String state = status(order);
            if (!state.equals("0") && !state.equals("1") && !state.equals("11")) return fail("72", "This order is closed");
            order.addProperty("arrivedAt", now().format(COMPACT));
            if (b.has("curbside")) order.add("curbside", b.get("curbside"));
            if (b.has("outdoor")) order.add("outdoor", b.get("outdoor"));
            if (b.has("pickupType")) order.addProperty("pickupType", b.get("pickupType").getAsInt());
            return ok("result", o("orderNo", s(order, "orderNo"), "storeId", s(order, "storeId"), "status", Integer.parseInt(status(order)),
                    "pickupType", s(order, "pickupType"), "pointName", s(order, "pointName"), "pickupDateTime", s(order, "pickupDateTime"),
                    "phone", s(order, "mobilePhone"), "orderType", order.get("orderType"), "curbside", order.get("curbside"), "outdoor", order.get("outdoor")));
        });
        memberOps.put("mop_getReceiptInfo", (b, m) -> {
            Map<String, JsonArray> byMonth = new LinkedHashMap<>();
            for (JsonObject order : ordersOf(m)) {
                String month = s(order, "orderDate").substring(0, 4) + "/" + s(order, "orderDate").substring(4, 6);
                byMonth.computeIfAbsent(month, k -> new JsonArray()).add(o("orderNo", s(order, "orderNo"), "receiptNo", s(order, "receiptNo"),
                        "receiptDate", LocalDateTime.parse(s(order, "orderDate"), COMPACT).format(SLASH), "amount", order.get("amount"),
                        "taxId", s(order, "taxId"), "type", empty(s(order, "taxId")) ? "member" : "company", "status", "1", "returnCode", "0"));
            }
            JsonArray info = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byMonth.entrySet())
                info.add(o("dateRange", e.getKey(), "sourceRange", "mobile order", "receiptList", e.getValue()));
            return ok("result", o("receiptInfo", info));
        });
        memberOps.put("mop_borrowQuery", (b, m) -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : ordersOf(m)) {
                JsonArray cups = new JsonArray();
                // a cup for each drink of the line, none returned yet
                for (JsonElement item : order.getAsJsonArray("itemList"))
                    for (JsonElement cup : item.getAsJsonObject().getAsJsonArray("reusableCupList"))
                        for (int q = 0; q < item.getAsJsonObject().get("quantity").getAsInt(); q++)
                            cups.add(o("reusableCupType", s(cup.getAsJsonObject(), "reusableCupType"), "reusableCupName", s(cup.getAsJsonObject(), "reusableCupName"), "isReturn", false));
                // the app reads a receipt number as the return's (a returned borrow); amount is the number of cups
                if (cups.size() > 0) list.add(o("orderNo", s(order, "orderNo"), "orderDate", s(order, "orderDate").substring(0, 8),
                        "amount", cups.size(), "overdueDate", LocalDateTime.parse(s(order, "orderDate"), COMPACT).plusDays(7).format(DateTimeFormatter.BASIC_ISO_DATE),
                        "reusableCupList", cups));
            }
            return ok("result", o("borrowList", list));
        });
        memberOps.put("otg_reloadNew", (b, m) -> gatewayStart(b, m, "reload", s(b, "CardNo"), s(b, "Balance")));
        memberOps.put("otg_multipleReload", (b, m) -> gatewayStart(b, m, "reload", s(b, "CardNo"), s(b, "Balance")));
        memberOps.put("otg_reloadBindCard", (b, m) -> gatewayStart(b, m, "bind", s(b, "CardNo"), s(b, "ReloadUnit")));
        memberOps.put("getmultipleConfirm", (b, m) -> {
            JsonObject tx = gateway.get(s(b, "ConfirmId"));
            if (tx == null || !s(tx, "Owner").equals(s(m, "Mid"))) return fail("61", "No such payment");
            if (!"paid".equals(s(tx, "state"))) return fail("62", "The payment has not been completed");
            JsonObject card = card(s(tx, "CardNo"));
            JsonObject paid = ok("ReloadId", s(tx, "ReloadId"), "CardNo", s(card, "CardNo"), "ThisBalance", s(tx, "Amount"),
                    "Balance", money(card.get("Balance").getAsDouble()), "Bonus", money(card.get("Bonus").getAsDouble()),
                    "FinishTime", s(tx, "FinishTime"), "AuthCode", digits(s(tx, "ReloadId"), 6));
            // The app takes a confirmed payment's code as "200" (MultipleConfirmResult.isSuccess).
            paid.addProperty("CodeId", "200");
            return paid;
        });
        memberOps.put("otg_reloadRemoveCard", (b, m) -> {
            JsonObject card = ownCard(m, s(b, "CardNo"));
            if (card == null) return fail("81", "Card not found");
            card.addProperty("IsAutoReload", "N");
            card.addProperty("ReloadUnit", "0");
            return ok("CardNo", s(card, "CardNo"));
        });
    }

    // ---- accounts and cards ----

    private JsonObject signIn(JsonObject member) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        sessions.put(access, new String[]{s(member, "Mid"), "valid"});
        refreshTokens.put(refresh, s(member, "Mid"));
        return ok("AccessToken", access, "RefreshToken", refresh, "MemberId", s(member, "Mid"), "APPUserId", s(member, "Mid"),
                "LoyaltyId", s(member, "LoyaltyId"), "LoginId", s(member, "Email"), "P1", "", "P2", "");
    }

    private JsonObject member(String mid) {
        for (JsonElement e : db.getAsJsonArray("members")) if (s(e.getAsJsonObject(), "Mid").equals(mid)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject memberByEmail(String email) {
        for (JsonElement e : db.getAsJsonArray("members"))
            if (s(e.getAsJsonObject(), "Email").equalsIgnoreCase(email)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject card(String cardNo) {
        for (JsonElement e : db.getAsJsonArray("cards")) if (s(e.getAsJsonObject(), "CardNo").equals(cardNo)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject ownCard(JsonObject member, String cardNo) {
        JsonObject card = card(cardNo);
        return card != null && s(card, "Owner").equals(s(member, "Mid")) ? card : null;
    }

    private JsonObject defaultCard(String mid) {
        for (JsonElement e : db.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "Owner").equals(mid) && s(c, "DefaultCard").equals("Y")) return c;
        }
        return null;
    }

    private JsonArray cardsOf(JsonObject member, boolean withBalance) {
        JsonArray list = new JsonArray();
        JsonObject def = defaultCard(s(member, "Mid"));
        if (def != null) list.add(cardOut(def, withBalance));
        for (JsonElement e : db.getAsJsonArray("cards"))
            if (e != def && s(e.getAsJsonObject(), "Owner").equals(s(member, "Mid"))) list.add(cardOut(e.getAsJsonObject(), withBalance));
        return list;
    }

    private JsonObject cardOut(JsonObject card, boolean withBalance) {
        String status = s(card, "Status");
        JsonObject out = o("CardNo", s(card, "CardNo"), "CardNickname", s(card, "CardNickname"), "Status", status,
                "StatusDescription", status.equals("3") ? "Active" : status.equals("9") ? "Reported lost" : "Not activated",
                "DefaultCard", s(card, "DefaultCard"), "CardType", s(card, "CardType"), "Pattern", s(db.getAsJsonObject("cardPatterns"), s(card, "Pattern")), "sort", s(card, "sort"),
                "serverTime", now().format(COMPACT));
        if (withBalance) {
            out.addProperty("Balance", money(card.get("Balance").getAsDouble()));
            out.addProperty("Bonus", money(card.get("Bonus").getAsDouble()));
            out.addProperty("ValidationCode", s(card, "ValidationCode"));
            out.addProperty("IsAutoReload", s(card, "IsAutoReload"));
            out.addProperty("ReloadUnit", s(card, "ReloadUnit"));
            out.addProperty("BindHost", s(card, "IsAutoReload").equals("Y") ? "credit card" : "");
            out.addProperty("CardExpireDate", s(card, "CardExpireDate"));
        }
        return out;
    }

    private JsonArray paymentTypes(boolean names) {
        JsonArray list = new JsonArray();
        list.add(names ? "Credit card" : "CREDIT");
        list.add(names ? "LINE Pay" : "LINEPAY");
        return list;
    }

    /** ModifiedType "01" adds a card the member knows the validation code of; "02" removes one of the member's cards. */
    private JsonObject registerCard(JsonObject b, JsonObject m) {
        JsonObject card = card(s(b, "CardNo"));
        if (s(b, "ModifiedType").equals("02")) {
            if (card == null || !s(card, "Owner").equals(s(m, "Mid"))) return fail("81", "Card not found");
            card.addProperty("Owner", "");
            boolean wasDefault = s(card, "DefaultCard").equals("Y");
            card.addProperty("DefaultCard", "N");
            if (wasDefault) for (JsonElement e : db.getAsJsonArray("cards")) {
                if (s(e.getAsJsonObject(), "Owner").equals(s(m, "Mid"))) {
                    e.getAsJsonObject().addProperty("DefaultCard", "Y");
                    break;
                }
            }
            return ok("CardNo", s(card, "CardNo"), "ModifiedType", "02");
        }
        if (card == null || !s(card, "ValidationCode").equals(s(b, "ValidateCode"))) return fail("82", "Card number or validation code is wrong");
        if (!empty(s(card, "Owner"))) return fail("84", "This card is already registered");
        boolean makeDefault = s(b, "DefaultCard").equals("Y") || defaultCard(s(m, "Mid")) == null;
        if (makeDefault) {
            JsonObject old = defaultCard(s(m, "Mid"));
            if (old != null) old.addProperty("DefaultCard", "N");
        }
        card.addProperty("Owner", s(m, "Mid"));
        card.addProperty("DefaultCard", makeDefault ? "Y" : "N");
        if (!empty(s(b, "CardNickname"))) card.addProperty("CardNickname", s(b, "CardNickname"));
        return ok("CardNo", s(card, "CardNo"), "ModifiedType", "01");
    }

    /** Moves Amount and Bonus from one of the member's cards (a lost one too) to a card of the member or one whose validation code is given. */
    private JsonObject transfer(JsonObject b, JsonObject m) {
        JsonObject from = ownCard(m, s(b, "FromCardNo")), to = card(s(b, "ToCardNo"));
        if (from == null) return fail("81", "Card not found");
        if (to == null || to == from) return fail("82", "The receiving card is wrong");
        if (!s(to, "Owner").equals(s(m, "Mid")) && !s(to, "ValidationCode").equals(s(b, "ToValidateCode")))
            return fail("82", "The receiving card's validation code is wrong");
        if (s(to, "Status").equals("9")) return fail("85", "The receiving card is reported lost");
        double balance = from.get("Balance").getAsDouble(), bonus = from.get("Bonus").getAsDouble();
        double amount = num(b, "Amount"), moveBonus = num(b, "Bonus");
        if (amount < 0 || moveBonus < 0 || amount > balance || moveBonus > bonus) return fail("86", "The balance is too low");
        from.addProperty("Balance", balance - amount);
        from.addProperty("Bonus", bonus - moveBonus);
        to.addProperty("Balance", to.get("Balance").getAsDouble() + amount);
        to.addProperty("Bonus", to.get("Bonus").getAsDouble() + moveBonus);
        addTxn(s(from, "CardNo"), "Transfer out", -amount, "", 0);
        addTxn(s(to, "CardNo"), "Transfer in", amount, "", 0);
        return ok("FromCardNo", s(from, "CardNo"), "ToCardNo", s(to, "CardNo"), "Amount", money(amount));
    }

    private void addTxn(String cardNo, String name, double amount, String storeId, int stars) {
        JsonObject store = store(storeId);
        db.getAsJsonArray("txns").add(o("TxnId", "T" + (++sequence), "CardNo", cardNo, "TxnName", name, "Amount", amount,
                "StoreId", storeId, "StoreName", store == null ? "" : s(store, "name"), "TxnDateTime", now().format(COMPACT), "Stars", stars));
    }

    private JsonArray txnsOf(String cardNo, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("txns")) {
            JsonObject t = e.getAsJsonObject();
            if (!s(t, "CardNo").equals(cardNo) || !inRange(t, from, to)) continue;
            JsonObject card = card(cardNo);
            list.add(o("TxnId", s(t, "TxnId"), "TxnID", s(t, "TxnId"), "TxnName", s(t, "TxnName"), "TxnDateTime", s(t, "TxnDateTime"),
                    "CardNo", cardNo, "Amount", money(t.get("Amount").getAsDouble()), "Bonus", "0", "StoreId", s(t, "StoreId"),
                    "StoreID", s(t, "StoreId"), "StoreName", s(t, "StoreName"), "BonusAfter", money(card.get("Bonus").getAsDouble())));
        }
        return list;
    }

    private boolean inRange(JsonObject txn, LocalDate from, LocalDate to) {
        LocalDate at = LocalDateTime.parse(s(txn, "TxnDateTime"), COMPACT).toLocalDate();
        return (from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to));
    }

    /**
     * A reload or an auto-reload binding waits at the gateway, unpaid, until a test pays it. The
     * gateway's page (PaymentUrl, and ReloadMsg, which the credit-card path opens) shows its state, and
     * once paid returns to the request's ConfirmUrl with transactionId=<id>.
     */
    private JsonObject gatewayStart(JsonObject b, JsonObject m, String kind, String cardNo, String amount) {
        JsonObject card = ownCard(m, cardNo);
        if (card == null || !s(card, "Status").equals("3")) return fail("81", "This card can't be reloaded");
        double value = empty(amount) ? 0 : Double.parseDouble(amount);
        if (value <= 0) return fail("87", "Enter a reload amount");
        String id = "R" + (++sequence);
        gateway.put(id, o("ReloadId", id, "kind", kind, "CardNo", cardNo, "Amount", money(value), "Owner", s(m, "Mid"), "state", "pending",
                "returnUrl", s(b, "ConfirmUrl", "ReturnUrl", "returnUrl")));
        String url = baseUrl() + "gateway/pay?id=" + id;
        return ok("TransactionId", id, "ReloadId", id, "ConfirmId", id, "PaymentUrl", url, "ReloadMsg", url, "paymentUrl", url, "reloadMsg", url);
    }

    // ---- menu, stores and orders ----

    private JsonObject config() {
        return db.getAsJsonObject("orderConfig");
    }

    private JsonObject store(String storeId) {
        for (JsonElement e : db.getAsJsonArray("stores")) if (s(e.getAsJsonObject(), "storeId").equals(storeId)) return e.getAsJsonObject();
        return null;
    }

    private boolean isOpen(JsonObject store) {
        LocalTime t = now().toLocalTime();
        String close = s(store, "close");
        return !t.isBefore(LocalTime.parse(s(store, "open"))) && (close.equals("24:00") || t.isBefore(LocalTime.parse(close)));
    }

    private JsonObject storeInfo(JsonObject st) {
        JsonArray pickups = new JsonArray();
        for (JsonElement type : st.getAsJsonArray("pickupTypes"))
            pickups.add(o("pickupType", type.getAsInt(), "pickupStatus", 1, "pickupName", s(db.getAsJsonObject("pickupNames"), type.getAsString()),
                    "pickupPoint", type.getAsInt() == 2 && st.has("pickupPoints") ? st.get("pickupPoints") : new JsonArray(), "parkingQty", type.getAsInt() == 3 ? 4 : 0));
        boolean mop = pickups.size() > 0;
        return o("storeId", s(st, "storeId"), "id", s(st, "storeId"), "name", s(st, "name"), "address", s(st, "address"), "phone", s(st, "phone"),
                "latitude", st.get("latitude"), "longitude", st.get("longitude"), "businessTime", s(st, "open") + "-" + s(st, "close"),
                "is24Hours", s(st, "open").equals("00:00") && s(st, "close").equals("24:00"), "isOpen", isOpen(st),
                "enableMOP", mop, "enableMOPPurchase", mop && isOpen(st), "isUseRECup", st.get("isUseRECup"), "pickupList", pickups,
                "reserve", mop ? o("reserverRange", 7, "reserveTimeS", s(st, "open").replace(":", "") + "00",
                        "reserveTimeE", s(st, "close").equals("24:00") ? "235900" : s(st, "close").replace(":", "") + "00") : null);
    }

    private JsonObject item(String id) {
        for (JsonElement e : db.getAsJsonObject("menu").getAsJsonArray("items"))
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private boolean available(JsonObject store, JsonObject item) {
        return store == null || (!contains(store.getAsJsonArray("soldOut"), s(item, "id")) && store.getAsJsonArray("pickupTypes").size() > 0);
    }

    private JsonObject menuItem(JsonObject store, String id) {
        JsonObject item = item(id);
        return o("id", item.get("id"), "name", s(item, "name"), "sort", item.get("sort"), "thumbnail", s(item, "thumbnail"),
                "type", s(item, "type"), "status", available(store, item) ? "1" : "0");
    }

    private JsonObject menu(String storeId) {
        // No store chosen yet (empty id): the whole menu, every item available.
        JsonObject store = store(storeId);
        if (store == null && !storeId.isEmpty()) return fail("51", "Store not found");
        JsonObject menu = db.getAsJsonObject("menu"), out = o("storeId", storeId);
        for (String part : new String[]{"drinks", "foods"}) {
            JsonArray groups = new JsonArray();
            for (JsonElement g : menu.getAsJsonArray(part)) {
                JsonArray cats = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("cats")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement id : c.getAsJsonObject().getAsJsonArray("items")) items.add(menuItem(store, id.getAsString()));
                    cats.add(o("catId", s(c.getAsJsonObject(), "catId"), "name", s(c.getAsJsonObject(), "name"), "items", items));
                }
                groups.add(o("groupId", s(g.getAsJsonObject(), "groupId"), "name", s(g.getAsJsonObject(), "name"),
                        "thumbnail", s(g.getAsJsonObject(), "thumbnail"), "cats", cats));
            }
            out.add(part, groups);
        }
        JsonObject featured = new JsonObject();
        for (String part : new String[]{"drinks", "foods"}) {
            JsonArray items = new JsonArray();
            for (JsonElement id : menu.getAsJsonObject("featured").getAsJsonArray(part)) items.add(menuItem(store, id.getAsString()));
            featured.add(part, items);
        }
        out.add("featured", featured);
        return ok("result", out);
    }

    private JsonObject itemDetail(JsonObject b, String type) {
        JsonObject item = item(s(b, "id"));
        if (item == null || !s(item, "type").equals(type)) return fail("52", "Item not found");
        JsonObject out = item.deepCopy();
        out.addProperty("status", available(store(s(b, "storeId")), item) ? "1" : "0");
        if (!out.has("unitPrice") && out.getAsJsonArray("sizeList").size() > 0)
            out.add("unitPrice", out.getAsJsonArray("sizeList").get(0).getAsJsonObject().get("unitPrice"));
        return ok("result", out);
    }

    private JsonObject menuStatus(JsonObject b, JsonObject m) {
        JsonObject store = store(s(b, "storeId"));
        if (store == null) return fail("51", "Store not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : b.has("items") ? b.getAsJsonArray("items") : new JsonArray()) {
            JsonObject item = item(s(e.getAsJsonObject(), "id"));
            list.add(o("id", s(e.getAsJsonObject(), "id"), "type", s(e.getAsJsonObject(), "type"), "status", item != null && available(store, item) ? "1" : "0"));
        }
        JsonObject bags = store.getAsJsonObject("bags");
        return ok("result", o("items", list, "isShowPaperBag_S", bags.get("paperS"), "isShowPlasticbag_2in", bags.get("plastic2in"),
                "isShowPlasticbag_4in", bags.get("plastic4in")));
    }

    private JsonArray cart(JsonObject b) {
        JsonElement list = b.get("menuitemList");
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        return list == null || !list.isJsonArray() ? new JsonArray() : list.getAsJsonArray();
    }

    /**
     * Prices the cart from the menu: each line is its size's price (or the item's) plus its paid
     * options times their quantity, times the line's quantity; bags are added; the chosen rewards
     * (startRewardList: their customerBenefitID, as the price and the payment both send them) and
     * the promo code in discountInfo are taken off. Answers an error object (with CodeId) when
     * the store or an item is unknown.
     */
    private JsonObject calculate(JsonObject b, JsonObject m) {
        JsonObject store = store(s(b, "storeId"));
        if (store == null) return fail("51", "Store not found");
        JsonObject cfg = config();
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        int num = 0;
        for (JsonElement e : cart(b)) {
            JsonObject line = e.getAsJsonObject(), item = item(s(line, "id"));
            if (item == null) return fail("52", "Item " + s(line, "id") + " not found");
            int qty = Math.max(1, (int) num(line, "quantity"));
            JsonObject size = null;
            for (JsonElement z : item.getAsJsonArray("sizeList")) {
                JsonObject zo = z.getAsJsonObject();
                if (s(zo, "sizeType").equals(s(line, "sizeType")) || (size == null && empty(s(line, "sizeType")) && s(zo, "isDefault").equals("1"))) size = zo;
            }
            if (size == null && item.getAsJsonArray("sizeList").size() > 0) {
                if (!empty(s(line, "sizeType"))) return fail("53", "Size " + s(line, "sizeType") + " is not served");
                size = item.getAsJsonArray("sizeList").get(0).getAsJsonObject();
            }
            double unit = size != null ? size.get("unitPrice").getAsDouble() : item.get("unitPrice").getAsDouble();
            double base = unit;
            JsonArray details = new JsonArray();
            for (JsonElement c : line.has("customizations") ? line.getAsJsonArray("customizations") : new JsonArray()) {
                JsonObject opt = option(item, s(c.getAsJsonObject(), "id"), s(c.getAsJsonObject(), "optionId"));
                if (opt == null) continue;
                double extra = opt.get("unitPrice").getAsDouble() * Math.max(1, (int) num(c.getAsJsonObject(), "quantity"));
                unit += extra;
                details.add(o("name", s(opt, "name"), "amount", extra, "isReward", false, "reusableList", new JsonArray()));
            }
            boolean ok = available(store, item);
            lines.add(o("item_num", ++num, "productId", s(item, "id"), "type", s(item, "type"), "name", s(item, "name"),
                    "productName", s(item, "name"), "thumbnail", s(item, "thumbnail"), "status", ok ? 1 : 0, "availableStock", ok ? 99 : 0,
                    "quantity", qty, "sizeList", size == null ? null : o("name", s(size, "sizeName"), "sizeType", s(size, "sizeType"), "amount", base),
                    "details", details, "amount", unit, "totalAmount", unit * qty));
            subtotal += unit * qty;
        }
        double rewardOff = 0;
        List<String> usedRewards = new ArrayList<>();
        for (JsonElement id : b.has("startRewardList") ? b.getAsJsonArray("startRewardList") : new JsonArray()) {
            JsonObject reward = m == null ? null : reward(m, id.isJsonObject() ? s(id.getAsJsonObject(), "customerBenefitID") : id.getAsString());
            if (reward == null || !usable(reward)) return fail("54", "This reward can't be used");
            JsonObject best = null;
            for (JsonElement l : lines) {
                JsonObject lo = l.getAsJsonObject();
                if (lo.has("rewarded") || !s(lo, "type").equals(s(reward, "Kind").equals("freeDrink") ? "drink" : "food")) continue;
                if (best == null || lo.get("amount").getAsDouble() > best.get("amount").getAsDouble()) best = lo;
            }
            if (best == null) return fail("55", s(reward, "Name") + " needs a matching item in the order");
            double off = s(reward, "Kind").equals("freeDrink") ? best.get("amount").getAsDouble() : Math.min(num(reward, "Value"), best.get("amount").getAsDouble());
            best.addProperty("rewarded", true);
            best.getAsJsonArray("details").add(o("name", s(reward, "Name"), "amount", -off, "isReward", true, "reusableList", new JsonArray()));
            best.addProperty("totalAmount", best.get("totalAmount").getAsDouble() - off);
            rewardOff += off;
            usedRewards.add(s(reward, "customerBenefitID"));
        }
        int bag4 = (int) num(b, "plasticbagQty_4in"), bag2 = (int) num(b, "plasticbagQty_2in"), gift = (int) num(b, "giftbagQty");
        double bags = bag4 * num(cfg, "plasticbag4inPrice") + bag2 * num(cfg, "plasticbag2inPrice") + gift * num(cfg, "giftbagPrice");
        JsonObject promo = promotion(s(b, "discountInfo"));
        double promoOff = 0;
        if (promo != null && subtotal - rewardOff >= num(promo, "MinSpend")) {
            promoOff = s(promo, "Kind").equals("percent") ? Math.floor((subtotal - rewardOff) * num(promo, "Value") / 100) : num(promo, "Value");
            promoOff = Math.min(promoOff, subtotal - rewardOff);
        }
        for (JsonElement l : lines) l.getAsJsonObject().remove("rewarded");
        JsonArray rewards = new JsonArray();
        usedRewards.forEach(rewards::add);
        return o("menuitemList", lines, "subtotal", subtotal, "totalAmount", subtotal - rewardOff - promoOff + bags,
                "discountAmount", rewardOff + promoOff, "discountName", promoOff > 0 ? s(promo, "Name") : rewardOff > 0 ? "Rewards" : "",
                "promoAmount", promoOff, "usedRewards", rewards,
                "plasticbagQuantity_4in", bag4, "plasticbagName_4in", s(cfg, "plasticbag4inName"), "plasticbagAmount_4in", bag4 * num(cfg, "plasticbag4inPrice"),
                "plasticbagQuantity_2in", bag2, "plasticbagName_2in", s(cfg, "plasticbag2inName"), "plasticbagAmount_2in", bag2 * num(cfg, "plasticbag2inPrice"),
                "giftbagQuantity", gift, "giftbagName", s(cfg, "giftbagName"), "giftbagAmount", gift * num(cfg, "giftbagPrice"),
                "remark", "", "displayPopup", false);
    }

    private JsonObject option(JsonObject item, String categoryId, String optionId) {
        for (String kind : new String[]{"paidCustomizations", "freeCustomizations"}) {
            if (!item.has(kind)) continue;
            for (JsonElement p : item.getAsJsonArray(kind)) {
                JsonArray groups = p.getAsJsonObject().has("categories") ? p.getAsJsonObject().getAsJsonArray("categories") : new JsonArray();
                if (!p.getAsJsonObject().has("categories")) groups.add(p);
                for (JsonElement g : groups)
                    for (JsonElement op : g.getAsJsonObject().getAsJsonArray("options"))
                        if (s(op.getAsJsonObject(), "id").equals(optionId)) return op.getAsJsonObject();
            }
        }
        return null;
    }

    /** The reusable cups the line borrows: the item's cups the app sent as a customization, id and type joined ("RC1"). */
    private JsonArray cups(JsonObject item, JsonObject line) {
        JsonArray out = new JsonArray();
        for (JsonElement c : line.has("customizations") ? line.getAsJsonArray("customizations") : new JsonArray())
            for (JsonElement cup : item.has("reusableCupList") ? item.getAsJsonArray("reusableCupList") : new JsonArray())
                if ((s(cup.getAsJsonObject(), "reusableCupId") + s(cup.getAsJsonObject(), "reusableCupType")).equals(s(c.getAsJsonObject(), "id"))) out.add(cup);
        return out;
    }

    /**
     * The line's chosen options as an order item holds them: free ones under their group
     * (freeCustomizations: name, option), paid ones under their group and category
     * (paidCustomizations: categories: name, option); a counted option ("range") is "int", a
     * chosen one "bool".
     */
    private void customizations(JsonObject item, JsonObject line, JsonObject out) {
        JsonArray free = new JsonArray(), paid = new JsonArray();
        for (JsonElement c : line.has("customizations") ? line.getAsJsonArray("customizations") : new JsonArray()) {
            String optionId = s(c.getAsJsonObject(), "optionId");
            int qty = Math.max(1, (int) num(c.getAsJsonObject(), "quantity"));
            for (String kind : new String[]{"paidCustomizations", "freeCustomizations"}) {
                for (JsonElement p : item.has(kind) ? item.getAsJsonArray(kind) : new JsonArray()) {
                    JsonObject group = p.getAsJsonObject();
                    JsonArray categories = group.has("categories") ? group.getAsJsonArray("categories") : new JsonArray();
                    if (!group.has("categories")) categories.add(group);
                    for (JsonElement g : categories)
                        for (JsonElement op : g.getAsJsonObject().getAsJsonArray("options")) {
                            JsonObject opt = op.getAsJsonObject();
                            if (!s(opt, "id").equals(optionId)) continue;
                            JsonObject chosen = o("id", optionId, "name", s(opt, "name"), "unitName", s(opt, "unitName"),
                                    "unitPrice", opt.get("unitPrice"), "quantity", qty, "amount", opt.get("unitPrice").getAsDouble() * qty,
                                    "dataType", s(opt, "dataType").equals("range") ? "int" : "bool", "discountName", "", "discountedAmount", 0);
                            JsonObject category = o("id", s(g.getAsJsonObject(), "id"), "name", s(g.getAsJsonObject(), "name"), "option", chosen);
                            if (kind.equals("freeCustomizations")) free.add(category);
                            else {
                                JsonArray one = new JsonArray();
                                one.add(category);
                                paid.add(o("id", s(group, "id"), "name", s(group, "name"), "categories", one));
                            }
                        }
                }
            }
        }
        out.add("freeCustomizations", free);
        out.add("paidCustomizations", paid);
    }

    private JsonObject promotion(String code) {
        if (empty(code)) return null;
        for (JsonElement p : db.getAsJsonArray("promotions"))
            if (s(p.getAsJsonObject(), "PromotionCode").equalsIgnoreCase(code.trim()) && active(p.getAsJsonObject())) return p.getAsJsonObject();
        return null;
    }

    private boolean active(JsonObject p) {
        LocalDateTime now = now();
        return !now.isBefore(LocalDateTime.parse(s(p, "StartDate"), ISO)) && !now.isAfter(LocalDateTime.parse(s(p, "EndDate"), ISO));
    }

    private List<JsonObject> rewardsOf(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("rewards"))
            if (s(e.getAsJsonObject(), "Owner").equals(s(m, "Mid"))) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject reward(JsonObject m, String benefitId) {
        for (JsonObject r : rewardsOf(m)) if (s(r, "customerBenefitID").equals(benefitId)) return r;
        return null;
    }

    private boolean usable(JsonObject reward) {
        return s(reward, "IsRedeemed").equals("false") && now().isBefore(LocalDateTime.parse(s(reward, "ExpiresOn"), ISO));
    }

    private boolean rewardFits(JsonObject reward, JsonArray cart) {
        String type = s(reward, "Kind").equals("freeDrink") ? "drink" : "food";
        for (JsonElement e : cart) {
            JsonObject item = item(s(e.getAsJsonObject(), "id"));
            if (item != null && s(item, "type").equals(type)) return true;
        }
        return cart.size() == 0;
    }

    /** Pays the calculated total from a stored-value card and creates the order. */
    private JsonObject confirmPayment(JsonObject b, JsonObject m) {
        JsonObject calc = calculate(b, m);
        if (calc.has("CodeId")) return calc;
        if (calc.getAsJsonArray("menuitemList").size() == 0) return fail("56", "The cart is empty");
        for (JsonElement l : calc.getAsJsonArray("menuitemList"))
            if (l.getAsJsonObject().get("status").getAsInt() != 1) return fail("57", s(l.getAsJsonObject(), "name") + " is sold out");
        JsonObject store = store(s(b, "storeId"));
        if (!isOpen(store)) return fail("58", "The store is closed");
        JsonObject card = ownCard(m, s(b, "cardNo", "CardNo"));
        if (card == null || !s(card, "Status").equals("3")) return fail("81", "This card can't pay");
        double total = calc.get("totalAmount").getAsDouble();
        if (card.get("Balance").getAsDouble() < total) return fail("86", "The balance is too low");
        card.addProperty("Balance", card.get("Balance").getAsDouble() - total);
        int stars = (int) (total / num(config(), "starsPerAmount"));
        m.addProperty("Stars", m.get("Stars").getAsInt() + stars);
        addTxn(s(card, "CardNo"), "Purchase", -total, s(store, "storeId"), stars);
        for (JsonElement id : calc.getAsJsonArray("usedRewards")) {
            JsonObject reward = reward(m, id.getAsString());
            reward.addProperty("IsRedeemed", "true");
            reward.addProperty("RedeemedOn", now().format(ISO));
        }
        LocalDateTime at = now();
        int qty = 0;
        JsonArray items = new JsonArray(), lines = cart(b);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject lo = calc.getAsJsonArray("menuitemList").get(i).getAsJsonObject(), size = lo.getAsJsonObject("sizeList");
            qty += lo.get("quantity").getAsInt();
            // an item without sizes (food) has one nameless size at its price, as the receipt reads it
            JsonArray sizes = new JsonArray();
            sizes.add(size != null ? o("sizeType", s(size, "sizeType"), "sizeName", s(size, "name"), "unitPrice", size.get("amount"))
                    : o("sizeType", "", "sizeName", "", "unitPrice", lo.get("amount")));
            JsonObject item = o("id", s(lo, "productId"), "type", s(lo, "type"), "name", s(lo, "name"), "thumbnail", s(lo, "thumbnail"),
                    "quantity", lo.get("quantity"), "unitPrice", lo.get("amount"), "amount", lo.get("totalAmount"), "sizeList", sizes,
                    "reusableCupList", cups(item(s(lo, "productId")), lines.get(i).getAsJsonObject()));
            customizations(item(s(lo, "productId")), lines.get(i).getAsJsonObject(), item);
            items.add(item);
        }
        LocalDateTime pickup = at.plusMinutes(config().get("prepMinutes").getAsInt() + (long) qty * config().get("minutesPerItem").getAsInt());
        String reserve = s(b, "reserveTime");
        if (reserve.matches("\\d{14}")) pickup = LocalDateTime.parse(reserve, COMPACT);
        else if (reserve.matches("\\d{1,2}:\\d{2}")) pickup = at.toLocalDate().atTime(LocalTime.parse(reserve.length() == 4 ? "0" + reserve : reserve));
        String orderNo = "MOP" + at.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++sequence);
        JsonObject order = o("orderNo", orderNo, "Owner", s(m, "Mid"), "storeId", s(store, "storeId"), "cardNo", s(card, "CardNo"),
                "cardName", s(card, "CardNickname"), "orderDate", at.format(COMPACT), "pickupDateTime", pickup.format(COMPACT),
                "pickupType", (int) Math.max(1, num(b, "pickupType")), "orderType", (int) num(b, "orderType"), "pointName", s(b, "pointName"),
                "mobilePhone", s(b, "mobilePhone"), "amount", total, "discountAmount", calc.get("discountAmount"), "discountName", s(calc, "discountName"),
                "totalQuantity", qty, "itemList", items, "receiptNo", "JD" + digits(orderNo, 8), "taxId", s(b, "taxId"), "barCode", s(b, "barCode"),
                "pCode", s(b, "pCode"), "starEarned", stars);
        for (String key : new String[]{"plasticbagQuantity_4in", "plasticbagName_4in", "plasticbagAmount_4in", "plasticbagQuantity_2in",
                "plasticbagName_2in", "plasticbagAmount_2in", "giftbagQuantity", "giftbagName", "giftbagAmount"}) order.add(key, calc.get(key));
        db.getAsJsonArray("orders").add(order);
        return ok("result", progress(order));
    }

    private JsonObject progress(JsonObject order) {
        return o("orderNo", s(order, "orderNo"), "status", Integer.parseInt(status(order)), "storeId", s(order, "storeId"),
                "pickupType", order.get("pickupType"), "pickupDateTime", s(order, "pickupDateTime"), "amount", order.get("amount"),
                "store", storeInfo(store(s(order, "storeId"))));
    }

    /**
     * "0" pending for the first minute, "1" in process until pick-up time, "11" once the member said they arrived, then "2" done;
     * "3" once handed over: the store brings the order out to the member who checked in, half a minute after the check-in.
     */
    private String status(JsonObject order) {
        if (order.has("pickedUp")) return "3";
        LocalDateTime now = now();
        if (order.has("arrivedAt") && !now.isBefore(LocalDateTime.parse(s(order, "arrivedAt"), COMPACT).plusSeconds(30))) return "3";
        if (now.isAfter(LocalDateTime.parse(s(order, "pickupDateTime"), COMPACT))) return "2";
        if (order.has("arrivedAt")) return "11";
        return now.isBefore(LocalDateTime.parse(s(order, "orderDate"), COMPACT).plusMinutes(1)) ? "0" : "1";
    }

    private List<JsonObject> ordersOf(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("orders"))
            if (s(e.getAsJsonObject(), "Owner").equals(s(m, "Mid"))) list.add(0, e.getAsJsonObject());
        return list;
    }

    private JsonObject order(JsonObject m, String orderNo) {
        for (JsonObject order : ordersOf(m)) if (s(order, "orderNo").equals(orderNo)) return order;
        return null;
    }

    private JsonObject orderOut(JsonObject order) {
        JsonObject out = order.deepCopy();
        out.remove("Owner");
        out.addProperty("status", status(order));
        out.addProperty("pickupTime", s(order, "pickupDateTime").substring(8, 10) + ":" + s(order, "pickupDateTime").substring(10, 12));
        out.addProperty("daysAgo", ChronoUnit.DAYS.between(LocalDateTime.parse(s(order, "orderDate"), COMPACT).toLocalDate(), now().toLocalDate()));
        out.add("store", storeInfo(store(s(order, "storeId"))));
        JsonArray pay = new JsonArray();
        pay.add(o("name", s(order, "cardName").isEmpty() ? "Stored-value card" : s(order, "cardName"), "amount", order.get("amount")));
        out.add("paymentList", pay);
        return out;
    }

    private JsonObject orderIntro(JsonObject b, JsonObject m) {
        JsonObject cfg = config(), intro = new JsonObject();
        for (String key : new String[]{"title", "subtitle", "setupGPS", "productMax", "drinkMax", "foodMax", "plasticbag_4inMax",
                "plasticbag_2inMax", "giftbag_Max", "sensitiveWords"}) intro.add(key, cfg.get(key));
        JsonArray filters = new JsonArray();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("pickupNames").entrySet())
            filters.add(o("pickupType", Integer.parseInt(e.getKey()), "pickupName", e.getValue().getAsString()));
        intro.add("pickupFilter", filters);
        JsonArray orders = new JsonArray();
        boolean open = false;
        JsonObject latest = null;
        for (JsonObject order : m == null ? new ArrayList<JsonObject>() : ordersOf(m)) {
            String state = status(order);
            open |= !state.equals("2") && !state.equals("3");
            if (latest == null) latest = order;
            orders.add(o("orderNo", s(order, "orderNo"), "status", Integer.parseInt(state), "pickupType", order.get("pickupType"), "id", s(order, "storeId")));
        }
        intro.add("orderList", orders);
        // 1 no orders, 2 only done ones, 3 one in progress
        intro.addProperty("orderStatus", open ? 3 : orders.size() > 0 ? 2 : 1);
        intro.add("latestOrder", latest == null ? null : progress(latest));
        JsonObject promo = null;
        for (JsonElement p : db.getAsJsonArray("promotions")) if (active(p.getAsJsonObject())) promo = p.getAsJsonObject();
        intro.addProperty("isDiscount", promo != null);
        intro.addProperty("discountDesc", promo == null ? "" : s(promo, "Description"));
        return ok("result", intro);
    }

    private double spending(String mid) {
        double total = 0;
        for (JsonElement e : db.getAsJsonArray("orders"))
            if (s(e.getAsJsonObject(), "Owner").equals(mid)) total += e.getAsJsonObject().get("amount").getAsDouble();
        return total;
    }

    // ---- the www host, gold reward images and directions ----

    private JsonElement content(String target, String id) {
        if (target == null) return null;
        JsonObject menu = db.getAsJsonObject("menu"), content = db.getAsJsonObject("content");
        JsonArray list = new JsonArray();
        switch (target) {
            case "catalog":
            case "catCake":
                // A group is a top-level row (parentId "0"); its categories name it as their parent.
                for (JsonElement g : menu.getAsJsonArray(target.equals("catalog") ? "drinks" : "foods")) {
                    list.add(o("id", s(g.getAsJsonObject(), "groupId"), "parentId", "0", "name", s(g.getAsJsonObject(), "name"),
                            "sort", String.valueOf(list.size() + 1), "isShow", "Y", "isHot", "Y", "isCold", "Y",
                            "picUrl_1", s(g.getAsJsonObject(), "thumbnail")));
                    for (JsonElement c : g.getAsJsonObject().getAsJsonArray("cats"))
                        list.add(o("id", s(c.getAsJsonObject(), "catId"), "parentId", s(g.getAsJsonObject(), "groupId"), "name", s(c.getAsJsonObject(), "name"),
                                "sort", String.valueOf(list.size() + 1), "isShow", "Y", "isHot", "Y", "isCold", "Y",
                                "picUrl_1", s(g.getAsJsonObject(), "thumbnail")));
                }
                return list;
            case "product":
            case "cake":
                boolean drinks = target.equals("product");
                for (JsonElement g : menu.getAsJsonArray(drinks ? "drinks" : "foods"))
                    for (JsonElement c : g.getAsJsonObject().getAsJsonArray("cats"))
                        for (JsonElement itemId : c.getAsJsonObject().getAsJsonArray("items")) {
                            JsonObject item = item(itemId.getAsString());
                            JsonObject p = o("id", s(item, "id"), "catId", s(c.getAsJsonObject(), "catId"), "sort", s(item, "sort"), "isShow", "Y",
                                    "isNew", "N", "isPromo", "N", "isSeasonOnly", "N", "picUrl", s(item, "image"), "appPicUrl", s(item, "image"),
                                    "listImageUrl", s(item, "thumbnail"), "searchImageUrl", s(item, "thumbnail"),
                                    "beginTime", s(item, "StartDate"), "endTime", s(item, "EndDate"));
                            p.addProperty(drinks ? "prodNameCht" : "cakeNameCht", s(item, "name"));
                            p.addProperty(drinks ? "prodNameEng" : "cakeNameEng", s(item, "nameEnglish"));
                            p.addProperty(drinks ? "prodContent" : "cakeContent", s(item, "description"));
                            if (drinks) p.addProperty("price", money(item.getAsJsonArray("sizeList").get(0).getAsJsonObject().get("unitPrice").getAsDouble()));
                            list.add(p);
                        }
                return list;
            case "productInfo":
            case "cakeInfo":
                JsonObject item = item(id);
                if (item == null) return list;
                JsonArray sizes = item.getAsJsonArray("sizeList").deepCopy();
                if (sizes.size() == 0) sizes.add(o("sizeName", s(item, "unit"), "unitPrice", item.get("unitPrice"), "calories", s(item, "calories"), "isDefault", "1"));
                for (JsonElement z : sizes) {
                    JsonObject zo = z.getAsJsonObject(), row = o("id", s(item, "id"), "psid", s(zo, "itemCode"), "cid", s(item, "id"), "title", s(zo, "sizeName"),
                            "price", money(zo.get("unitPrice").getAsDouble()), "calories", s(zo, "calories"), "isDefault", s(zo, "isDefault"), "sort", list.size() + 1);
                    // the nutrition the detail prints: the size's, a sizeless item's own
                    for (String k : new String[]{"totalFat", "sugar", "sodium", "protein", "caffeine"})
                        if (zo.has(k) || item.has(k)) row.add(k, zo.has(k) ? zo.get(k) : item.get(k));
                    list.add(row);
                }
                return list;
            case "homeProduct":
                JsonObject featured = menu.getAsJsonObject("featured");
                for (String part : new String[]{"drinks", "foods"})
                    for (JsonElement fid : featured.getAsJsonArray(part)) {
                        JsonObject f = item(fid.getAsString());
                        list.add(o("id", f.get("id"), "prodNameCht", s(f, "name"), "prodNameEng", s(f, "nameEnglish"), "imgUrl", s(f, "image"),
                                "prodType", s(f, "type"), "url", s(featured, "url")));
                    }
                return list;
            case "feedCard":
            case "popupBanner":
                for (JsonElement e : content.getAsJsonArray(target.equals("feedCard") ? "feedCards" : "popupBanners"))
                    if (active(e.getAsJsonObject())) list.add(e);
                return list;
            case "coffeeStory":
                return content.get("coffeeStories");
            case "DPSection":
                return content.get("dpSection");
            default:
                return null;
        }
    }

    private JsonObject storeSearch() {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            JsonArray icons = new JsonArray();
            for (JsonElement f : db.getAsJsonArray("storeFilters"))
                if (contains(st.getAsJsonArray("filters"), s(f.getAsJsonObject(), "key")))
                    icons.add(o("fieldName", s(f.getAsJsonObject(), "key"), "iconURL", s(f.getAsJsonObject(), "icon")));
            list.add(o("id", list.size() + 1, "storeId", s(st, "storeId"), "storeNameC", s(st, "name"), "storeNameE", s(st, "nameEnglish"),
                    "addr", s(st, "address"), "tel", s(st, "phone"), "lat", s(st, "latitude"), "lon", s(st, "longitude"),
                    "businessTime", s(st, "open") + "-" + s(st, "close"), "cityId", s(st, "cityId"), "regionId", s(st, "regionId"),
                    "city", o("cityId", s(st, "cityId"), "cityName", s(st, "cityName")), "region", o("regionId", s(st, "regionId"),
                            "regionName", s(st, "regionName"), "cityId", s(st, "cityId")), "isShow", "Y", "filter", st.get("filters"), "icons", icons,
                    "mobileOrder", flag(st, 1), "MOP_OutStore", flag(st, 2), "MOP_RoadSide", flag(st, 3), "MOP_DT", flag(st, 4),
                    "MOP_InHouseOrder", flag(st, 5), "driveThru", contains(st.getAsJsonArray("filters"), "driveThru") ? "1" : "0", "sort", list.size() + 1));
        }
        return o("stores", list);
    }

    /** "1" when the store offers this pick-up type, else "0" (the locator's flags). */
    private static String flag(JsonObject store, int pickupType) {
        return contains(store.getAsJsonArray("pickupTypes"), String.valueOf(pickupType)) ? "1" : "0";
    }

    /** Only the filters that some store offers. */
    private JsonObject storeFilters() {
        JsonArray list = new JsonArray();
        for (JsonElement f : db.getAsJsonArray("storeFilters")) {
            for (JsonElement st : db.getAsJsonArray("stores")) {
                if (contains(st.getAsJsonObject().getAsJsonArray("filters"), s(f.getAsJsonObject(), "key"))) {
                    list.add(o("fieldName", s(f.getAsJsonObject(), "key"), "displayName", s(f.getAsJsonObject(), "displayName"), "icon", s(f.getAsJsonObject(), "icon")));
                    break;
                }
            }
        }
        return o("filters", list);
    }

    private JsonArray storeEvents() {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("storeEvents")) {
            JsonObject ev = e.getAsJsonObject();
            if (!active(ev)) continue;
            JsonObject out = ev.deepCopy();
            // InboxUtil reads these as yyyy/MM/dd.
            out.addProperty("beginTime", s(ev, "StartDate").substring(0, 10).replace("-", "/"));
            out.addProperty("endTime", s(ev, "EndDate").substring(0, 10).replace("-", "/"));
            out.addProperty("eventDate", s(ev, "StartDate").substring(0, 10));
            list.add(out);
        }
        return list;
    }

    private JsonObject goldRewardImages() {
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("goldRewardImages")) images.add(e.getAsJsonObject());
        images.sort((a, c) -> a.get("ImageSort").getAsInt() - c.get("ImageSort").getAsInt());
        JsonArray list = new JsonArray();
        images.forEach(list::add);
        return ok("ImageInfos", list, "ResponseCode", 0, "ResponseResult", true);
    }

    /** One route with one leg; the duration is the straight-line distance at the mode's speed. */
    private JsonObject directions(Map<String, String> q) {
        String[] from = q.getOrDefault("origin", "").split(","), to = q.getOrDefault("destination", "").split(",");
        // Only "lat,lng" pairs work here, whereas the public directions service also takes
        // addresses and place names. Any other form answers INVALID_REQUEST, and a pair that is
        // not numeric throws and comes back as a 400.
        if (from.length != 2 || to.length != 2) return o("status", "INVALID_REQUEST", "routes", new JsonArray());
        double lat1 = Math.toRadians(Double.parseDouble(from[0].trim())), lat2 = Math.toRadians(Double.parseDouble(to[0].trim()));
        double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(to[1].trim()) - Double.parseDouble(from[1].trim()));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        // Haversine distance on a sphere of radius 6371 km. The public service measures along
        // roads instead and can answer statuses such as ZERO_RESULTS, which never happen here.
        long meters = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        String mode = q.getOrDefault("mode", "driving");
        double kmh = mode.equals("walking") ? 5 : mode.equals("bicycling") ? 15 : mode.equals("transit") ? 20 : 30;
        // Speeds are fixed per mode. Walking 1000 m at 5 km/h (about 1.389 m/s) gives 720 s, which
        // reads as "12 mins". Any result under 30 s still shows as "1 min".
        long seconds = Math.round(meters / (kmh * 1000 / 3600));
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60, rest = minutes % 60;
        String text = ((hours > 0 ? hours + (hours == 1 ? " hour " : " hours ") : "") + (rest > 0 ? rest + (rest == 1 ? " min" : " mins") : "")).trim();
        JsonObject leg = o("distance", o("text", String.format("%.1f km", meters / 1000.0), "value", meters),
                "duration", o("text", text, "value", seconds),
                "start_location", o("lat", Double.parseDouble(from[0].trim()), "lng", Double.parseDouble(from[1].trim())),
                "end_location", o("lat", Double.parseDouble(to[0].trim()), "lng", Double.parseDouble(to[1].trim())));
        JsonArray legs = new JsonArray(), routes = new JsonArray();
        legs.add(leg);
        // The public service names a route by its main road in summary. Here summary is just the
        // mode.
        routes.add(o("legs", legs, "summary", mode));
        return o("status", "OK", "routes", routes);
    }

    // ---- seed and helpers ----

    /** Turns the seed's relative days into dates around today and fills the derived fields. */
    private void resolveSeedDates() {
        LocalDateTime now = now();
        db.add("orders", new JsonArray());
        for (JsonElement e : db.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("EnrollmentDate", now.minusDays(m.get("EnrollmentDaysAgo").getAsInt()).format(ISO));
        }
        for (JsonElement e : db.getAsJsonArray("cards"))
            e.getAsJsonObject().addProperty("CardExpireDate", now.plusDays(e.getAsJsonObject().get("ExpireDays").getAsInt()).format(DAY));
        for (JsonElement e : db.getAsJsonArray("txns")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject store = store(s(t, "StoreId"));
            t.addProperty("TxnId", "T" + (++sequence));
            t.addProperty("TxnDateTime", now.minusDays(t.get("DaysAgo").getAsInt()).format(COMPACT));
            t.addProperty("StoreName", store == null ? "" : s(store, "name"));
            if (!t.has("Stars")) t.addProperty("Stars", 0);
        }
        for (JsonElement e : db.getAsJsonArray("rewards")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("CreatedOn", now.minusDays(r.get("CreatedDaysAgo").getAsInt()).format(ISO));
            r.addProperty("ExpiresOn", now.plusDays(r.get("ExpiresInDays").getAsInt()).toLocalDate().atTime(23, 59, 59).format(ISO));
            r.addProperty("IsRedeemed", "false");
            r.addProperty("RedeemedOn", "");
            r.addProperty("LoyaltyMemberId", s(member(s(r, "Owner")), "LoyaltyId"));
            r.addProperty("QuantityLimit", "1");
            r.addProperty("FrequencyAvailable", "1");
            r.addProperty("AllowedPromotionsPerOrder", "1");
        }
        List<JsonElement> windows = new ArrayList<>();
        db.getAsJsonArray("promotions").forEach(windows::add);
        db.getAsJsonArray("storeEvents").forEach(windows::add);
        db.getAsJsonObject("content").getAsJsonArray("feedCards").forEach(windows::add);
        db.getAsJsonObject("content").getAsJsonArray("popupBanners").forEach(windows::add);
        db.getAsJsonObject("menu").getAsJsonArray("items").forEach(windows::add);
        for (JsonElement e : windows) {
            JsonObject w = e.getAsJsonObject();
            w.addProperty("StartDate", now.minusDays(w.get("StartDaysAgo").getAsInt()).toLocalDate().atStartOfDay().format(ISO));
            w.addProperty("EndDate", now.plusDays(w.get("EndInDays").getAsInt()).toLocalDate().atTime(23, 59, 59).format(ISO));
            // Feed cards and popup banners carry their window as HomeV1Fragment reads it too.
            w.addProperty("beginTimeF", LocalDateTime.parse(s(w, "StartDate"), ISO).format(SLASH_TIME));
            w.addProperty("endTimeF", LocalDateTime.parse(s(w, "EndDate"), ISO).format(SLASH_TIME));
            w.addProperty("AdvertisementDate", s(w, "StartDate"));
        }
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    /** yyyy-MM-dd or yyyyMMdd; null when empty. */
    private static LocalDate day(String text) {
        if (empty(text)) return null;
        return LocalDate.parse(text.length() == 8 ? text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6) : text.substring(0, 10));
    }

    /** Compares dotted versions; text that is no version (e.g. an installation id) counts as current. */
    private static int compareVersions(String a, String b) {
        if (a == null || !a.matches("\\d{1,6}(\\.\\d{1,6})*")) return 0;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** n decimal digits derived from the text (SHA-256). */
    private static String digits(String text, int n) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; out.length() < n; i++) out.append((hash[i % hash.length] & 0xff) % 10);
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** The first of the keys present as text, "" when none is. */
    static String s(JsonObject o, String... keys) {
        if (o == null) return "";
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return "";
    }

    private static double num(JsonObject o, String key) {
        String text = s(o, key);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** A JSON object of key/value pairs; nulls are left out. */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            out.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return out;
    }

    private static JsonObject ok(Object... kv) {
        JsonObject out = o(kv);
        out.addProperty("CodeId", "00");
        out.addProperty("CodeDescription", "Success");
        out.addProperty("serverTime", now().format(COMPACT));
        return out;
    }

    private static JsonObject fail(String code, String description) {
        return o("CodeId", code, "CodeDescription", description, "serverTime", now().format(COMPACT));
    }
}
