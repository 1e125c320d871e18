package paygateway;

// Stands in for the card payment gateway that the payment SDK talks to (REST under api/v1/payment/, see the SDK's
// PaymentGatewayApi) together with its 3-D Secure server and directory server, which can't be had. An HTTP server on
// 127.0.0.1 (port from wallet.payment.port, 0 = any free port) that keeps payments and card tokens in memory:
// a merchant creates a payment (POST api/v1/payment) and reads its state (GET api/v1/payment/{id}), the SDK sends the card encrypted with the gateway's RSA key
// (sdk/{id}/data), starts 3-D Secure with its AReq data (sdk/{id}/init-auth), runs the challenge against the ACS
// replacement (Acs) and reports the outcome (sdk/{id}/auth-result), which is checked against the ACS's own result.
// Saved tokens answer sdk/{id}/token-status. The DS CA, DS and ACS certificates are made at start.

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jwt.EncryptedJWT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import javax.crypto.Cipher;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayGateway {
    private static PayGateway running;
    private static final Pattern SDK_PATH = Pattern.compile("/api/v1/payment/sdk/([^/]+)/([a-z-]+)");
    private static final Pattern PAYMENT_PATH = Pattern.compile("/api/v1/payment/([^/]+)");
    private static final DateTimeFormatter SERVER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String DS_ID = "A000000003";
    static final SecureRandom random = new SecureRandom();

    final HttpServer server;
    final String url;
    final KeyPair cardKey = rsa();
    final KeyPair caKey = rsa(), dsKey = rsa();
    final X509Certificate caCert, dsCert;
    final Acs acs;
    final Map<String, Payment> payments = new ConcurrentHashMap<>();
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Gson gson = new Gson();

    static class Payment {
        final String id = UUID.randomUUID().toString(), requestId;
        final BigDecimal amount;
        final String currency;
        final boolean tokenRequested;
        final String created = LocalDateTime.now().format(SERVER_DATE);
        String status = "CREATED", paymentType, pan, expDate, holder, paymentSystem, token, resultDescription;
        Acs.Tx tx;

        Payment(String requestId, BigDecimal amount, String currency, boolean tokenRequested) {
            this.requestId = requestId;
            this.amount = amount;
            this.currency = currency;
            this.tokenRequested = tokenRequested;
        }
    }

    static class Token {
        final String token = UUID.randomUUID().toString().replace("-", "");
        String pan, expDate, holder, originalPaymentId;
        boolean blocked;
    }

    private PayGateway(int port, int acsPort) throws Exception {
        caCert = certificate("CN=Test DS CA", caKey, caKey, null, true);
        dsCert = certificate("CN=Test Directory Server", dsKey, caKey, caCert, false);
        acs = new Acs(this, acsPort);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/payment", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts the gateway once and sets wallet.payment.url and wallet.payment.publicKey (the SDK's connection
     * settings); the ACS's TLS trust store is at {@link #trustStore()}.
     */
    public static synchronized PayGateway start() {
        if (running == null) {
            try {
                running = new PayGateway(Integer.getInteger("wallet.payment.port", 0), Integer.getInteger("wallet.acs.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException("payment gateway could not start", e);
            }
            System.setProperty("wallet.payment.url", running.url);
            System.setProperty("wallet.payment.publicKey", Base64.getEncoder().encodeToString(running.cardKey.getPublic().getEncoded()));
            System.out.println("[paygateway] listening on " + running.url + ", ACS on " + running.acs.url);
        }
        return running;
    }

    /** A PKCS12 trust store (password "changeit") holding the ACS's TLS certificate. */
    public String trustStore() {
        return acs.trustStore;
    }

    /** The one-time code the ACS sent for a payment's challenge, or null. */
    public String otp(String paymentId) {
        Payment p = payments.get(paymentId);
        return p == null || p.tx == null ? null : p.tx.otp;
    }

    static KeyPair rsa() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static X509Certificate certificate(String subject, KeyPair key, KeyPair issuerKey, X509Certificate issuer, boolean ca, GeneralName... altNames) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(
                issuer == null ? new X500Name(subject) : new X500Name(issuer.getSubjectX500Principal().getName()),
                new BigInteger(64, random), new Date(now - 86_400_000L), new Date(now + 365 * 86_400_000L),
                new X500Name(subject), key.getPublic());
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (altNames.length > 0) b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(altNames));
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey.getPrivate())));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isBlank() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            String path = ex.getRequestURI().getPath();
            Matcher m = SDK_PATH.matcher(path), one = PAYMENT_PATH.matcher(path);
            if (path.equals("/api/v1/payment") && ex.getRequestMethod().equals("POST")) {
                out = create(in);
            } else if (one.matches() && ex.getRequestMethod().equals("GET")) {
                Payment p = payments.get(one.group(1));
                if (p == null) throw new Failure(404, "unknown payment");
                out = payment(p);
            } else if (m.matches()) {
                Payment p = payments.get(m.group(1));
                if (p == null) throw new Failure(404, "unknown payment");
                switch (ex.getRequestMethod() + " " + m.group(2)) {
                    case "POST data": out = saveData(p, in); break;
                    case "POST init-auth": out = initAuth(p, in); break;
                    case "POST auth-result": out = authResult(p, in); break;
                    case "POST token-status": out = tokenStatus(p, in); break;
                    case "GET wallet-data": out = walletData(); break;
                    default: throw new Failure(404, "no such operation");
                }
            } else {
                throw new Failure(404, "no such operation");
            }
        } catch (Failure f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (Exception e) {
            code = 400;
            out = error(String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    /** Merchant side: {amount, currency, requestId?, tokenGenerationRequested?} -> the new payment. */
    private JsonObject create(JsonObject in) {
        BigDecimal amount = in.has("amount") ? in.get("amount").getAsBigDecimal() : null;
        if (amount == null || amount.signum() < 0) throw new Failure(400, "amount must be zero or more");
        String currency = in.has("currency") ? Currency.getInstance(in.get("currency").getAsString()).getCurrencyCode() : null;
        if (currency == null) throw new Failure(400, "currency missing");
        String requestId = in.has("requestId") ? in.get("requestId").getAsString() : UUID.randomUUID().toString();
        Payment p = new Payment(requestId, amount, currency, in.has("tokenGenerationRequested") && in.get("tokenGenerationRequested").getAsBoolean());
        payments.put(p.id, p);
        return payment(p);
    }

    private JsonObject saveData(Payment p, JsonObject in) throws Exception {
        if (!p.status.equals("CREATED")) throw new Failure(409, "payment is " + p.status);
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        c.init(Cipher.DECRYPT_MODE, cardKey.getPrivate());
        JsonObject card = gson.fromJson(new String(c.doFinal(Base64.getDecoder().decode(in.get("encryptedData").getAsString())), StandardCharsets.UTF_8), JsonObject.class);
        p.paymentType = str(card, "paymentType");
        String cvv = str(card, "cvv");
        if ("CARD".equals(p.paymentType)) {
            p.pan = str(card, "pan");
            p.expDate = str(card, "expDate");
            p.holder = str(card, "cardHolder");
        } else if ("PAYMENT_TOKEN".equals(p.paymentType)) {
            Token t = tokens.get(String.valueOf(str(card, "paymentToken")));
            if (t == null || t.blocked) return decline(p, "Unknown or blocked payment token");
            p.pan = t.pan;
            p.expDate = t.expDate;
            p.holder = t.holder;
        } else {
            return decline(p, "Payment type not supported");
        }
        String reason = checkCard(p.pan, p.expDate, cvv, "CARD".equals(p.paymentType) || cvvRequired(p));
        if (reason != null) return decline(p, reason);
        p.paymentSystem = p.pan.startsWith("4") ? "VISA" : "MASTER_CARD";
        p.status = "AUTHENTICATION_REQUIRED";
        JsonObject r = payment(p);
        JsonObject params = new JsonObject();
        params.addProperty("type", "TDS");
        params.addProperty("paymentSystem", p.paymentSystem);
        params.addProperty("messageVersion", "2.1.0");
        params.addProperty("directoryServerId", DS_ID);
        params.addProperty("dsCertificate", Base64.getEncoder().encodeToString(dsCert.getEncoded()));
        params.addProperty("dsCaCertificate", Base64.getEncoder().encodeToString(caCert.getEncoded()));
        JsonObject info = new JsonObject();
        info.add("params", params);
        r.add("authenticateInfo", info);
        return r;
    }

    /** Why the card is refused, or null: Luhn number of 13-19 digits (VISA or Mastercard), unexpired YYMM, 3-digit CVV. */
    static String checkCard(String pan, String expYYMM, String cvv, boolean cvvNeeded) {
        if (pan == null || !pan.matches("\\d{13,19}") || !luhn(pan)) return "Invalid card number";
        if (!pan.startsWith("4") && !pan.startsWith("5")) return "Card scheme not supported";
        if (expYYMM == null || !expYYMM.matches("\\d{2}(0[1-9]|1[0-2])")) return "Invalid expiry date";
        YearMonth exp = YearMonth.of(2000 + Integer.parseInt(expYYMM.substring(0, 2)), Integer.parseInt(expYYMM.substring(2)));
        if (exp.isBefore(YearMonth.now())) return "Card expired";
        if (cvvNeeded && (cvv == null || !cvv.matches("\\d{3}"))) return "Invalid CVV";
        return null;
    }

    static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private JsonObject decline(Payment p, String reason) {
        p.status = "FAILED";
        p.resultDescription = reason;
        return payment(p);
    }

    private JsonObject initAuth(Payment p, JsonObject in) throws Exception {
        if (!p.status.equals("AUTHENTICATION_REQUIRED") || p.tx != null) throw new Failure(409, "payment is " + p.status);
        if (!"2.1.0".equals(str(in, "messageVersion"))) throw new Failure(400, "messageVersion not supported");
        String sdkTransId = str(in, "sdkTransID"), reference = str(in, "sdkReferenceNumber");
        if (sdkTransId == null || reference == null || reference.isBlank()) throw new Failure(400, "sdkTransID and sdkReferenceNumber are required");
        UUID.fromString(sdkTransId);
        // the device data must decrypt with the DS key and read as a JSON object
        EncryptedJWT deviceData = EncryptedJWT.parse(str(in, "sdkEncData"));
        deviceData.decrypt(new RSADecrypter(dsKey.getPrivate()));
        deviceData.getJWTClaimsSet();
        ECKey sdkKey = ECKey.parse(new String(Base64.getDecoder().decode(str(in, "sdkEphemPubKey")), StandardCharsets.UTF_8));
        p.tx = acs.begin(p.id, sdkTransId, reference, sdkKey);
        p.status = "AUTHENTICATION_STARTED";
        JsonObject r = payment(p);
        r.addProperty("status", "AUTHENTICATION_REQUIRED");
        JsonObject params = new JsonObject();
        params.addProperty("acsReferenceNumber", Acs.REFERENCE_NUMBER);
        params.addProperty("acsSignedContent", p.tx.signedContent);
        params.addProperty("acsTransID", p.tx.acsTransId);
        params.addProperty("threeDSServerTransID", p.tx.serverTransId);
        JsonObject info = new JsonObject();
        info.add("params", params);
        r.add("authenticateInfo", info);
        return r;
    }

    private JsonObject authResult(Payment p, JsonObject in) {
        if (!p.status.equals("AUTHENTICATION_STARTED")) throw new Failure(409, "payment is " + p.status);
        String reported = str(in, "transStatus");
        String result = p.tx.transStatus;
        if (result == null) throw new Failure(409, "challenge not finished");
        if ("Y".equals(result) && "Y".equals(reported)) {
            p.status = "SUCCESS";
            p.resultDescription = "Approved";
            if (p.tokenRequested) {
                Token t = p.paymentType.equals("CARD") ? new Token() : null;
                if (t != null) {
                    t.pan = p.pan;
                    t.expDate = p.expDate;
                    t.holder = p.holder;
                    t.originalPaymentId = p.id;
                    tokens.put(t.token, t);
                    p.token = t.token;
                }
            }
        } else {
            p.status = "AUTHENTICATION_FAILED";
            p.resultDescription = "Authentication failed";
        }
        return payment(p);
    }

    /** A token is active when known and not blocked; the CVV is asked for whenever money moves. */
    private JsonObject tokenStatus(Payment p, JsonObject in) {
        Token t = tokens.get(String.valueOf(str(in, "token")));
        JsonObject r = new JsonObject();
        r.addProperty("isActive", t != null && !t.blocked);
        r.addProperty("cvvRequired", t != null && cvvRequired(p));
        if (t != null && in.has("tokenDataNeeded") && in.get("tokenDataNeeded").getAsBoolean()) {
            JsonObject d = new JsonObject();
            d.addProperty("tokenType", "AUTH");
            d.addProperty("maskedPan", masked(t.pan));
            d.addProperty("originalPaymentId", t.originalPaymentId);
            d.addProperty("validTo", validTo(t.expDate));
            d.addProperty("cardHolder", t.holder);
            r.add("tokenData", d);
        }
        return r;
    }

    private static boolean cvvRequired(Payment p) {
        return p.amount.signum() > 0;
    }

    private JsonObject walletData() {
        JsonObject r = new JsonObject();
        r.addProperty("googleGatewayId", System.getProperty("wallet.payment.googleGatewayId", "paygateway"));
        r.addProperty("googleGatewayMerchantId", System.getProperty("wallet.payment.merchantId", "wallet-merchant"));
        r.addProperty("googlePayEnvironment", "TEST");
        r.addProperty("merchantName", System.getProperty("wallet.payment.merchantName", "Wallet"));
        r.addProperty("countryCode", System.getProperty("wallet.payment.countryCode", "IQ"));
        return r;
    }

    private JsonObject payment(Payment p) {
        JsonObject r = new JsonObject();
        r.addProperty("paymentId", p.id);
        r.addProperty("requestId", p.requestId);
        r.addProperty("status", p.status);
        r.addProperty("amount", p.amount);
        r.addProperty("currency", p.currency);
        r.addProperty("paymentType", p.paymentType);
        r.addProperty("creationDate", p.created);
        r.addProperty("tokenGenerationRequested", p.tokenRequested);
        r.addProperty("withoutAuthenticate", false);
        r.addProperty("confirmed", p.status.equals("SUCCESS"));
        r.addProperty("canceled", false);
        if (p.pan != null) {
            JsonObject d = new JsonObject();
            d.addProperty("maskedPan", masked(p.pan));
            d.addProperty("paymentSystem", p.paymentSystem);
            d.addProperty("resultCode", p.status.equals("SUCCESS") ? "00" : p.status.equals("FAILED") || p.status.equals("AUTHENTICATION_FAILED") ? "05" : null);
            d.addProperty("resultDescription", p.resultDescription);
            if (p.status.equals("SUCCESS")) {
                d.addProperty("rrn", String.format("%012d", random.nextLong() & 0xFFFFFFFFFFL));
                d.addProperty("authId", String.format("%06d", random.nextInt(1_000_000)));
                d.addProperty("authDate", LocalDateTime.now().format(SERVER_DATE));
            }
            r.add("details", d);
        }
        if (p.token != null) {
            JsonObject t = new JsonObject();
            t.addProperty("token", p.token);
            t.addProperty("type", "AUTH");
            t.addProperty("blocked", false);
            t.addProperty("originalPaymentId", p.id);
            t.addProperty("validTo", validTo(p.expDate));
            r.add("paymentToken", t);
        }
        return r;
    }

    static String masked(String pan) {
        return pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    static String validTo(String expYYMM) {
        return YearMonth.of(2000 + Integer.parseInt(expYYMM.substring(0, 2)), Integer.parseInt(expYYMM.substring(2))).atEndOfMonth().atTime(23, 59, 59).format(SERVER_DATE);
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
