package gateway;

// Stands in for the wallet's gateway server (the mobile gateway at .../mgw.htm), which can't be had:
// an HTTP server on 127.0.0.1 that speaks the RPC wire contract (POST, header Operation-Type, body a
// JSON array of the call's arguments; answer {"resultStatus":1000,"result":...} or
// {"resultStatus":code,"tips":...}; 2000 = session missing or expired) and answers the app's
// operations from the in-memory GatewayState (see Operations for the handlers).

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.*;
import java.util.concurrent.Executors;

public class Gateway {
    private static Gateway running;

    final HttpServer server;
    final GatewayState state = new GatewayState();
    final KeyPair keyPair;
    final byte[] aesKey = new byte[16];
    final String url;
    final Map<String, Map<String, List<String>>> lastHeaders = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, String> lastBodies = new java.util.concurrent.ConcurrentHashMap<>();

    private Gateway(int port) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        keyPair = g.generateKeyPair();
        state.random.nextBytes(aesKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mgw.htm", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/mgw.htm";
    }

    /** Starts the gateway once (port from wallet.gateway.port, 0 = any free port) and sets wallet.gateway.url. */
    public static synchronized Gateway start() {
        if (running == null) {
            try {
                running = new Gateway(Integer.getInteger("wallet.gateway.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException("gateway could not start", e);
            }
            System.setProperty("wallet.gateway.url", running.url);
            System.out.println("[gateway] listening on " + running.url);
        }
        return running;
    }

    public static void main(String[] args) {
        start();
    }

    public String url() { return url; }

    /** The last OTP generated for a phone ("964-7501234567"); the replacement sends no SMS, it logs the code. */
    public static String lastOtp(String phone) {
        return start().state.lastOtp.get(phone);
    }

    /** Cash-in at an agent: credits a registered user's balance and tells them in the inbox. */
    public static void deposit(String phone, String amount) {
        GatewayState s = start().state;
        GatewayState.User u = s.usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        BigDecimal a = new BigDecimal(amount);
        synchronized (u) { u.balance = u.balance.add(a); }
        s.post(u, "TRANSACTION", "Cash in", "You received IQD " + Operations.format(a) + " at an agent.");
    }

    /** Opens a merchant profile under a registered user's wallet (merchant onboarding, with the owner's identity
     *  check, is done outside the app): the user is then KYC- and KYB-certified. */
    public static void makeMerchant(String phone, String name) {
        GatewayState s = start().state;
        GatewayState.User u = s.usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        synchronized (u) { u.merchantId = s.newId("2188", 12); u.merchantName = name; u.kycCertified = true; }
    }

    /** puts a merchant's shop on the agent map at a point (as its own app's map page does); its merchant id. */
    public static String placeShop(String phone, double lat, double lng) {
        GatewayState.User u = start().state.usersByPhone.get(phone);
        if (u == null || u.merchantId == null) throw new IllegalArgumentException("no merchant " + phone);
        synchronized (u) { u.latitude = lat; u.longitude = lng; }
        return u.merchantId;
    }

    /** A customer of the bank (outside the wallet): account number, phone, first name and the face photo the bank holds. */
    public static void openBankAccount(String accountNo, String phone, String firstName, String facePhoto) {
        GatewayState.BankAccount b = new GatewayState.BankAccount();
        b.accountNo = accountNo; b.phone = phone; b.firstName = firstName; b.facePhoto = facePhoto;
        start().state.bankAccounts.put(accountNo, b);
    }

    /** the bank issues a debit card (Qi card) to a registered user: number and expiry (YYMM). */
    public static void issueCard(String phone, String pan, String expiryYYMM) {
        GatewayState s = start().state;
        GatewayState.User u = s.usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        GatewayState.Card k = new GatewayState.Card();
        k.bindingId = s.newId("BND", 16);
        k.maskedPan = pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
        k.scheme = pan.startsWith("4") ? "VISA" : "MASTER_CARD";
        k.expiryYear = "20" + expiryYYMM.substring(0, 2); k.expiryMonth = expiryYYMM.substring(2);
        k.boundAt = System.currentTimeMillis();
        synchronized (u) { u.cards.add(k); u.cardsChangedAt = k.boundAt; }
    }

    /** a dynamic code for an amount, as the merchant's H5 collect page makes it; returns its requestId. */
    public static String dynamicCode(String phone, String amount, long ttlSeconds) {
        GatewayState s = start().state;
        GatewayState.User u = s.usersByPhone.get(phone);
        if (u == null || u.merchantId == null) throw new IllegalArgumentException("no merchant " + phone);
        GatewayState.DynamicCode d = new GatewayState.DynamicCode();
        d.requestId = s.newId("DQR", 16); d.merchantId = u.merchantId; d.amount = new BigDecimal(amount);
        d.code = "MERCHANT_CODE-" + s.newId("", 20);
        d.createdAt = System.currentTimeMillis(); d.expiresAt = d.createdAt + ttlSeconds * 1000;
        s.qrCodes.put(d.code, u.merchantId);
        s.dynamicCodes.put(d.requestId, d);
        return d.requestId;
    }

    /** a registered user's receive code, as their app's receive page has the gateway make it (generateQr). */
    public static String receiveCode(String phone) {
        return userCode(phone, "TRANSFER_CODE");
    }

    /** a registered user's top-up code (an agent scans it to cash in), made the same way. */
    public static String topUpCode(String phone) {
        return userCode(phone, "TOP_UP_CODE");
    }

    private static String userCode(String phone, String type) {
        GatewayState s = start().state;
        GatewayState.User u = s.usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        String code = type + "-" + s.newId("", 20);
        s.qrCodes.put(code, u.userId);
        return code;
    }

    /** a registered user's identity verified from their own phone (the KYC pages' selfie and document). */
    public static void verifyIdentity(String phone, String facePhoto) {
        GatewayState.User u = user(phone);
        GatewayState.KycOrder o = new GatewayState.KycOrder();
        o.certificateId = start().state.newId("KYC", 12); o.targetLevel = "KYC_2"; o.status = "SUCCESS";
        synchronized (u) { u.kycOrder = o; u.kycCertified = true; u.kycLevel = o.targetLevel; u.facePhoto = facePhoto; }
    }

    /** the push channel's token (FCM) of the device a registered user is bound to, as that device reported it; else null. */
    public static String pushToken(String phone) {
        GatewayState s = start().state;
        GatewayState.User u = s.usersByPhone.get(phone);
        Map<String, Object> device = u == null || u.pushToken == null ? null : s.devices.get(u.pushToken);
        return device == null ? null : (String) device.get("thirdChannelDeviceToken");
    }

    /** Publishes a mini program in the catalogue the services page lists. */
    public static void publishMiniApp(String appId, String appName, String iconUrl) {
        publishMiniApp(appId, appName, iconUrl, null);
    }

    /** Publishes a mini program whose page is at url (the container opens it by the app's id). */
    public static void publishMiniApp(String appId, String appName, String iconUrl, String url) {
        GatewayState.MiniApp a = new GatewayState.MiniApp();
        a.appId = appId; a.appName = appName; a.iconUrl = iconUrl; a.url = url;
        start().state.miniApps.put(appId, a);
    }

    /** Shortens a URL the way the wallet's link service does, in the form the app takes for a link
     *  (http://127.0.0.1:PORT/shortlink/web/CODE); the app restores it through ap.mobile.restore.originalurl. */
    public static String shortLink(String originalUrl, long ttlSeconds) {
        return shortLink(originalUrl, ttlSeconds, null, null);
    }

    /** a merchant app's payment link, restored only for that app: its id (package name) and signature
     *  (the SHA-256 of its signing certificate, hex), as the wallet app reads them from the app that called it. */
    public static String shortLink(String originalUrl, long ttlSeconds, String applicationId, String applicationSignature) {
        GatewayState s = start().state;
        GatewayState.ShortLink l = new GatewayState.ShortLink();
        l.originalUrl = originalUrl;
        l.expiresAt = System.currentTimeMillis() + ttlSeconds * 1000;
        l.applicationId = applicationId; l.applicationSignature = applicationSignature;
        String code = s.newId("", 10);
        String shortUrl = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/shortlink/web/" + code;
        s.shortLinks.put(shortUrl, l);
        return shortUrl;
    }

    /** the app versions the gateway offers (as wallet.gateway.latestVersion / minVersion): an older app
     *  is offered latest, and must update below min; "" offers none. */
    public static void offerVersions(String latest, String min) {
        GatewayState s = start().state;
        s.latestVersion = latest; s.minVersion = min;
    }

    /** The request headers of the last call of an operation (Operation-Type, the interceptors' headers, Cookie). */
    public static Map<String, List<String>> lastHeaders(String op) {
        return start().lastHeaders.get(op);
    }

    /** the ways the gateway asks a registered user to verify a change (its risk setting for them), e.g. "PIN". */
    public static void verifyBy(String phone, String... methods) {
        GatewayState.User u = start().state.usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        u.verifyMethods = List.of(methods);
    }

    /** whether the bank lets a registered user add other banks' cards (queryUserInfo's allowBindNonQiCard); off until set. */
    public static void allowBindNonQiCard(String phone, boolean allow) {
        user(phone).allowNonQiCard = allow;
    }

    /** the risk team freezes a registered user's account: its sign-in is refused (USER_IS_FREEZED). */
    public static void freezeUser(String phone) {
        user(phone).frozen = true;
    }

    /** a merchant's profile frozen (merchantStatus FROZEN). */
    public static void freezeMerchant(String phone) {
        merchant(phone).merchantFrozen = true;
    }

    /** the review of a merchant's onboarding (KYB) asks for its details again (kybResubmit). */
    public static void askKybResubmit(String phone) {
        merchant(phone).kybResubmit = true;
    }

    /** the outcome the KYC review gives a registered user's application: PENDING (under review), SUCCESS,
     *  or FAILED with the reason the user is told. An order under review gets it at once, a later one when applied for;
     *  without it, an application passes at once. */
    public static void reviewKyc(String phone, String outcome, String reason) {
        if (!List.of("PENDING", "SUCCESS", "FAILED").contains(outcome) || "FAILED".equals(outcome) && reason == null)
            throw new IllegalArgumentException(outcome + " " + reason);
        GatewayState.User u = user(phone);
        synchronized (u) {
            u.kycReview = outcome; u.kycRefusal = reason;
            if (u.kycOrder != null && "PENDING".equals(u.kycOrder.status)) Operations.review(start().state, u);
        }
    }

    static GatewayState.User user(String phone) {
        GatewayState.User u = start().state.usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    static GatewayState.User merchant(String phone) {
        GatewayState.User u = user(phone);
        if (u.merchantId == null) throw new IllegalArgumentException("no merchant " + phone);
        return u;
    }

    /** The request body of the last call of an operation, as sent. */
    public static String lastBody(String op) {
        return start().lastBodies.get(op);
    }

    /** Sets an AMCS config section (served by the config operations). */
    public static void config(String key, Object value) {
        start().state.config.put(key, value);
    }

    /** whether the gateway issued this safe-verify session (TrueID token) for the scene, to the user with
     *  this phone (null: a token asked before sign-in, naming no user), and it is still valid. */
    public static boolean issued(String token, String scene, String phone) {
        GatewayState s = start().state;
        GatewayState.Token t = token == null ? null : s.verifyTokens.get(token);
        GatewayState.User u = phone == null ? null : s.usersByPhone.get(phone);
        return t != null && scene.equals(t.scene) && t.expiresAt >= System.currentTimeMillis()
                && (phone == null ? t.userId == null : u != null && u.userId.equals(t.userId));
    }

    public static void stop() {
        synchronized (Gateway.class) {
            if (running != null) running.server.stop(0);
            running = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject envelope = new JSONObject();
        List<String> cookies = new ArrayList<>();
        String op = ex.getRequestHeaders().getFirst("Operation-Type");
        if (op != null) lastHeaders.put(op, ex.getRequestHeaders());
        try {
            if (!"POST".equals(ex.getRequestMethod()) || op == null) throw new Operations.Failure(3000, "POST with Operation-Type expected");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastBodies.put(op, body);
            JSONArray args;
            try {
                args = body.isBlank() ? new JSONArray() : JSON.parseArray(body);
            } catch (Exception e) {
                throw new Operations.Failure(3001, "request body is not a JSON array");
            }
            Object first = args.isEmpty() ? null : args.get(0);
            JSONObject req = first instanceof JSONObject ? (JSONObject) first : new JSONObject();
            Operations.Call call = new Operations.Call(this, op, req, cookie(ex, "sessionId"), cookies);
            Object result = Operations.dispatch(call);
            // each answer carries its own trace id (result beans declare traceId; the app logs it per response)
            if (result instanceof JSONObject) ((JSONObject) result).put("traceId", UUID.randomUUID().toString().replace("-", ""));
            envelope.put("resultStatus", 1000);
            envelope.put("result", result);
        } catch (Operations.Failure f) {
            envelope.put("resultStatus", f.code);
            envelope.put("tips", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            envelope.put("resultStatus", 5000);
            envelope.put("tips", "gateway error: " + e);
        }
        byte[] out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        for (String c : cookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers)
            for (String part : h.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
            }
        return null;
    }

    /** Base64 X.509 form of the public key the app encrypts PINs with. */
    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    String securityKey() {
        return Base64.getEncoder().encodeToString(aesKey);
    }

    /** Decrypts a Base64 RSA cipher text (PKCS#1 v1.5, else OAEP); null when it isn't one. */
    String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String t : new String[]{"RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"}) {
            try {
                Cipher c = Cipher.getInstance(t);
                c.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                return new String(c.doFinal(data), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** Personal data in result beans travels AES/ECB/PKCS5Padding-encrypted with the securityKey, Base64. */
    String seal(String text) {
        if (text == null) return null;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
