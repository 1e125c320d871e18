package gateway;

// Stands in for the wallet's gateway server (its back end): the in-memory state behind the
// replacement gateway in this package — users with hashed PINs, sessions, OTPs, balances,
// transfers, KYC orders, inbox messages, device bindings, remote configuration and the mini-program catalogue.

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class GatewayState {
    static final int MAX_PIN_FAILS = 5, MAX_OTP_FAILS = 5, MAX_OTP_SENDS = 5;
    static final long OTP_TTL_MS = 300_000, OTP_RESEND_MS = 60_000, VERIFIED_TTL_MS = 600_000, LOCK_MS = 1_800_000;
    final SecureRandom random = new SecureRandom();
    final long sessionTtlMs = Long.getLong("wallet.gateway.sessionTtlSeconds", 1800) * 1000;

    static class User {
        String userId, phone, firstName, lastName, nickName, email, gender, birthday, avatarUrl, deviceToken;
        String facePhoto;                // the face on record once KYC took it (online face checks match it)
        int faceFails;
        byte[] pinSalt, pinHash;
        BigDecimal balance = BigDecimal.ZERO;
        boolean biometricEnabled, kycCertified;
        String kycLevel = "KYC_0";
        int pinFails;
        long lockedUntil;
        final Map<String, String> profile = new HashMap<>(), preferences = new HashMap<>();
        final List<Message> inbox = new ArrayList<>();
        final List<Transfer> transfers = new ArrayList<>();
        KycOrder kycOrder;
        String pushToken;
        String merchantId, merchantName;
        Double latitude, longitude;      // the merchant's shop, set through updateMerchantLocation
        Object location;                 // its address as the app sent it (LocationDTO)
        String merchantLogo;             // set through updateMerchantProfile
        final List<Card> cards = new ArrayList<>();  // bank (Qi) cards and bound other cards
        String payMethod = "BALANCE", payBindingId;  // the payment preference
        long cardsChangedAt;             // when the card list last changed
        List<String> verifyMethods;      // how the user's step-up checks are asked for (null: each operation's own)
        boolean allowNonQiCard;          // the bank lets the user add other banks' cards (allowBindNonQiCard)
        boolean frozen, merchantFrozen, kybResubmit;  // the account or the merchant frozen, the KYB details asked again
        String kycReview, kycRefusal;    // the outcome the KYC review gives (null: it passes at once) and a refusal's reason
        boolean noFaceTipSeen;           // the no-face account's verify order was asked for (home's tip is cleared)
    }

    static class Session { String id, userId; long expiresAt; }
    static class Otp { String code; long sentAt, expiresAt; int sends, fails; }
    static class Message { String msgId, title, content, msgCategory, status = "I"; long gmtCreate; }
    static class Transfer { String id, payerId, payeeId; BigDecimal amount; long time; }
    static class KycOrder { String certificateId, status, targetLevel, facePhoto, reason; }  // the face taken, a refusal's reason
    static class ShortLink { String originalUrl, applicationId, applicationSignature; long expiresAt; }  // a merchant app's link names its app
    static class Token { String userId, scene; long expiresAt; boolean verified; /* a step-up check (PIN, biometrics) passed for it */ }
    static class MiniApp { String appId, appName, iconUrl, url; }
    /** a card in a user's wallet: issued by the bank (Qi) or bound from another bank through the payment gateway. */
    static class Card { String bindingId, maskedPan, scheme, expiryMonth, expiryYear, token, paymentId; boolean nonQi; long boundAt; }
    /** a card-binding order (bindCard) and the payment the card is added through. */
    static class BindOrder { String requestId, userId, paymentId, status = "PROCESSING", failedReason, sdkResult; /* sdkResult as notifyPaymentResult reported it */ }
    /** a merchant's dynamic (amount) code and its state. */
    static class DynamicCode { String requestId, merchantId, code, status = "CREATED"; BigDecimal amount; long createdAt, expiresAt; }
    /** A bank customer's record at the bank (its identity system), kept outside the wallet. */
    static class BankAccount { String accountNo, phone, firstName, facePhoto, linkedUserId; BigDecimal balance = BigDecimal.ZERO; /* its own; none given at opening */ }
    /** The identity a wallet user matched at the bank, waiting for applyKyc (kycInfoSessionKey). */
    static class KycInfo { String userId, accountNo, facePhotoGuid; }
    /** A migration of a user's bank accounts to their wallet: each account's linkedStatus, and the whole one's status. */
    static class Migration { String orderId, userId, status; final Map<String, String> accounts = new LinkedHashMap<>(); }

    final Map<String, User> usersById = new ConcurrentHashMap<>(), usersByPhone = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Otp> otps = new ConcurrentHashMap<>();           // phone|scene
    final Map<String, String> lastOtp = new ConcurrentHashMap<>();     // phone -> code
    final Map<String, Long> verifiedPhones = new ConcurrentHashMap<>(); // phone|scene -> until
    final Map<String, Token> verifyTokens = new ConcurrentHashMap<>(); // safeVerifySession / securityId
    final Map<String, ShortLink> shortLinks = new ConcurrentHashMap<>();
    final Map<String, String> qrCodes = new ConcurrentHashMap<>();      // code -> userId / merchantId
    final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    final Map<String, Object> config = new ConcurrentHashMap<>();      // AMCS sections
    final Map<String, MiniApp> miniApps = new ConcurrentHashMap<>();  // appId -> published mini program
    final Map<String, BankAccount> bankAccounts = new ConcurrentHashMap<>(); // account number -> bank customer
    final Map<String, KycInfo> kycInfos = new ConcurrentHashMap<>();        // kycInfoSessionKey -> matched identity
    final Map<String, BindOrder> bindOrders = new ConcurrentHashMap<>();     // requestId -> order
    final Map<String, DynamicCode> dynamicCodes = new ConcurrentHashMap<>(); // requestId -> code
    final Map<String, Migration> migrations = new ConcurrentHashMap<>();    // orderId -> migration
    // a mini program's agreement request (authId) a user consulted, and the agreements signed
    final Map<String, String> authConsults = new ConcurrentHashMap<>();     // authId -> userId|appId
    final Map<String, String> agreements = new ConcurrentHashMap<>();       // authId -> userId|appId|scopes|authCode
    /** a file a merchant uploaded for its KYB (licence, certificate), kept under its path. */
    static class KybFile { String merchantId, fileType, content; }
    /** a document read by documentOcr, kept for the user's KYC application (ocrResponseGuid). */
    static class OcrResult { String userId, typeOfDocument, documentNo; }
    final Map<String, KybFile> kybFiles = new ConcurrentHashMap<>();        // filePath -> file
    final Map<String, OcrResult> ocrResults = new ConcurrentHashMap<>();    // ocrResponseGuid -> document
    volatile String latestVersion = System.getProperty("wallet.gateway.latestVersion", "");
    volatile String minVersion = System.getProperty("wallet.gateway.minVersion", "");

    String newId(String prefix, int digits) {
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    byte[] hash(byte[] salt, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(secret.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    void setPin(User u, String secret) {
        u.pinSalt = new byte[16];
        random.nextBytes(u.pinSalt);
        u.pinHash = hash(u.pinSalt, secret);
    }

    boolean pinMatches(User u, String secret) {
        return secret != null && u.pinHash != null && MessageDigest.isEqual(u.pinHash, hash(u.pinSalt, secret));
    }

    synchronized User register(String phone, String pinSecret) {
        User u = new User();
        do u.userId = newId("2188", 12); while (usersById.containsKey(u.userId));
        u.phone = phone;
        setPin(u, pinSecret);
        usersById.put(u.userId, u);
        usersByPhone.put(phone, u);
        return u;
    }

    Session newSession(User u) {
        Session s = new Session();
        s.id = UUID.randomUUID().toString().replace("-", "");
        s.userId = u.userId;
        s.expiresAt = System.currentTimeMillis() + sessionTtlMs;
        sessions.put(s.id, s);
        return s;
    }

    /** The live session with this id, or null when unknown or expired (an expired one is dropped). */
    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s != null && s.expiresAt < System.currentTimeMillis()) { sessions.remove(id); return null; }
        return s;
    }

    String issueOtp(String phone, String scene) {
        String code = String.format(Locale.ROOT, "%05d", random.nextInt(100_000));
        Otp o = otps.computeIfAbsent(phone + "|" + scene, k -> new Otp());
        long now = System.currentTimeMillis();
        o.code = code; o.sentAt = now; o.expiresAt = now + OTP_TTL_MS; o.sends++; o.fails = 0;
        lastOtp.put(phone, code);
        System.out.println("[gateway] OTP for " + phone + " (" + scene + "): " + code);
        return code;
    }

    Message post(User u, String category, String title, String content) {
        Message m = new Message();
        m.msgId = UUID.randomUUID().toString();
        m.msgCategory = category; m.title = title; m.content = content;
        m.gmtCreate = System.currentTimeMillis();
        synchronized (u) { u.inbox.add(0, m); }
        return m;
    }

    /** Moves money between two users; null when the payer's balance is too low. */
    Transfer transfer(User payer, User payee, BigDecimal amount) {
        Object first = payer.userId.compareTo(payee.userId) < 0 ? payer : payee;
        Object second = first == payer ? payee : payer;
        synchronized (first) {
            synchronized (second) {
                if (payer.balance.compareTo(amount) < 0) return null;
                payer.balance = payer.balance.subtract(amount);
                payee.balance = payee.balance.add(amount);
                Transfer t = new Transfer();
                t.id = newId("2025", 16); t.payerId = payer.userId; t.payeeId = payee.userId;
                t.amount = amount; t.time = System.currentTimeMillis();
                payer.transfers.add(0, t);
                payee.transfers.add(0, t);
                return t;
            }
        }
    }
}
