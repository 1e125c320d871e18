package gateway;

// Stands in for the wallet's gateway server: the operations it answers, one small handler each,
// keyed by the app's @OperationType names. Each checks its input and the state as the gateway
// would; business errors go back in the result bean (resultCode other than "SUCCESS",
// displayMessage), session errors as the envelope's resultStatus 2000.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import gateway.GatewayState.*;

import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.*;
import java.util.function.Function;

class Operations {
    static class Failure extends RuntimeException {
        final int code;
        Failure(int code, String tips) { super(tips); this.code = code; }
    }

    static class Call {
        final Gateway gw; final GatewayState st; final String op; final JSONObject req;
        final String sessionId; final List<String> cookies;
        Call(Gateway gw, String op, JSONObject req, String sessionId, List<String> cookies) {
            this.gw = gw; this.st = gw.state; this.op = op; this.req = req; this.sessionId = sessionId; this.cookies = cookies;
        }
        Session session() { return st.session(sessionId); }
        /** The signed-in user; resultStatus 2000 when the session is missing or expired. */
        User user() {
            Session s = session();
            if (s == null) throw new Failure(2000, "Your session has expired. Please log in again.");
            return st.usersById.get(s.userId);
        }
        String str(String k) { String v = req.getString(k); return v == null ? null : v.trim(); }
    }

    private static final Map<String, Function<Call, JSONObject>> OPS = new HashMap<>();
    static {
        OPS.put("ap.mobile.security.getPublickey", Operations::publicKey);
        OPS.put("ap.mobile.user.register.consult", Operations::consult);
        OPS.put("ap.mobile.user.sendOtp", Operations::sendOtp);
        OPS.put("ap.mobile.user.verifyOtp", Operations::verifyOtp);
        OPS.put("ap.mobile.user.register", Operations::register);
        OPS.put("ap.mobile.user.login", Operations::login);
        OPS.put("ap.mobile.user.logout", Operations::logout);
        OPS.put("ap.mobile.user.sessionRefresh", c -> { Session s = c.session(); c.user(); s.expiresAt = System.currentTimeMillis() + c.st.sessionTtlMs; sessionCookies(c, s); return ok(); });
        OPS.put("ap.mobile.user.setProfileFlag", Operations::setProfileFlag);
        OPS.put("ap.mobile.user.updateBiometric", Operations::updateBiometric);
        OPS.put("ap.mobile.user.verifyPassword", Operations::verifyPassword);
        OPS.put("ap.mobile.user.querySafeVerifySession", Operations::safeVerifySession);
        OPS.put("ap.mobile.user.verifyBiometric", Operations::verifyBiometric);
        OPS.put("ap.mobile.user.modifyPassword.consult", Operations::modifyPinConsult);
        OPS.put("ap.mobile.user.modifyPassword", Operations::modifyPin);
        OPS.put("ap.mobile.user.resetPassword.consult", Operations::resetPinConsult);
        OPS.put("ap.mobile.user.resetPassword", Operations::resetPin);
        OPS.put("ap.mobile.user.queryUserInfo", Operations::userInfo);
        OPS.put("ap.mobile.merchant.queryMerchantInfo", Operations::merchantInfo);
        OPS.put("ap.mobile.user.generateQr", Operations::generateQr);
        OPS.put("ap.mobile.user.queryTotalBalance", c -> ok().fluentPut("totalBalance", money(c.user().balance)));
        OPS.put("ap.mobile.card.queryBalance", Operations::balance);
        OPS.put("ap.mobile.card.queryAccountList", Operations::accountList);
        OPS.put("ap.mobile.user.queryUserList", Operations::userList);
        OPS.put("ap.mobile.transfer.check", c -> { User u = c.user(); Object p = payee(c, u); return p instanceof JSONObject ? (JSONObject) p : ok(); });
        OPS.put("ap.mobile.transfer.apply", Operations::transfer);
        OPS.put("ap.mobile.transfer.queryRecentTransfers", Operations::recentTransfers);
        OPS.put("ap.mobile.user.transaction.queryList", Operations::transactions);
        OPS.put("ap.mobile.user.queryFrequentContacts", Operations::frequentContacts);
        OPS.put("ap.mobile.user.queryKycLevel", Operations::kycLevel);
        OPS.put("ap.mobile.user.kyc.applyKyc", Operations::applyKyc);
        OPS.put("ap.mobile.user.kyc.queryKycInfoAfterRegister", Operations::kycInfoAfterRegister);
        OPS.put("ap.mobile.user.kyc.queryLatestKycOrder", Operations::latestKycOrder);
        OPS.put("ap.mobile.user.inboxMessage.queryList", Operations::inbox);
        OPS.put("ap.mobile.user.inboxMessage.read", c -> inboxChange(c, false));
        OPS.put("ap.mobile.user.inboxMessage.remove", c -> inboxChange(c, true));
        OPS.put("ap.mobile.user.preference.queryNotificationPreference", Operations::queryPreference);
        OPS.put("ap.mobile.user.preference.modifyNotificationPreference", Operations::modifyPreference);
        OPS.put("alipay.client.yunpushcore.bind", c -> pushBind(c, true));
        OPS.put("alipay.client.yunpushcore.unbind", c -> pushBind(c, false));
        OPS.put("alipay.client.yunpushcore.device.report", Operations::reportDevice);
        OPS.put("ap.mobile.app.queryUpgradeInfo", Operations::upgradeInfo);
        OPS.put("ap.mobile.restore.originalurl", Operations::restoreUrl);
        OPS.put("alipayplus.mobilewallet.restore.originalurl", Operations::restorePayLink);
        OPS.put("ap.mobileamcs.cloud.fetch.config.by.keys", Operations::amcs);
        OPS.put("ap.mobile.app.queryAppSwitch", Operations::appSwitch);
        OPS.put("ap.mobile.security.queryApiWhiteList", c -> ok().fluentPut("apiWhiteList", c.st.config.getOrDefault("api_white_list", new JSONArray())));
        OPS.put("ap.mobile.cdp.querySpaceInfo", Operations::cdpSpace);
        OPS.put("ap.mobile.payments.decodeQr", Operations::decodeQr);
        OPS.put("ap.mobile.merchant.updateMerchantLocation", Operations::updateMerchantLocation);
        OPS.put("ap.mobile.agent.queryMerchantListNearByLatAndLot", Operations::agentsNear);
        OPS.put("ap.mobile.agent.queryDetail", Operations::agentsInBox);
        OPS.put("ap.mobile.miniprogram.fetchApps", Operations::fetchApps);
        OPS.put("ap.mobile.miniprogram.fetchAppInfosByIds", Operations::appInfosByIds);
        // profile
        OPS.put("ap.mobile.user.changeMobileNo.consult", Operations::changeMobileConsult);
        OPS.put("ap.mobile.user.changeMobileNo.checkNewMobileNo", Operations::checkNewMobileNo);
        OPS.put("ap.mobile.user.changeMobileNo", Operations::changeMobileNo);
        OPS.put("ap.mobile.user.updateUserInfo", Operations::updateUserInfo);
        OPS.put("ap.mobile.merchant.updateMerchantProfile", Operations::updateMerchantProfile);
        OPS.put("ap.mobile.merchant.queryQrCode", Operations::queryQrCode);
        OPS.put("ap.mobile.promotion.queryBannerSpace", Operations::bannerSpace);
        OPS.put("ap.mobile.user.preference.queryPaymentPreference", Operations::queryPaymentPreference);
        OPS.put("ap.mobile.user.preference.modifyPaymentPreference", Operations::modifyPaymentPreference);
        OPS.put("ap.mobile.card.removeCard", Operations::removeCard);
        OPS.put("ap.mobile.card.queryPaymentTokenList", Operations::paymentTokenList);
        OPS.put("ap.mobile.card.queryLastPaymentToken", c -> ok().fluentPut("timestamp", c.user().cardsChangedAt));
        // kyc
        OPS.put("ap.mobile.user.register.consultAccount", Operations::consultAccount);
        OPS.put("ap.mobile.user.kyc.queryKycCache", Operations::kycCache);
        OPS.put("ap.mobile.user.kyc.queryKycInfo", Operations::kycInfoBeforeRegister);
        OPS.put("ap.mobile.user.applyMigration", Operations::applyMigration);
        OPS.put("ap.mobile.user.queryMigrationResult", Operations::migrationResult);
        OPS.put("ap.mobile.user.onlineBiometric", c -> onlineBiometric(c, c.user()));
        OPS.put("ap.mobile.user.onlineBiometricUnLogin", Operations::onlineBiometricUnLogin);
        // h5
        OPS.put("amp.oauth.consult", Operations::authConsult);
        OPS.put("amp.oauth.apply", Operations::authApply);
        // card
        OPS.put("ap.mobile.card.bindCard", Operations::bindCard);
        OPS.put("ap.mobile.card.queryBindCardResult", Operations::queryBindCardResult);
        OPS.put("ap.mobile.payments.notifyPaymentResult", Operations::notifyPaymentResult);
        // home cards, pop-ups, cash-in, KYB files, OCR
        OPS.put("ap.mobile.card.queryCardAccountList", Operations::cardAccountList);
        OPS.put("ap.mobile.card.queryCardEntranceStatus", c -> ok().fluentPut("cardEntranceStatus", cardEntrance(c, c.user())));
        OPS.put("ap.mobile.user.queryNoFaceAccountVerifyOrder", Operations::noFaceVerifyOrder);
        OPS.put("ap.mobile.promotion.queryPopUpSpace", Operations::popUpSpace);
        OPS.put("ap.mobile.agent.cashIn.check", Operations::cashInCheck);
        OPS.put("ap.mobile.merchant.kyb.uploadKybFile", Operations::uploadKybFile);
        OPS.put("ap.mobile.merchant.kyb.downloadKybFile", Operations::downloadKybFile);
        OPS.put("ap.mobile.user.queryGeocode", Operations::geocode);
        OPS.put("ap.mobile.card.bindCardByAccount", Operations::bindCardByAccount);
        OPS.put("ap.mobile.user.kyc.documentOcr", Operations::documentOcr);
    }

    static Object dispatch(Call c) {
        Function<Call, JSONObject> h = OPS.get(c.op);
        if (h == null) throw new Failure(3002, "operation not served: " + c.op);
        return h.apply(c);
    }

    // ---- result helpers

    static JSONObject ok() { return new JSONObject().fluentPut("resultCode", "SUCCESS"); }

    static JSONObject fail(String code, String message) {
        return new JSONObject().fluentPut("resultCode", code).fluentPut("resultMessage", message).fluentPut("displayMessage", message);
    }

    static String format(BigDecimal a) { return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(a); }

    static JSONObject money(BigDecimal a) {
        return new JSONObject().fluentPut("amount", a.toPlainString()).fluentPut("value", a.toPlainString())
                .fluentPut("currency", "IQD").fluentPut("currencyLabel", "IQD")
                .fluentPut("formattedAmount", format(a)).fluentPut("formattedAmountWithCurrency", "IQD " + format(a));
    }

    static boolean validPhone(String p) { return p != null && p.matches("\\d{1,4}-\\d{6,14}"); }

    static void signIn(Call c, User u, JSONObject result) {
        Session s = c.st.newSession(u);
        sessionCookies(c, s);
        result.fluentPut("sessionId", s.id).fluentPut("userId", u.userId);
    }

    /** The device a request comes from: the security SDK's device token, the tokenId every request's envInfo carries
     *  (updateBiometric and the biometric login alike; the login's extendInfo.antDeviceToken is the SDK's other token). */
    static String device(Call c) {
        JSONObject env = c.req.getJSONObject("envInfo");
        return env == null ? null : env.getString("tokenId");
    }

    /** The session's cookies, kept by the app until the session expires (not only for the app's run). */
    static void sessionCookies(Call c, Session s) {
        String expires = "; Expires=" + new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US) {{
            setTimeZone(TimeZone.getTimeZone("GMT"));
        }}.format(new Date(s.expiresAt));
        c.cookies.add("sessionId=" + s.id + "; Path=/" + expires + "; HttpOnly");
        c.cookies.add("userId=" + s.userId + "; Path=/" + expires);
    }

    /** The user a PIN check is for: the signed-in one, else the one a securityId was issued to. */
    static User pinOwner(Call c) {
        Session s = c.session();
        if (s != null) return c.st.usersById.get(s.userId);
        Token t = c.st.verifyTokens.get(String.valueOf(c.str("securityId")));
        if (t == null || t.userId == null || t.expiresAt < System.currentTimeMillis()) throw new Failure(2000, "Your session has expired. Please log in again.");
        return c.st.usersById.get(t.userId);
    }

    /** Checks a decrypted PIN against the user's hash, counting failures; null when it matches. */
    static JSONObject checkPin(Call c, User u, String secret) {
        long now = System.currentTimeMillis();
        synchronized (u) {
            if (u.lockedUntil > now)
                return fail("PIN_UNMATCHED_REACH_CEILING", "Too many wrong PINs. Try again later.")
                        .fluentPut("lockedExpireSeconds", (u.lockedUntil - now) / 1000).fluentPut("leftCount", 0)
                        .fluentPut("failedCount", u.pinFails).fluentPut("maxFailedCount", GatewayState.MAX_PIN_FAILS);
            if (secret == null) return fail("PARAM_ILLEGAL", "The PIN could not be read.");
            if (c.st.pinMatches(u, secret)) { u.pinFails = 0; return null; }
            u.pinFails++;
            int left = GatewayState.MAX_PIN_FAILS - u.pinFails;
            if (left <= 0) {
                u.lockedUntil = now + GatewayState.LOCK_MS;
                return fail("PIN_UNMATCHED_REACH_CEILING", "Too many wrong PINs. Try again later.")
                        .fluentPut("lockedExpireSeconds", GatewayState.LOCK_MS / 1000).fluentPut("leftCount", 0)
                        .fluentPut("failedCount", u.pinFails).fluentPut("maxFailedCount", GatewayState.MAX_PIN_FAILS);
            }
            return fail("PIN_UNMATCHED", "Incorrect PIN. {{leftCount}} attempts left.")
                    .fluentPut("leftCount", left).fluentPut("failedCount", u.pinFails).fluentPut("maxFailedCount", GatewayState.MAX_PIN_FAILS);
        }
    }

    // ---- sign-up and sign-in

    static JSONObject publicKey(Call c) {
        return ok().fluentPut("publicKey", c.gw.publicKey()).fluentPut("securityKey", c.gw.securityKey());
    }

    static JSONObject consult(Call c) {
        String phone = c.str("phoneNumber");
        if (!validPhone(phone)) return fail("PHONE_NUMBER_FORMAT_ERROR", "Enter a valid phone number.");
        User u = c.st.usersByPhone.get(phone);
        JSONObject r = ok().fluentPut("phoneNumber", phone);
        if (u == null) return r.fluentPut("action", "PAGE_MAIN_APP_REGISTRATION");
        if (u.frozen) return frozen();
        r.fluentPut("action", u.biometricEnabled ? "PAGE_BIOMETRIC_LOGIN" : "PAGE_NORMAL_LOGIN")
                .fluentPut("nickName", u.nickName).fluentPut("firstName", u.firstName).fluentPut("lastName", u.lastName);
        r.put("extendInfo", new JSONObject().fluentPut("userId", u.userId));
        return r;
    }

    static String otpPhone(Call c) {
        String phone = c.str("phoneNumber");
        if (phone == null || phone.isEmpty()) { Session s = c.session(); if (s != null) phone = c.st.usersById.get(s.userId).phone; }
        return phone;
    }

    static JSONObject sendOtp(Call c) {
        String phone = otpPhone(c), scene = c.str("sendStrategy");
        if (!validPhone(phone)) return fail("PHONE_NUMBER_FORMAT_ERROR", "Enter a valid phone number.");
        if (scene == null || scene.isEmpty()) return fail("PARAM_ILLEGAL", "sendStrategy is required.");
        boolean registered = c.st.usersByPhone.containsKey(phone);
        if ("REGISTER".equals(scene) && registered) return fail("USER_ALREADY_REGISTERED", "This number already has a wallet.");
        // a signed-in user changing their number (UPDATE_LOGIN_ID) verifies a new, unregistered one
        if (!"REGISTER".equals(scene) && !registered && !("UPDATE_LOGIN_ID".equals(scene) && c.session() != null))
            return fail("USER_NOT_EXIST", "No wallet is registered with this number.");
        GatewayState.Otp o = c.st.otps.get(phone + "|" + scene);
        long now = System.currentTimeMillis();
        if (o != null && now - o.sentAt < GatewayState.OTP_RESEND_MS) return fail("OTP_SEND_SHORT_INTERVAL", "Please wait before requesting another code.");
        if (o != null && o.sends >= GatewayState.MAX_OTP_SENDS) return fail("OTP_SEND_TIMES_OVERLIMIT", "Too many codes requested.");
        c.st.issueOtp(phone, scene);
        o = c.st.otps.get(phone + "|" + scene);
        return ok().fluentPut("expirySeconds", GatewayState.OTP_TTL_MS / 1000).fluentPut("retrySendSeconds", GatewayState.OTP_RESEND_MS / 1000)
                .fluentPut("remainSendCount", GatewayState.MAX_OTP_SENDS - o.sends).fluentPut("otpCodeLength", 5);
    }

    /** Checks an OTP for phone and scene; null when it matches (the code is then used up). */
    static JSONObject checkOtp(Call c, String phone, String scene, String value) {
        GatewayState.Otp o = c.st.otps.get(phone + "|" + scene);
        if (o == null || o.code == null) return fail("OTP_VERIFY_UNMATCHED", "The code is not correct.");
        synchronized (o) {
            if (o.expiresAt < System.currentTimeMillis()) return fail("OTP_VERIFY_EXPIRED", "The code has expired. Request a new one.");
            if (o.fails >= GatewayState.MAX_OTP_FAILS) return fail("OTP_VERIFY_OVERLIMIT", "Too many wrong codes. Request a new one.");
            if (!o.code.equals(value)) {
                o.fails++;
                return fail("OTP_VERIFY_UNMATCHED", "The code is not correct. {{leftCount}} attempts left.")
                        .fluentPut("failedCount", o.fails).fluentPut("maxFailedCount", GatewayState.MAX_OTP_FAILS)
                        .fluentPut("leftCount", GatewayState.MAX_OTP_FAILS - o.fails);
            }
            o.code = null;
        }
        return null;
    }

    static JSONObject verifyOtp(Call c) {
        String phone = otpPhone(c), scene = c.str("sendStrategy");
        JSONObject bad = checkOtp(c, phone, scene, c.str("otpValue"));
        if (bad != null) return bad;
        c.st.verifiedPhones.put(phone + "|" + scene, System.currentTimeMillis() + GatewayState.VERIFIED_TTL_MS);
        return ok().fluentPut("failedCount", 0).fluentPut("maxFailedCount", GatewayState.MAX_OTP_FAILS).fluentPut("leftCount", GatewayState.MAX_OTP_FAILS);
    }

    static JSONObject register(Call c) {
        String phone = c.str("phoneNumber");
        if (!validPhone(phone)) return fail("PHONE_NUMBER_FORMAT_ERROR", "Enter a valid phone number.");
        Long until = c.st.verifiedPhones.get(phone + "|REGISTER");
        if (until == null || until < System.currentTimeMillis()) return fail("REGISTRATION_TIME_OUT", "Verify your number again to continue.");
        if (c.st.usersByPhone.containsKey(phone)) return fail("USER_ALREADY_REGISTERED", "This number already has a wallet.");
        String pin = c.gw.decrypt(c.str("pin"));
        if (pin == null || pin.isEmpty()) return fail("PARAM_ILLEGAL", "The PIN could not be read.");
        User u = c.st.register(phone, pin);
        c.st.verifiedPhones.remove(phone + "|REGISTER");
        u.firstName = c.str("firstName"); u.lastName = c.str("lastName"); u.nickName = c.str("nickName");
        u.email = c.str("email"); u.gender = c.str("gender"); u.birthday = c.str("birthday"); u.avatarUrl = c.str("avatarUrl");
        c.st.post(u, "OPERATION", "Welcome", "Your wallet is ready.");
        JSONObject r = ok().fluentPut("phoneNumber", phone);
        signIn(c, u, r);
        return r;
    }

    static JSONObject login(Call c) {
        String loginId = c.str("loginId"), type = c.str("loginType");
        User u = loginId == null ? null : c.st.usersByPhone.get(loginId);
        if (u == null) return fail("USER_NOT_EXIST", "No wallet is registered with this number.");
        if (u.frozen) return frozen();
        JSONObject bad;
        if ("PIN_LOGIN".equals(type) || "PWD_LOGIN".equals(type)) bad = checkPin(c, u, c.gw.decrypt(c.str("credentials")));
        else if ("OTP_LOGIN".equals(type)) bad = checkOtp(c, u.phone, "AP_LOGIN", c.str("credentials"));
        else if ("BIOMETRIC_LOGIN".equals(type)) {
            String token = device(c);
            bad = u.biometricEnabled && token != null && token.equals(u.deviceToken) ? null : fail("BIOMETRIC_NOT_ENABLED", "Log in with your PIN.");
        } else bad = fail("PARAM_ILLEGAL", "Unknown login type.");
        if (bad != null) return bad;
        String[] cc = u.phone.split("-", 2);
        JSONObject r = ok().fluentPut("countryCode", cc[0]).fluentPut("phoneNumber", cc[1]).fluentPut("nickName", u.nickName)
                .fluentPut("firstName", u.firstName).fluentPut("lastName", u.lastName).fluentPut("email", u.email)
                .fluentPut("avatarUrl", u.avatarUrl).fluentPut("biometricEnabled", u.biometricEnabled)
                .fluentPut("leftCount", GatewayState.MAX_PIN_FAILS).fluentPut("maxFailedCount", GatewayState.MAX_PIN_FAILS);
        signIn(c, u, r);
        return r;
    }

    /** a frozen account's sign-in is refused (the risk team's decision: Gateway.freezeUser). */
    static JSONObject frozen() {
        return fail("USER_IS_FREEZED", "This account is frozen. Call customer service to unfreeze it.");
    }

    static JSONObject logout(Call c) {
        c.user();
        c.st.sessions.remove(c.sessionId);
        c.cookies.add("sessionId=; Path=/; Max-Age=0");
        c.cookies.add("userId=; Path=/; Max-Age=0");
        return ok();
    }

    static JSONObject setProfileFlag(Call c) {
        User u = c.user();
        String key = c.str("key");
        if (key == null || key.isEmpty()) return fail("PARAM_ILLEGAL", "key is required.");
        JSONObject data = c.req.getJSONObject("profileData");
        synchronized (u) { u.profile.put(key, data == null ? "true" : data.toJSONString()); }
        return ok();
    }

    static JSONObject updateBiometric(Call c) {
        User u = c.user();
        JSONObject bad = checkPin(c, u, c.gw.decrypt(c.str("password")));
        if (bad != null) return bad;
        boolean on = c.req.getBooleanValue("enableBiometric");
        synchronized (u) { u.biometricEnabled = on; u.deviceToken = on ? device(c) : null; }
        return ok();
    }

    // ---- verification

    static JSONObject verifyPassword(Call c) {
        User u = pinOwner(c);
        JSONObject bad = checkPin(c, u, c.gw.decrypt(c.str("password")));
        if (bad != null) return bad;
        stepUp(c, u);
        return ok().fluentPut("securityId", token(c, u, c.str("scenario"))).fluentPut("failedCount", 0).fluentPut("maxFailedCount", GatewayState.MAX_PIN_FAILS);
    }

    /** Step-up check by the device's biometrics: only for a user who turned them on with this device's token. */
    static JSONObject verifyBiometric(Call c) {
        User u = pinOwner(c);
        String token = device(c);
        if (!u.biometricEnabled || token == null || !token.equals(u.deviceToken)) return fail("BIOMETRIC_NOT_ENABLED", "Verify with your PIN.");
        stepUp(c, u);
        return ok().fluentPut("securityId", token(c, u, c.str("scenario")));
    }

    static JSONObject safeVerifySession(Call c) {
        String scene = c.str("scene");
        // the checks made before sign-in (an existing bank customer's identity, a face check of a signed-out user)
        // get a token that names no user
        if (c.session() == null && ("QUERY_KYC_INFO".equals(scene) || "ONLINE_BIOMETRIC_UNLOGIN".equals(scene)))
            return ok().fluentPut("safeVerifySession", token(c, null, scene));
        User u = c.user();
        return ok().fluentPut("safeVerifySession", token(c, u, scene));
    }

    static String token(Call c, User u, String scene) {
        Token t = new Token();
        t.userId = u == null ? null : u.userId; t.scene = scene; t.expiresAt = System.currentTimeMillis() + GatewayState.VERIFIED_TTL_MS;
        String id = UUID.randomUUID().toString();
        c.st.verifyTokens.put(id, t);
        return id;
    }

    /** A securityId issued to this user for this scene and still valid (it is then used up). */
    static boolean spend(Call c, User u, String scene) {
        Token t = c.st.verifyTokens.remove(String.valueOf(c.str("securityId")));
        return t != null && u.userId.equals(t.userId) && scene.equals(t.scene) && t.expiresAt >= System.currentTimeMillis();
    }

    static JSONObject modifyPinConsult(Call c) {
        User u = c.user();
        return ok().fluentPut("securityId", token(c, u, "MODIFY_PASSWORD")).fluentPut("verificationMethods", new JSONArray().fluentAdd("PIN"));
    }

    static JSONObject modifyPin(Call c) {
        User u = c.user();
        if (c.str("securityId") != null && !spend(c, u, "MODIFY_PASSWORD")) return fail("PARAM_ILLEGAL", "Start the PIN change again.");
        JSONObject bad = checkPin(c, u, c.gw.decrypt(c.str("oldPassword")));
        if (bad != null) return bad;
        String pin = c.gw.decrypt(c.str("newPassword"));
        if (pin == null || pin.isEmpty()) return fail("PARAM_ILLEGAL", "The new PIN could not be read.");
        if (c.st.pinMatches(u, pin)) return fail("PIN_SAME_AS_OLD", "The new PIN must differ from the old one.");
        synchronized (u) { c.st.setPin(u, pin); }
        return ok();
    }

    static JSONObject resetPinConsult(Call c) {
        String phone = otpPhone(c);
        User u = phone == null ? null : c.st.usersByPhone.get(phone);
        if (u == null) return fail("USER_NOT_EXIST", "No wallet is registered with this number.");
        return ok().fluentPut("securityId", token(c, u, "RESET_PASSWORD")).fluentPut("verificationMethods", new JSONArray().fluentAdd("OTP"));
    }

    /** Sets a new PIN after the OTP of scene RESET_PASSWORD was verified for the user's phone. */
    static JSONObject resetPin(Call c) {
        String phone = otpPhone(c);
        User u = phone == null ? null : c.st.usersByPhone.get(phone);
        if (u == null) return fail("USER_NOT_EXIST", "No wallet is registered with this number.");
        Long until = c.st.verifiedPhones.remove(u.phone + "|RESET_PASSWORD");
        if (!spend(c, u, "RESET_PASSWORD") || until == null || until < System.currentTimeMillis())
            return fail("OTP_VERIFY_EXPIRED", "Verify your number again to reset the PIN.");
        String pin = c.gw.decrypt(c.str("password") != null ? c.str("password") : c.str("newPassword"));
        if (pin == null || pin.isEmpty()) return fail("PARAM_ILLEGAL", "The new PIN could not be read.");
        synchronized (u) { c.st.setPin(u, pin); u.pinFails = 0; u.lockedUntil = 0; }
        return ok();
    }

    // ---- user, balances, payees, transfers

    static JSONObject userInfo(Call c) {
        User u = c.user();
        return ok().fluentPut("phoneNumber", c.gw.seal(u.phone)).fluentPut("firstName", c.gw.seal(u.firstName))
                .fluentPut("lastName", u.lastName).fluentPut("nickName", u.nickName).fluentPut("email", u.email)
                .fluentPut("gender", u.gender).fluentPut("birthday", u.birthday).fluentPut("avatarUrl", u.avatarUrl)
                .fluentPut("phoneVerify", true).fluentPut("enableBiometric", u.biometricEnabled)
                .fluentPut("kycCertified", u.kycCertified).fluentPut("kycLevel", u.kycLevel).fluentPut("kybCertified", u.merchantId != null).fluentPut("kybResubmit", u.kybResubmit)
                .fluentPut("allowBindNonQiCard", u.allowNonQiCard)
                .fluentPut("consumerAvailableBalanceAmount", money(u.balance))
                .fluentPut("kycProfileInfo", !u.kycCertified ? null : new JSONObject().fluentPut("firstNameEnglish", u.firstName).fluentPut("lastNameEnglish", u.lastName))
                .fluentPut("nofaceAccountBindCardPopupFlag", noFaceTip(u));
    }

    /** The signed-in user's accounts: their wallet account (SOV) with its balance, then the bank accounts linked to it
     *  (ACCOUNT_NUMBER), each with its own balance when showBalanceFlag asks; the preferred one (USER_PREFER_ACCOUNT,
     *  else the wallet) flagged. */
    static JSONObject accountList(Call c) {
        User u = c.user();
        String preferred = preferredAccount(u);
        List<String> linked = linkedAccounts(c, u);
        JSONArray list = new JSONArray().fluentAdd(new JSONObject().fluentPut("accountNumber", u.phone).fluentPut("accountType", "SOV")
                .fluentPut("encAccountNumber", u.userId).fluentPut("preferFlag", !linked.contains(preferred)).fluentPut("balance", money(u.balance)));
        for (String a : linked)
            list.add(new JSONObject().fluentPut("accountNumber", a).fluentPut("accountType", "ACCOUNT_NUMBER").fluentPut("encAccountNumber", c.gw.seal(a))
                    .fluentPut("preferFlag", a.equals(preferred)).fluentPut("balance", c.req.getBooleanValue("showBalanceFlag") ? money(c.st.bankAccounts.get(a).balance) : null));
        return ok().fluentPut("sortedAccountBalanceList", list);
    }

    /** The asked account's own balance (encAccountNumber as the account lists give it): the wallet's (also when none is
     *  named), or a linked bank account's; an account that is not the user's is refused. */
    static JSONObject balance(Call c) {
        User u = c.user();
        String enc = c.str("encAccountNumber");
        if (enc == null || enc.isEmpty() || u.userId.equals(enc)) return ok().fluentPut("cardBalance", money(u.balance));
        for (String a : linkedAccounts(c, u))
            if (c.gw.seal(a).equals(enc)) return ok().fluentPut("cardBalance", money(c.st.bankAccounts.get(a).balance));
        return fail("ACCOUNT_NOT_EXIST", "This account is not in your wallet.");
    }

    static JSONObject merchantInfo(Call c) {
        User u = c.user();
        if (u.merchantId == null) return fail("USER_NOT_MERCHANT", "This account has no merchant profile.");
        return ok().fluentPut("merchantId", u.merchantId).fluentPut("merchantName", u.merchantName).fluentPut("merchantStatus", u.merchantFrozen ? "FROZEN" : "ACTIVE")
                .fluentPut("merchantLogo", u.merchantLogo != null ? u.merchantLogo : u.avatarUrl).fluentPut("signedContract", true).fluentPut("availableBalanceAmount", money(u.balance));
    }

    /** A receive code for the signed-in user (TRANSFER_CODE) or their merchant (MERCHANT_CODE); the gateway keeps whose it is. */
    static JSONObject generateQr(Call c) {
        User u = c.user();
        String type = c.str("bizType"), owner = "MERCHANT_CODE".equals(type) ? u.merchantId : u.userId;
        if (owner == null || !owner.equals(c.str("outBizNo"))) return fail("PARAM_ILLEGAL", "This code is not yours to make.");
        String code = type + "-" + c.st.newId("", 20);
        c.st.qrCodes.put(code, owner);
        return ok().fluentPut("code", code).fluentPut("pureCode", code);
    }

    static JSONObject transferUser(Call c, User u) {
        return new JSONObject().fluentPut("registered", true).fluentPut("id", c.gw.seal(u.userId)).fluentPut("userId", c.gw.seal(u.userId))
                .fluentPut("phoneNumber", c.gw.seal(u.phone)).fluentPut("firstName", c.gw.seal(u.firstName))
                .fluentPut("secondName", c.gw.seal(u.lastName)).fluentPut("avatarUrl", u.avatarUrl);
    }

    static JSONObject userList(Call c) {
        c.user();
        JSONArray ids = c.req.getJSONArray("loginIds"), out = new JSONArray();
        if (ids == null) return fail("PARAM_ILLEGAL", "loginIds is required.");
        for (Object id : ids) {
            User p = c.st.usersByPhone.get(String.valueOf(id));
            out.add(p != null ? transferUser(c, p).fluentPut("id", c.gw.seal(String.valueOf(id))) : new JSONObject().fluentPut("registered", false).fluentPut("phoneNumber", c.gw.seal(String.valueOf(id))));
        }
        return ok().fluentPut("userInfos", out);
    }

    /** The payee named by payeeInfo (loginId = phone, or userId), or the business error as a result. */
    static Object payee(Call c, User payer) {
        JSONObject info = c.req.getJSONObject("payeeInfo");
        if (info == null) info = c.req.getJSONObject("participant");
        if (info == null) return fail("PARAM_ILLEGAL", "payeeInfo is required.");
        String loginId = info.getString("loginId"), userId = info.getString("userId");
        User p = loginId != null && !loginId.isEmpty() ? c.st.usersByPhone.get(loginId) : userId == null ? null : c.st.usersById.get(userId);
        if (p == null) return fail("SEND_MONEY_USER_NOT_REGISTER", "This number has no wallet.");
        if (p == payer) return fail("SEND_MONEY_TO_MYSELF", "You can't send money to yourself.");
        return p;
    }

    /** Sends money to a payee; called by the transfer H5 page through the app's rpc JS API. */
    static JSONObject transfer(Call c) {
        User u = c.user();
        Object p = payee(c, u);
        if (p instanceof JSONObject) return (JSONObject) p;
        BigDecimal amount;
        try {
            Object a = c.req.get("amount");
            if (a instanceof JSONObject) a = ((JSONObject) a).get("amount");
            amount = new BigDecimal(String.valueOf(a));
        } catch (NumberFormatException e) {
            return fail("PARAM_ILLEGAL", "Enter a valid amount.");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) return fail("PARAM_ILLEGAL", "Enter a valid amount.");
        User payee = (User) p;
        Transfer t = c.st.transfer(u, payee, amount);
        if (t == null) return fail("BALANCE_NOT_ENOUGH", "Your balance is not enough for this transfer.").fluentPut("balance", money(u.balance));
        c.st.post(u, "TRANSACTION", "Money sent", "You sent IQD " + format(amount) + " to " + payee.phone + ".");
        c.st.post(payee, "TRANSACTION", "Money received", "You received IQD " + format(amount) + " from " + u.phone + ".");
        return ok().fluentPut("transferId", t.id).fluentPut("balance", money(u.balance));
    }

    static JSONObject transactions(Call c) {
        User u = c.user();
        int size = c.req.getIntValue("pageSize") <= 0 ? 20 : c.req.getIntValue("pageSize"), page = Math.max(1, c.req.getIntValue("pageNum"));
        List<Transfer> all;
        synchronized (u) { all = new ArrayList<>(u.transfers); }
        JSONArray out = new JSONArray();
        for (Transfer t : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            boolean sent = t.payerId.equals(u.userId);
            User other = c.st.usersById.get(sent ? t.payeeId : t.payerId);
            out.add(new JSONObject().fluentPut("bizType", "TRANSFER").fluentPut("bizOrderId", t.id).fluentPut("accountTransfer", true)
                    .fluentPut("displayName", other.firstName != null ? other.firstName : other.phone).fluentPut("amount", money(t.amount))
                    .fluentPut("orderStatus", "SUCCESS").fluentPut("fundFlow", sent ? "OUT" : "IN").fluentPut("orderCreatedTime", t.time));
        }
        return ok().fluentPut("transactionListItemDTOs", out).fluentPut("hasMore", all.size() > page * size);
    }

    static JSONObject recentTransfers(Call c) {
        User u = c.user();
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        synchronized (u) { for (Transfer t : u.transfers) if (t.payerId.equals(u.userId)) seen.add(t.payeeId); }
        JSONArray out = new JSONArray();
        for (String id : seen) out.add(transferUser(c, c.st.usersById.get(id)));
        return ok().fluentPut("transfers", out);
    }

    static JSONObject frequentContacts(Call c) {
        User u = c.user();
        Map<String, Integer> counts = new LinkedHashMap<>();
        synchronized (u) { for (Transfer t : u.transfers) if (t.payerId.equals(u.userId)) counts.merge(c.st.usersById.get(t.payeeId).phone, 1, Integer::sum); }
        JSONArray out = new JSONArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.add(new JSONObject().fluentPut("oppositeLoginId", e.getKey()).fluentPut("transactionCount", e.getValue())));
        return ok().fluentPut("displayQuantity", 5).fluentPut("frequentlyTransactionInfoDTOs", out);
    }

    // ---- KYC

    static JSONObject kycLevel(Call c) {
        String phone = c.str("phoneNumber");
        User u = phone != null && !phone.isEmpty() ? c.st.usersByPhone.get(phone) : c.user();
        if (u == null) return fail("USER_NOT_EXIST", "No wallet is registered with this number.");
        return ok().fluentPut("kycCertified", u.kycCertified);
    }

    static JSONObject applyKyc(Call c) {
        User u = c.user();
        String token = c.str("safeVerifySession");
        if (token != null && !token.isEmpty()) { // the app sends "" when no step-up preceded
            Token t = c.st.verifyTokens.remove(token);
            if (t == null || t.expiresAt < System.currentTimeMillis() || t.userId != null && !t.userId.equals(u.userId))
                return fail("TRUEID_SESSION_TOKEN_TIME_OUT", "Your verification has expired. Start again.");
        }
        if (u.kycCertified) return fail("KYC_ALREADY_CERTIFIED", "Your identity is already verified.");
        if (u.kycOrder != null && "PENDING".equals(u.kycOrder.status)) return fail("KYC_ORDER_PROCESSING", "Your identity verification is under review.");
        String sessionKey = c.str("kycInfoSessionKey");
        if (sessionKey != null && !sessionKey.isEmpty()) return applyKycByBankAccount(c, u, sessionKey);
        String live = c.str("livePhoto"), ocr = c.str("ocrResponseGuid");
        JSONObject profile = c.req.getJSONObject("userProfileDetail");
        if (live == null || live.isEmpty() || ((ocr == null || ocr.isEmpty()) && (profile == null || profile.isEmpty())))
            return fail("PARAM_ILLEGAL", "A face photo and an identity document are required.");
        KycOrder o = new KycOrder();
        o.certificateId = c.st.newId("KYC", 12); o.targetLevel = "KYC_2"; o.status = "PENDING"; o.facePhoto = live;
        synchronized (u) { u.kycOrder = o; review(c.st, u); }
        String[] cc = u.phone.split("-", 2);
        return ok().fluentPut("maskedPhoneNo", cc[0] + "-****" + cc[1].substring(Math.max(0, cc[1].length() - 4)));
    }

    /** An existing bank customer's KYC: the identity matched by queryKycInfoAfterRegister is taken over. */
    static JSONObject applyKycByBankAccount(Call c, User u, String sessionKey) {
        KycInfo info = c.st.kycInfos.get(sessionKey);
        BankAccount b = info == null ? null : c.st.bankAccounts.get(info.accountNo);
        // matched before sign-up (queryKycInfo), the identity is the one of the bank's phone number
        if (info == null || !(info.userId == null ? b.phone.equals(u.phone) : info.userId.equals(u.userId))
                || !info.facePhotoGuid.equals(c.str("facePhotoGuid")))
            return fail("PARAM_ILLEGAL", "Your verification has expired. Start again.");
        synchronized (b) {
            if (b.linkedUserId != null && !b.linkedUserId.equals(u.userId))
                return fail("CERTIFICATE_CERT_CONFLICT", "This bank account is already linked to another wallet.");
            b.linkedUserId = u.userId;
        }
        c.st.kycInfos.remove(sessionKey);
        KycOrder o = new KycOrder();
        o.certificateId = c.st.newId("KYC", 12); o.targetLevel = "KYC_2"; o.status = "SUCCESS";
        synchronized (u) { u.kycOrder = o; u.kycCertified = true; u.kycLevel = o.targetLevel; u.facePhoto = b.facePhoto; if (u.firstName == null) u.firstName = b.firstName; }
        c.st.post(u, "OPERATION", "Identity verified", "Your identity has been verified with your bank account.");
        return ok();
    }

    /** Matches the signed-in user's face photo against the bank's record of the account number. */
    static JSONObject kycInfoAfterRegister(Call c) {
        User u = c.user();
        String accountNo = c.str("bankAccountNumber"), face = c.str("facePhoto");
        BankAccount b = accountNo == null ? null : c.st.bankAccounts.get(accountNo);
        if (b == null) return fail("KYC_NO_IDMS_ACCOUNT_FOUND", "No bank customer was found with this account number.");
        if (face == null || face.isEmpty()) return fail("KYC_LIVENESS_CHECK_FAILED", "Take a selfie to verify your identity.");
        if (!face.equals(b.facePhoto)) return fail("KYC_FACIAL_MATCHING_FAILED", "Your face does not match the bank's records.");
        if (b.linkedUserId != null && !b.linkedUserId.equals(u.userId))
            return fail("CERTIFICATE_CERT_CONFLICT", "This bank account is already linked to another wallet.");
        KycInfo info = new KycInfo();
        info.userId = u.userId; info.accountNo = accountNo; info.facePhotoGuid = c.st.newId("FP", 16);
        String key = c.st.newId("KIS", 16);
        c.st.kycInfos.put(key, info);
        return ok().fluentPut("facePhotoGuid", info.facePhotoGuid).fluentPut("kycInfoSessionKey", key).fluentPut("mobileNo", c.gw.seal(b.phone));
    }

    /** the review of the user's KYC order under review (PENDING): the outcome the gateway was told
     *  (Gateway.reviewKyc; none: it passes at once). A refusal keeps its reason; a pass certifies the user. */
    static void review(GatewayState st, User u) {
        KycOrder o = u.kycOrder;
        o.status = u.kycReview == null ? "SUCCESS" : u.kycReview;
        if ("SUCCESS".equals(o.status)) {
            u.kycCertified = true; u.kycLevel = o.targetLevel; u.facePhoto = o.facePhoto;
            st.post(u, "OPERATION", "Identity verified", "Your identity has been verified.");
        } else if ("FAILED".equals(o.status)) {
            o.reason = u.kycRefusal;
            st.post(u, "OPERATION", "Identity not verified", o.reason);
        }
    }

    static JSONObject latestKycOrder(Call c) {
        User u = c.user();
        KycOrder o = u.kycOrder;
        if (o == null) return ok();
        // a refused order's reason is the result's message (the app shows it on the result page)
        return ok().fluentPut("displayMessage", "FAILED".equals(o.status) ? o.reason : null).fluentPut("certificateOrder", new JSONObject().fluentPut("certificateId", o.certificateId).fluentPut("userId", u.userId)
                .fluentPut("targetLevel", o.targetLevel).fluentPut("currentLevel", u.kycLevel).fluentPut("resultLevel", u.kycLevel)
                .fluentPut("orderStatus", o.status));
    }

    // ---- inbox and notification preferences

    static JSONObject inbox(Call c) {
        User u = c.user();
        List<String> statuses = c.req.getJSONArray("statusList") == null ? null : c.req.getJSONArray("statusList").toJavaList(String.class);
        List<String> cats = c.req.getJSONArray("msgCategory") == null ? null : c.req.getJSONArray("msgCategory").toJavaList(String.class);
        String id = c.str("id");
        List<Message> hits = new ArrayList<>();
        JSONObject perCategory = new JSONObject();
        int unread = 0;
        synchronized (u) {
            for (Message m : u.inbox) {
                if ("I".equals(m.status)) { unread++; perCategory.merge(m.msgCategory, 1, (a, b) -> (Integer) a + (Integer) b); }
                if ((statuses == null || statuses.isEmpty() || statuses.contains(m.status)) && (cats == null || cats.isEmpty() || cats.contains(m.msgCategory))
                        && (id == null || id.isEmpty() || id.equals(m.msgId))) hits.add(m);
            }
        }
        perCategory.put("ALL", unread);
        JSONObject r = ok().fluentPut("totalSize", hits.size()).fluentPut("newSize", unread).fluentPut("categoryNewSize", perCategory);
        if (c.req.getBooleanValue("onlyNewMessageCount")) return r;
        int size = c.req.getIntValue("pageSize"), page = Math.max(1, c.req.getIntValue("pageNum"));
        if (size <= 0) size = 20;
        JSONArray list = new JSONArray();
        for (Message m : hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size)))
            list.add(new JSONObject().fluentPut("msgId", m.msgId).fluentPut("id", m.msgId).fluentPut("title", m.title).fluentPut("content", m.content)
                    .fluentPut("msgCategory", m.msgCategory).fluentPut("status", m.status).fluentPut("gmtCreate", m.gmtCreate)
                    .fluentPut("messageType", "INBOX").fluentPut("showPosition", "INBOX"));
        return r.fluentPut("resultList", list);
    }

    static JSONObject inboxChange(Call c, boolean remove) {
        User u = c.user();
        JSONArray ids = c.req.getJSONArray("msgIdList");
        if (ids == null || ids.isEmpty()) return fail("PARAM_ILLEGAL", "msgIdList is required.");
        int found = 0;
        synchronized (u) {
            for (Iterator<Message> it = u.inbox.iterator(); it.hasNext(); ) {
                Message m = it.next();
                if (!ids.contains(m.msgId)) continue;
                found++;
                if (remove) it.remove(); else m.status = "S";
            }
        }
        return found == 0 ? fail("MESSAGE_NOT_EXIST", "The message no longer exists.") : ok();
    }

    static JSONObject queryPreference(Call c) {
        User u = c.user();
        String key = c.str("profileKey") == null ? "NOTIFICATION" : c.str("profileKey");
        String doc = u.preferences.getOrDefault(key, "NOTIFICATION".equals(key) ? newWalletNotifications() : "");
        return ok().fluentPut("profile", new JSONObject().fluentPut("profileKey", key).fluentPut("profileDoc", doc));
    }

    /** the notification preferences a new wallet has until the user changes them: each kind of message
     *  by every channel, mini programs' by the inbox and push. */
    static String newWalletNotifications() {
        List<String> all = List.of("SMS", "MAIL", "PUSH", "LETTER");
        return new JSONObject(true).fluentPut("TRANSACTION", all).fluentPut("PROMOTION", all).fluentPut("MINI_APP", List.of("LETTER", "PUSH"))
                .fluentPut("OPERATION", all).fluentPut("FRAUD", all).toJSONString();
    }

    static JSONObject modifyPreference(Call c) {
        User u = c.user();
        String doc = c.str("profileDoc");
        JSONObject parsed;
        try {
            parsed = doc == null ? null : JSON.parseObject(doc);
        } catch (Exception e) {
            parsed = null;
        }
        if (parsed == null) return fail("PARAM_ILLEGAL", "profileDoc must be a JSON object.");
        String key = parsed.getString("profileKey") == null ? "NOTIFICATION" : parsed.getString("profileKey");
        synchronized (u) { u.preferences.put(key, doc); }
        return ok();
    }

    // ---- push

    static JSONObject pushResult(boolean success, String code, String message) {
        return new JSONObject().fluentPut("success", success).fluentPut("code", code).fluentPut("message", message)
                .fluentPut("resultCode", success ? "SUCCESS" : code);
    }

    static JSONObject pushBind(Call c, boolean bind) {
        User u = c.user();
        String token = c.str("deliveryToken"), userId = c.str("userId");
        if (token == null || token.isEmpty()) return pushResult(false, "PARAM_ILLEGAL", "deliveryToken is required");
        if (userId != null && !userId.equals(u.userId)) return pushResult(false, "USER_MISMATCH", "userId is not the signed-in user");
        synchronized (u) {
            if (bind) u.pushToken = token;
            else if (token.equals(u.pushToken)) u.pushToken = null;
            else return pushResult(false, "NOT_BOUND", "this device is not bound");
        }
        return pushResult(true, "SUCCESS", "ok");
    }

    static JSONObject reportDevice(Call c) {
        String token = c.str("deliveryToken");
        if (token == null || token.isEmpty()) return pushResult(false, "PARAM_ILLEGAL", "deliveryToken is required");
        c.st.devices.put(token, new HashMap<>(c.req));
        return pushResult(true, "SUCCESS", "ok");
    }

    // ---- app configuration

    static long version(String v) {
        long code = 0;
        String[] parts = v == null ? new String[0] : v.split("\\.");
        for (int i = 0; i < 3; i++) code = code * 1000 + (i < parts.length && parts[i].matches("\\d+") ? Long.parseLong(parts[i]) : 0);
        return code;
    }

    /** The offer's texts in each language the app reads (title_<code> and content_<code>: en-US and ar-IQ). */
    static String upgradeDoc(String v, boolean force) {
        return new JSONObject().fluentPut("androidVersion", v)
                .fluentPut("title_en-US", force ? "Update required" : "New Version Available")
                .fluentPut("content_en-US", "Version " + v + " is available" + (force ? " and required to continue." : "."))
                .fluentPut("title_ar-IQ", force ? "التحديث مطلوب" : "نسخة جديدة مُتاحة")
                .fluentPut("content_ar-IQ", "الإصدار " + v + " متاح" + (force ? " ومطلوب للمتابعة." : "."))
                .toJSONString();
    }

    static JSONObject upgradeInfo(Call c) {
        JSONObject env = c.req.getJSONObject("envInfo");
        long app = version(env == null ? null : env.getString("appVersion"));
        String latest = c.st.latestVersion, min = c.st.minVersion;
        return ok().fluentPut("upgradeInfo", !latest.isEmpty() && app < version(latest) ? upgradeDoc(latest, false) : "")
                .fluentPut("forceUpgradeInfo", !min.isEmpty() && app < version(min) ? upgradeDoc(min, true) : "");
    }

    /** The cashier's pay-by-link restore: the link's state is the result's shortUrlStatus (NORMAL, EXPIRED, NOT_FOUND). */
    static JSONObject restorePayLink(Call c) {
        String url = c.str("shortUrl");
        GatewayState.ShortLink l = url == null ? null : c.st.shortLinks.get(url);
        if (l == null) return ok().fluentPut("shortUrlStatus", "NOT_FOUND");
        if (l.expiresAt < System.currentTimeMillis()) return ok().fluentPut("shortUrlStatus", "EXPIRED");
        return ok().fluentPut("originalUrl", l.originalUrl).fluentPut("shortUrlStatus", "NORMAL");
    }

    static JSONObject restoreUrl(Call c) {
        String url = c.str("shortUrl") != null ? c.str("shortUrl") : c.str("url");
        GatewayState.ShortLink l = url == null ? null : c.st.shortLinks.get(url);
        if (l == null) return fail("SHORT_URL_NOT_FOUND", "This link is not valid.");
        if (l.expiresAt < System.currentTimeMillis()) return fail("SHORT_URL_EXPIRED", "This link has expired.").fluentPut("shortUrlStatus", "EXPIRED");
        if (!sentByItsApp(c, l)) return fail("SHORT_URL_APP_NOT_MATCH", "This link can only be opened from the app that made it.");
        return ok().fluentPut("originalUrl", l.originalUrl).fluentPut("shortUrlStatus", "VALID");
    }

    /** a merchant app's link is restored only with that app's id and signature (sent by the wallet app
     *  when the merchant app opened it); other links for anyone. */
    static boolean sentByItsApp(Call c, GatewayState.ShortLink l) {
        return l.applicationId == null || l.applicationId.equals(c.str("applicationId"))
                && l.applicationSignature.equalsIgnoreCase(String.valueOf(c.str("applicationSignature")));
    }

    static JSONObject amcs(Call c) {
        JSONArray keys = c.req.getJSONArray("keys");
        if (keys == null && c.str("bizType") != null) keys = new JSONArray().fluentAdd(c.str("bizType"));
        JSONObject out = new JSONObject();
        for (Map.Entry<String, Object> e : c.st.config.entrySet())
            if (keys == null || keys.isEmpty() || keys.contains(e.getKey())) out.put(e.getKey(), e.getValue()); // no keys: all
        return ok().fluentPut("updateKeys", out);
    }

    static JSONObject appSwitch(Call c) {
        Object all = c.st.config.get("app_switch");
        String scene = c.str("switchSceneKey");
        Object map = all instanceof Map && scene != null ? ((Map<?, ?>) all).get(scene) : all;
        return ok().fluentPut("switchSceneMap", map instanceof Map ? map : new JSONObject());
    }

    static JSONObject cdpSpace(Call c) {
        String code = c.str("spaceCode");
        Object space = code == null ? null : c.st.config.get("cdp." + code);
        if (space == null) return fail("SPACE_NOT_FOUND", "No content for this space.");
        return ok().fluentPut("spaceCode", code).fluentPut("spaceInfo", space);
    }

    /** Reads a scanned code: a receive code the gateway made (generateQr) names its owner, a user (TRANSFER_CODE) or
     *  a merchant (MERCHANT_CODE); any other text is no wallet code. */
    static JSONObject decodeQr(Call c) {
        c.user();
        String code = c.str("qrCode"), owner = code == null ? null : c.st.qrCodes.get(code);
        if (owner == null) return fail("CODE_NOT_EXIST", "This code is not a wallet code.");
        String type = code.substring(0, code.indexOf('-'));
        JSONObject biz = new JSONObject();
        for (User u : c.st.usersById.values()) {
            if ("MERCHANT_CODE".equals(type) && owner.equals(u.merchantId))
                biz.fluentPut("merchantId", u.merchantId).fluentPut("merchantName", u.merchantName).fluentPut("avatarUrl", u.avatarUrl);
            else if (("TRANSFER_CODE".equals(type) || "TOP_UP_CODE".equals(type)) && owner.equals(u.userId))
                biz.fluentPut("userId", u.userId).fluentPut("phoneNumber", u.phone);
        }
        return ok().fluentPut("decodeInfo", new JSONObject().fluentPut("bizType", type).fluentPut("outBizNo", owner).fluentPut("bizData", biz));
    }

    // ---- agents on the map: merchants that set their shop's location

    static boolean validGps(Double lat, Double lng) {
        return lat != null && lng != null && lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }

    /** The signed-in merchant places its shop (agentInfo or retailerInfo: gpsInfo and the address). */
    static JSONObject updateMerchantLocation(Call c) {
        User u = c.user();
        if (u.merchantId == null) return fail("USER_NOT_MERCHANT", "This account has no merchant profile.");
        JSONObject info = c.req.getJSONObject("agentInfo") != null ? c.req.getJSONObject("agentInfo") : c.req.getJSONObject("retailerInfo");
        JSONObject gps = info == null ? null : info.getJSONObject("gpsInfo");
        Double lat = gps == null ? null : gps.getDouble("latitude"), lng = gps == null ? null : gps.getDouble("longitude");
        if (!validGps(lat, lng)) return fail("PARAM_ILLEGAL", "The location is not valid.");
        synchronized (u) {
            u.latitude = lat; u.longitude = lng;
            u.location = info.get("locationEn") != null ? info.get("locationEn") : info.get("locationAr");
        }
        return ok();
    }

    /** Kilometres between two points (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /**
     * Agents near a point, a page at a time, nearest first: AGENT_MAP_MOVE takes those inside the map's visible box,
     * AGENT_SEARCH those whose name holds agentName, AGENT_LIST all; distanceToCurrentLocation (km), when given,
     * limits them to that distance from the point.
     */
    static JSONObject agentsNear(Call c) {
        c.user();
        String scene = c.str("scene");
        Double lat = c.req.getDouble("latitude"), lng = c.req.getDouble("longitude");
        Integer within = c.req.getInteger("distanceToCurrentLocation");
        int pageNum = c.req.getIntValue("pageNum"), pageSize = c.req.getIntValue("pageSize");
        boolean hasPoint = validGps(lat, lng);
        if (pageNum < 0 || pageSize <= 0 || (lat != null || lng != null) && !hasPoint || within != null && (within <= 0 || !hasPoint))
            return fail("PARAM_ILLEGAL", "The query is not valid.");
        Double minLat = c.req.getDouble("minLatitude"), maxLat = c.req.getDouble("maxLatitude");
        Double minLng = c.req.getDouble("minLongitude"), maxLng = c.req.getDouble("maxLongitude");
        String name = c.str("agentName");
        if ("AGENT_MAP_MOVE".equals(scene) && (!validGps(minLat, minLng) || !validGps(maxLat, maxLng) || minLat > maxLat))
            return fail("PARAM_ILLEGAL", "The map area is not valid.");
        if ("AGENT_SEARCH".equals(scene) && (name == null || name.isEmpty()))
            return fail("PARAM_ILLEGAL", "Enter an agent name.");
        List<User> found = new ArrayList<>();
        for (User u : c.st.usersById.values()) {
            if (u.merchantId == null || u.latitude == null) continue;
            if ("AGENT_MAP_MOVE".equals(scene) && (u.latitude < minLat || u.latitude > maxLat
                    || (minLng <= maxLng ? u.longitude < minLng || u.longitude > maxLng : u.longitude < minLng && u.longitude > maxLng)))
                continue;
            if ("AGENT_SEARCH".equals(scene) && (u.merchantName == null || !u.merchantName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))))
                continue;
            if (within != null && km(lat, lng, u.latitude, u.longitude) > within) continue;
            found.add(u);
        }
        if (hasPoint) found.sort(Comparator.comparingDouble(u -> km(lat, lng, u.latitude, u.longitude)));
        JSONArray page = new JSONArray();
        int from = (int) Math.min((long) pageNum * pageSize, found.size()), to = Math.min(from + pageSize, found.size());
        for (User u : found.subList(from, to)) {
            JSONObject dto = new JSONObject().fluentPut("merchantId", u.merchantId).fluentPut("merchantName", u.merchantName)
                    .fluentPut("contactNumber", u.phone).fluentPut("locationDTO", u.location)
                    .fluentPut("gpsInfo", new JSONObject().fluentPut("latitude", u.latitude).fluentPut("longitude", u.longitude));
            if (hasPoint) dto.put("distanceToCurrentLocation", String.format(Locale.ROOT, "%.1f km", km(lat, lng, u.latitude, u.longitude)));
            page.add(dto);
        }
        return ok().fluentPut("merchantNearDTOs", page).fluentPut("hasMore", to < found.size());
    }

    /**
     * The older agent map: with needGps the agents inside the map's box (id and point), with needDetail the named
     * agent's card (name and address); agentContractType, when given, is CASH_IN or CASH_OUT.
     */
    static JSONObject agentsInBox(Call c) {
        c.user();
        String type = c.str("agentContractType"), merchantId = c.str("merchantId");
        boolean needGps = c.req.getBooleanValue("needGps"), needDetail = c.req.getBooleanValue("needDetail");
        double minLat = c.req.getDoubleValue("minLatitude"), maxLat = c.req.getDoubleValue("maxLatitude");
        double minLng = c.req.getDoubleValue("minLongitude"), maxLng = c.req.getDoubleValue("maxLongitude");
        if (type != null && !type.equals("CASH_IN") && !type.equals("CASH_OUT") || needDetail && merchantId == null
                || needGps && (!validGps(minLat, minLng) || !validGps(maxLat, maxLng) || minLat > maxLat))
            return fail("PARAM_ILLEGAL", "The query is not valid.");
        JSONObject result = ok();
        if (needGps) {
            JSONArray inBox = new JSONArray();
            for (User u : c.st.usersById.values()) {
                if (u.merchantId == null || u.latitude == null || u.latitude < minLat || u.latitude > maxLat
                        || (minLng <= maxLng ? u.longitude < minLng || u.longitude > maxLng : u.longitude < minLng && u.longitude > maxLng))
                    continue;
                inBox.add(new JSONObject().fluentPut("merchantId", u.merchantId).fluentPut("lat", u.latitude).fluentPut("lng", u.longitude));
            }
            result.put("agentSimpleInfoDTOList", inBox);
        }
        if (needDetail) {
            User agent = null;
            for (User u : c.st.usersById.values()) if (merchantId.equals(u.merchantId) && u.latitude != null) agent = u;
            if (agent == null) return fail("AGENT_NOT_FOUND", "This agent is not on the map.");
            JSONObject where = agent.location instanceof JSONObject ? (JSONObject) agent.location : new JSONObject();
            result.put("agentDTO", new JSONObject().fluentPut("merchantId", agent.merchantId).fluentPut("merchantName", agent.merchantName)
                    .fluentPut("logoUrl", agent.avatarUrl).fluentPut("province", where.getString("province")).fluentPut("city", where.getString("city"))
                    .fluentPut("area", where.getString("area")).fluentPut("address1", where.getString("street"))
                    .fluentPut("lat", agent.latitude).fluentPut("lng", agent.longitude));
        }
        return result;
    }

    // ---- mini programs

    /** A page of the published mini programs: pageNum is the offset of its first app (the app pages by the count it
     *  holds), sortDescriptor APP_NAME sorts by name. */
    static JSONObject fetchApps(Call c) {
        c.user();
        int from = c.req.getIntValue("pageNum"), size = c.req.getIntValue("pageSize");
        if (from < 0 || size <= 0) return new JSONObject().fluentPut("success", false).fluentPut("errorMessage", "Bad page.");
        List<MiniApp> apps = new ArrayList<>(c.st.miniApps.values());
        if ("APP_NAME".equals(c.str("sortDescriptor"))) apps.sort(Comparator.comparing(a -> a.appName.toLowerCase(Locale.ROOT)));
        JSONArray page = new JSONArray();
        for (MiniApp a : apps.subList(Math.min(from, apps.size()), Math.min(from + size, apps.size())))
            page.add(new JSONObject().fluentPut("appId", a.appId).fluentPut("appName", a.appName).fluentPut("iconUrl", a.iconUrl));
        return new JSONObject().fluentPut("success", true).fluentPut("totalCount", apps.size()).fluentPut("appInfoList", page);
    }

    /** The published mini programs among the asked ids, in the order asked. */
    static JSONObject appInfosByIds(Call c) {
        JSONArray ids = c.req.getJSONArray("appIds"), infos = new JSONArray();
        if (ids != null) for (Object id : ids) {
            MiniApp a = c.st.miniApps.get(String.valueOf(id));
            if (a != null) infos.add(new JSONObject().fluentPut("identifier", a.appId).fluentPut("name", a.appName).fluentPut("iconURL", a.iconUrl).fluentPut("url", a.url));
        }
        return new JSONObject().fluentPut("appInfos", infos);
    }

    // ---- change of phone number, avatar and logo, merchant codes, banners, cards and payment preference

    /** Starts a change of phone number: the current number (with or without its country code) is verified by OTP. */
    static JSONObject changeMobileConsult(Call c) {
        User u = c.user();
        String phone = c.str("phoneNumber");
        if (phone != null && !phone.isEmpty() && !u.phone.equals(phone) && !u.phone.endsWith("-" + phone))
            return fail("PARAM_ILLEGAL", "This is not your phone number.");
        return ok().fluentPut("securityId", token(c, u, "UPDATE_LOGIN_ID"))
                .fluentPut("verificationMethods", u.verifyMethods == null ? new JSONArray().fluentAdd("OTP_SMS") : new JSONArray(new ArrayList<>(u.verifyMethods)));
    }

    static JSONObject checkNewMobileNo(Call c) {
        c.user();
        String phone = c.str("newPhoneNumber");
        if (!validPhone(phone)) return fail("PHONE_NUMBER_FORMAT_ERROR", "Enter a valid phone number.");
        // the app reads the answer as "is this number registered": a free number is PHONE_NUMBER_NOT_EXIST
        if (c.st.usersByPhone.containsKey(phone)) return fail("LOGIN_ID_EXIST", "This number already has a wallet.");
        return fail("PHONE_NUMBER_NOT_EXIST", "No wallet is registered with this number.");
    }

    /** Moves the wallet to a new number once both the current and the new number were verified by OTP (UPDATE_LOGIN_ID). */
    static JSONObject changeMobileNo(Call c) {
        User u = c.user();
        String phone = c.str("newPhoneNumber");
        if (!validPhone(phone)) return fail("PHONE_NUMBER_FORMAT_ERROR", "Enter a valid phone number.");
        long now = System.currentTimeMillis();
        Long oldUntil = c.st.verifiedPhones.get(u.phone + "|UPDATE_LOGIN_ID"), newUntil = c.st.verifiedPhones.get(phone + "|UPDATE_LOGIN_ID");
        // the current number's holder verified by its SMS code, or by the step-up check the consult asked for
        Token asked = c.st.verifyTokens.get(String.valueOf(c.str("securityId")));
        boolean holder = asked != null && asked.verified || oldUntil != null && oldUntil >= now;
        if (!spend(c, u, "UPDATE_LOGIN_ID") || !holder || newUntil == null || newUntil < now)
            return fail("OTP_VERIFY_EXPIRED", "Verify your numbers again to change them.");
        synchronized (c.st) {
            if (c.st.usersByPhone.putIfAbsent(phone, u) != null) return fail("LOGIN_ID_EXIST", "This number already has a wallet.");
            c.st.usersByPhone.remove(u.phone);
            c.st.verifiedPhones.remove(u.phone + "|UPDATE_LOGIN_ID");
            c.st.verifiedPhones.remove(phone + "|UPDATE_LOGIN_ID");
            u.phone = phone;
        }
        c.st.post(u, "OPERATION", "Phone number changed", "Your wallet now uses " + phone + ".");
        return ok();
    }

    /** An uploaded picture (base64) as the URL it is then shown from. */
    static String picture(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return "data:image/jpeg;base64," + base64.replaceAll("\\s", "");
    }

    static JSONObject updateUserInfo(Call c) {
        User u = c.user();
        String url = picture(c.str("fileContent"));
        if (url == null) return fail("PARAM_ILLEGAL", "The picture could not be read.");
        synchronized (u) { u.avatarUrl = url; }
        return ok();
    }

    static JSONObject updateMerchantProfile(Call c) {
        User u = c.user();
        if (u.merchantId == null) return fail("USER_NOT_MERCHANT", "This account has no merchant profile.");
        String url = picture(c.str("fileContent"));
        if (url == null) return fail("PARAM_ILLEGAL", "The picture could not be read.");
        synchronized (u) { u.merchantLogo = url; }
        return ok();
    }

    /** The state of one of the signed-in merchant's dynamic codes: CREATED until paid (PAID) or past its expiry (EXPIRED). */
    static JSONObject queryQrCode(Call c) {
        User u = c.user();
        GatewayState.DynamicCode d = c.st.dynamicCodes.get(String.valueOf(c.str("requestId")));
        if (d == null || u.merchantId == null || !u.merchantId.equals(d.merchantId)) return fail("CODE_NOT_EXIST", "This code does not exist.");
        long now = System.currentTimeMillis();
        if ("CREATED".equals(d.status) && d.expiresAt < now) d.status = "EXPIRED";
        return ok().fluentPut("requestId", d.requestId).fluentPut("code", d.code).fluentPut("status", d.status)
                .fluentPut("currentTime", now).fluentPut("expireTime", d.expiresAt).fluentPut("originalAmount", money(d.amount));
    }

    /** The banner spaces asked for that have content (config "banner.<spaceCode>": a list of contents). */
    static JSONObject bannerSpace(Call c) {
        c.user();
        JSONArray codes = c.req.getJSONArray("spaceCodes"), spaces = new JSONArray();
        if (codes == null || codes.isEmpty()) return fail("PARAM_ILLEGAL", "spaceCodes is required.");
        for (Object code : codes) {
            Object contents = c.st.config.get("banner." + code);
            if (!(contents instanceof List) || ((List<?>) contents).isEmpty()) continue;
            spaces.add(new JSONObject().fluentPut("spaceCode", code).fluentPut("spaceStatus", true).fluentPut("canDisplay", true)
                    .fluentPut("contentInfos", contents));
        }
        return ok().fluentPut("spaceInfoDTOs", spaces);
    }

    static boolean expired(GatewayState.Card k) {
        return java.time.YearMonth.of(Integer.parseInt(k.expiryYear), Integer.parseInt(k.expiryMonth)).isBefore(java.time.YearMonth.now());
    }

    /** The ways the user can pay: the wallet balance, then their cards (other banks' cards when needNonQiCard); one is the default. */
    static JSONObject queryPaymentPreference(Call c) {
        User u = c.user();
        boolean nonQi = !c.req.containsKey("needNonQiCard") || c.req.getBooleanValue("needNonQiCard");
        JSONArray options = new JSONArray();
        synchronized (u) {
            options.add(new JSONObject().fluentPut("payMethod", "BALANCE").fluentPut("status", "ACTIVE").fluentPut("enableStatus", true)
                    .fluentPut("defaultOption", "BALANCE".equals(u.payMethod)));
            for (GatewayState.Card k : u.cards) {
                if (k.nonQi && !nonQi) continue;
                boolean old = expired(k);
                options.add(new JSONObject().fluentPut("bindingId", k.bindingId).fluentPut("bindingTime", k.boundAt)
                        .fluentPut("payMethod", "DEBIT_CARD").fluentPut("cardType", "DEBIT").fluentPut("nonQiCard", k.nonQi)
                        .fluentPut("maskedCardNo", k.maskedPan).fluentPut("cardBin", k.maskedPan.substring(0, 6)).fluentPut("cardScheme", k.scheme)
                        .fluentPut("expiryMonth", k.expiryMonth).fluentPut("expiryYear", k.expiryYear).fluentPut("expiryFlag", old)
                        .fluentPut("status", old ? "EXPIRED" : "ACTIVE").fluentPut("enableStatus", !old)
                        .fluentPut("defaultOption", "DEBIT_CARD".equals(u.payMethod) && k.bindingId.equals(u.payBindingId)));
            }
        }
        return ok().fluentPut("options", options);
    }

    static JSONObject modifyPaymentPreference(Call c) {
        User u = c.user();
        String method = c.str("payMethod"), bindingId = c.str("bindingId");
        synchronized (u) {
            if ("BALANCE".equals(method)) { u.payMethod = method; u.payBindingId = null; return ok(); }
            if (!"DEBIT_CARD".equals(method)) return fail("PARAM_ILLEGAL", "Choose a payment method.");
            for (GatewayState.Card k : u.cards) {
                if (!k.bindingId.equals(bindingId)) continue;
                if (expired(k)) return fail("CARD_EXPIRED", "This card has expired.");
                u.payMethod = method; u.payBindingId = bindingId;
                return ok();
            }
        }
        return fail("CARD_NOT_EXIST", "This card is no longer in your wallet.");
    }

    /** Removes one of the user's cards; a default card gives way to the balance. The removed card's token comes back. */
    static JSONObject removeCard(Call c) {
        User u = c.user();
        String bindingId = c.str("bindingId");
        synchronized (u) {
            for (Iterator<GatewayState.Card> it = u.cards.iterator(); it.hasNext(); ) {
                GatewayState.Card k = it.next();
                if (!k.bindingId.equals(bindingId)) continue;
                it.remove();
                if (bindingId.equals(u.payBindingId)) { u.payMethod = "BALANCE"; u.payBindingId = null; }
                u.cardsChangedAt = System.currentTimeMillis();
                return ok().fluentPut("paymentToken", k.token == null ? null : tokenDto(u, k));
            }
        }
        return fail("CARD_NOT_EXIST", "This card is no longer in your wallet.");
    }

    static JSONObject tokenDto(User u, GatewayState.Card k) {
        long validTo = java.time.YearMonth.of(Integer.parseInt(k.expiryYear), Integer.parseInt(k.expiryMonth)).atEndOfMonth()
                .atTime(23, 59, 59).atZone(java.time.ZoneId.of("Asia/Baghdad")).toInstant().toEpochMilli();
        return new JSONObject().fluentPut("id", k.bindingId).fluentPut("token", k.token).fluentPut("tokenType", "AUTH")
                .fluentPut("maskedPan", k.maskedPan).fluentPut("originalPaymentId", k.paymentId).fluentPut("blocked", false)
                .fluentPut("validFrom", k.boundAt).fluentPut("validTo", validTo)
                .fluentPut("customerInfo", new JSONObject().fluentPut("accountId", u.userId));
    }

    /** The payment-gateway tokens of the user's other banks' cards, for the payment SDK's local store. */
    static JSONObject paymentTokenList(Call c) {
        User u = c.user();
        JSONArray list = new JSONArray();
        synchronized (u) { for (GatewayState.Card k : u.cards) if (k.nonQi && k.token != null) list.add(tokenDto(u, k)); }
        return ok().fluentPut("paymentTokenList", list);
    }

    // ---- existing bank customers, migration, face checks

    static final int MAX_FACE_FAILS = 3;

    /** The TrueID session token of a step, when one is sent: issued for that scene (to this user, or before sign-in). */
    static boolean validSession(Call c, String scene, User u) {
        String id = c.str("safeVerifySession");
        if (id == null || id.isEmpty()) return true;
        Token t = c.st.verifyTokens.get(id);
        return t != null && t.expiresAt >= System.currentTimeMillis() && scene.equals(t.scene)
                && (t.userId == null || u != null && t.userId.equals(u.userId));
    }

    static String masked(String phone) {
        String[] cc = phone.split("-", 2);
        return cc[0] + "-****" + cc[1].substring(Math.max(0, cc[1].length() - 4));
    }

    /** Where a bank account number leads: its owner's wallet login, the face check that goes on with an identity
     *  already matched, or the registration of a bank customer who has no wallet yet. */
    static JSONObject consultAccount(Call c) {
        String accountNo = c.str("accountNumber");
        if (accountNo == null || !accountNo.matches("\\d{10,12}")) return fail("PARAM_ILLEGAL", "Enter your 10 to 12 digit account number.");
        BankAccount b = c.st.bankAccounts.get(accountNo);
        if (b == null) return fail("KYC_NO_IDMS_ACCOUNT_FOUND", "No bank customer was found with this account number.");
        Session s = c.session();
        User u = s == null ? null : c.st.usersById.get(s.userId), owner = c.st.usersByPhone.get(b.phone);
        if (b.linkedUserId != null && (u == null || !b.linkedUserId.equals(u.userId)))
            return fail("CERTIFICATE_CERT_CONFLICT", "This bank account is already linked to another wallet.");
        String action;
        if (u != null || pendingKycInfo(c, accountNo) != null) action = "PAGE_ETB_PROCESS";
        else if (owner != null) action = "PAGE_NORMAL_LOGIN";
        else action = "PAGE_MAIN_APP_REGISTRATION";
        return ok().fluentPut("action", action).fluentPut("maskedPhoneNumber", masked(b.phone)).fluentPut("accountNumber", accountNo);
    }

    static KycInfo pendingKycInfo(Call c, String accountNo) {
        for (KycInfo i : c.st.kycInfos.values()) if (i.accountNo.equals(accountNo)) return i;
        return null;
    }

    /** The bank account known for the signed-in user: the one of an identity match still waiting for applyKyc, else
     *  an unlinked one the bank holds under their phone number; none when neither is there. */
    static JSONObject kycCache(Call c) {
        User u = c.user();
        for (KycInfo i : c.st.kycInfos.values()) {
            BankAccount b = c.st.bankAccounts.get(i.accountNo);
            if (i.userId == null ? b.phone.equals(u.phone) : i.userId.equals(u.userId))
                return ok().fluentPut("bankAccountNumber", i.accountNo);
        }
        for (BankAccount b : c.st.bankAccounts.values())
            if (b.phone.equals(u.phone) && b.linkedUserId == null) return ok().fluentPut("bankAccountNumber", b.accountNo);
        return ok();
    }

    /** A bank customer's identity, matched by their face before they sign up: the wallet is then registered with
     *  the bank's phone number (mobileNo) and applyKyc takes the identity over. */
    static JSONObject kycInfoBeforeRegister(Call c) {
        String accountNo = c.str("bankAccountNumber"), face = c.str("facePhoto");
        if (!validSession(c, "QUERY_KYC_INFO", null)) return fail("TRUEID_SESSION_TOKEN_TIME_OUT", "Your verification has expired. Start again.");
        BankAccount b = accountNo == null ? null : c.st.bankAccounts.get(accountNo);
        if (b == null) return fail("KYC_NO_IDMS_ACCOUNT_FOUND", "No bank customer was found with this account number.");
        if (face == null || face.isEmpty()) return fail("KYC_LIVENESS_CHECK_FAILED", "Take a selfie to verify your identity.");
        if (!face.equals(b.facePhoto)) return fail("KYC_FACIAL_MATCHING_FAILED", "Your face does not match the bank's records.");
        if (b.linkedUserId != null) return fail("CERTIFICATE_CERT_CONFLICT", "This bank account is already linked to another wallet.");
        KycInfo info = new KycInfo();
        info.accountNo = accountNo; info.facePhotoGuid = c.st.newId("FP", 16);
        String key = c.st.newId("KIS", 16);
        c.st.kycInfos.put(key, info);
        return ok().fluentPut("facePhotoGuid", info.facePhotoGuid).fluentPut("kycInfoSessionKey", key).fluentPut("mobileNo", c.gw.seal(b.phone));
    }

    /** Links the signed-in user's bank accounts (those the bank holds under their phone number) to the wallet: each
     *  one whose face on record matches the photo. */
    static JSONObject applyMigration(Call c) {
        User u = c.user();
        if (!validSession(c, "APPLY_MIGRATION", u)) return fail("TRUEID_SESSION_TOKEN_TIME_OUT", "Your verification has expired. Start again.");
        String photo = c.str("photo");
        if (photo == null || photo.isEmpty()) return fail("KYC_LIVENESS_CHECK_FAILED", "Take a selfie to verify your identity.");
        Migration m = new Migration();
        for (BankAccount b : c.st.bankAccounts.values()) {
            if (!b.phone.equals(u.phone)) continue;
            if (u.userId.equals(b.linkedUserId)) continue;
            synchronized (b) {
                boolean linked = b.linkedUserId == null && photo.equals(b.facePhoto);
                if (linked) b.linkedUserId = u.userId;
                m.accounts.put(b.accountNo, linked ? "SUCCESS" : "FAILED");
            }
        }
        if (m.accounts.isEmpty()) {
            for (BankAccount b : c.st.bankAccounts.values())
                if (u.userId.equals(b.linkedUserId)) return fail("USER_NOT_NEED_MIGRATE", "Your bank accounts are already in your wallet.");
            return fail("USER_IS_NOT_MIGRATE_USER", "No bank accounts were found for your number.");
        }
        long linked = m.accounts.values().stream().filter("SUCCESS"::equals).count();
        m.status = linked == m.accounts.size() ? "ALL_SUCCESS" : linked == 0 ? "ALL_FAILED" : "PART_SUCCESS";
        if (linked > 0) synchronized (u) { u.kycCertified = true; u.kycLevel = "KYC_2"; u.facePhoto = photo; }
        m.orderId = c.st.newId("MIG", 16); m.userId = u.userId;
        c.st.migrations.put(m.orderId, m);
        return ok().fluentPut("orderId", m.orderId);
    }

    static JSONObject migrationResult(Call c) {
        User u = c.user();
        Migration m = c.str("orderId") == null ? null : c.st.migrations.get(c.str("orderId"));
        if (m == null || !m.userId.equals(u.userId)) return fail("ORDER_NOT_EXIST", "This migration was not found.");
        JSONArray accounts = new JSONArray();
        m.accounts.forEach((no, status) -> accounts.add(new JSONObject().fluentPut("accountNumber", c.gw.seal(no)).fluentPut("linkedStatus", status)));
        return ok().fluentPut("migrateStatus", m.status).fluentPut("accountDtoList", accounts);
    }

    /** The face check of a signed-out user, named by phone number (country code-number) or user id. */
    static JSONObject onlineBiometricUnLogin(Call c) {
        String phone = c.str("phoneNumber"), userId = c.str("userId");
        User u = phone != null && c.st.usersByPhone.containsKey(phone) ? c.st.usersByPhone.get(phone)
                : userId == null || userId.isEmpty() ? null : c.st.usersById.get(userId);
        if (u == null) return fail("USER_NOT_EXIST", "No wallet is registered with this number.");
        return onlineBiometric(c, u);
    }

    /** Matches the photo against the face the user's KYC put on record; three misses lock the face check. */
    static JSONObject onlineBiometric(Call c, User u) {
        if (!validSession(c, c.session() == null ? "ONLINE_BIOMETRIC_UNLOGIN" : "ONLINE_BIOMETRIC", u))
            return fail("TRUEID_SESSION_TOKEN_TIME_OUT", "Your verification has expired. Start again.");
        String photo = c.str("photo");
        synchronized (u) {
            if (u.facePhoto == null) return fail("FACE_ONLINE_BIOMETRIC_COMMON_ERROR", "Verify your identity (KYC) before using face verification.");
            if (u.faceFails >= MAX_FACE_FAILS) return fail("FACE_ONLINE_BIOMETRIC_LOCKED", "Too many attempts. Verify another way.").fluentPut("leftCount", 0);
            if (photo == null || photo.isEmpty()) return fail("FACE_ONLINE_BIOMETRIC_LIVENESS_CHECK_ERROR", "Take a selfie to verify your identity.");
            if (!photo.equals(u.facePhoto)) {
                u.faceFails++;
                int left = MAX_FACE_FAILS - u.faceFails;
                return (left == 0 ? fail("FACE_ONLINE_BIOMETRIC_LOCKED", "Too many attempts. Verify another way.")
                        : fail("FACE_ONLINE_BIOMETRIC_FACE_MATCHING_ERROR", "Your face does not match. Try again.")).fluentPut("leftCount", left);
            }
            u.faceFails = 0;
        }
        String id = c.str("safeVerifySession");
        if (id != null) c.st.verifyTokens.remove(id);
        return ok().fluentPut("securityId", token(c, u, "ONLINE_BIOMETRIC")).fluentPut("leftCount", MAX_FACE_FAILS);
    }

    // ---- a mini program's agreement (sign-contract) request

    /** The published mini program asking the user for an agreement (authId); the request is kept for authApply. */
    static JSONObject authConsult(Call c) {
        User u = c.user();
        String authId = c.str("authId"), appId = c.str("appId");
        MiniApp app = appId == null ? null : c.st.miniApps.get(appId);
        if (!"AGREEMENT_PAY".equals(c.str("scopes")) || authId == null || authId.isEmpty())
            return fail("PARAM_ILLEGAL", "The agreement request is not valid.");
        if (app == null) return fail("APP_NOT_EXIST", "This service is not available.");
        if (c.st.agreements.containsKey(authId)) return fail("AUTH_ID_USED", "This agreement is already signed.");
        c.st.authConsults.put(authId, u.userId + "|" + appId);
        return ok().fluentPut("appName", app.appName).fluentPut("appLogo", app.iconUrl)
                .fluentPut("merchantName", app.appName).fluentPut("merchantLogo", app.iconUrl).fluentPut("phoneNumber", u.phone);
    }

    /** Signs the agreement the user consulted (each authId once) and issues its authCode. */
    static JSONObject authApply(Call c) {
        User u = c.user();
        String authId = c.str("authId"), appId = c.str("appId");
        if (authId == null || !c.st.authConsults.remove(authId, u.userId + "|" + appId))
            return fail("AUTH_REQUEST_NOT_FOUND", "This agreement request has expired. Start again.");
        String code = UUID.randomUUID().toString().replace("-", "");
        c.st.agreements.put(authId, u.userId + "|" + appId + "|" + c.str("scopes") + "|" + code);
        return ok().fluentPut("authCode", code).fluentPut("state", c.str("state")).fluentPut("phoneNumber", u.phone)
                .fluentPut("serverStartTime", System.currentTimeMillis());
    }

    // ---- verify

    /** A step-up check passed for the securityId a verify-init operation (a consult) issued to this user. */
    static void stepUp(Call c, User u) {
        Token t = c.st.verifyTokens.get(String.valueOf(c.str("securityId")));
        if (t != null && u.userId.equals(t.userId)) t.verified = true;
    }

    // ---- another bank's card added through the payment gateway (its SDK's card screen and 3-D Secure)

    /**
     * Adds another bank's card to the user's wallet. Without a securityId: one that asks for the SMS code of
     * BIND_CARD_SMS. With it, once that code was verified: a bind order, the card-binding payment (amount 0, a card
     * token asked for) opened at the payment gateway, which the app's payment SDK runs; its requestId.
     */
    static JSONObject bindCard(Call c) {
        User u = c.user();
        if (!c.req.getBooleanValue("nonQiCard")) return fail("PARAM_ILLEGAL", "The bank issues its own cards to your wallet.");
        if (!u.allowNonQiCard) return fail("RISK_REJECT", "Cards from other banks can't be added to your wallet.");
        String securityId = c.str("securityId");
        if (securityId == null || securityId.isEmpty())
            return ok().fluentPut("securityId", token(c, u, "BIND_CARD")).fluentPut("verificationMethods", new JSONArray().fluentAdd("OTP_SMS"));
        Long until = c.st.verifiedPhones.remove(u.phone + "|BIND_CARD_SMS");
        if (!spend(c, u, "BIND_CARD") || until == null || until < System.currentTimeMillis())
            return fail("OTP_VERIFY_EXPIRED", "Verify your number again to add a card.");
        BindOrder o = new BindOrder();
        o.requestId = c.st.newId("BIND", 16); o.userId = u.userId;
        JSONObject p = payGateway("api/v1/payment", new JSONObject().fluentPut("amount", 0).fluentPut("currency", "IQD")
                .fluentPut("requestId", o.requestId).fluentPut("tokenGenerationRequested", true));
        if (p == null) return fail("SYSTEM_ERROR", "Cards can't be added now. Try again later.");
        o.paymentId = p.getString("paymentId");
        c.st.bindOrders.put(o.requestId, o);
        return ok().fluentPut("requestId", o.requestId);
    }

    /** The state of one of the user's bind orders, as its payment stands; while it runs, the payment for the SDK. */
    static JSONObject queryBindCardResult(Call c) {
        User u = c.user();
        BindOrder o = bindOrder(c, u);
        if (o == null) return fail("ORDER_NOT_EXIST", "This card request was not found.");
        settle(c, u, o);
        JSONObject r = ok().fluentPut("status", o.status).fluentPut("walletType", "CONSUMER").fluentPut("failedReason", o.failedReason);
        if ("PROCESSING".equals(o.status))
            r.put("paymentDetail", new JSONObject().fluentPut("paymentId", o.paymentId).fluentPut("requestId", o.requestId)
                    .fluentPut("currency", "IQD").fluentPut("amount", 0).fluentPut("customerInfo", new JSONObject().fluentPut("accountId", u.userId))
                    .fluentPut("paymentMethod", new JSONObject().fluentPut("paymentType", "CARD")).fluentPut("nonPaymentOperation", true)
                    .fluentPut("withoutAuthenticate", false).fluentPut("needPaymentToken", true).fluentPut("tokenType", "AUTH"));
        return r;
    }

    /** The payment SDK's outcome for a bind order, as the app reports it (SUCCESS; anything else: the card was not added). */
    static JSONObject notifyPaymentResult(Call c) {
        User u = c.user();
        BindOrder o = bindOrder(c, u);
        if (o == null) return fail("ORDER_NOT_EXIST", "This payment was not found.");
        synchronized (o) { o.sdkResult = String.valueOf(c.str("callBackResult")); }
        settle(c, u, o);
        return ok();
    }

    static BindOrder bindOrder(Call c, User u) {
        BindOrder o = c.st.bindOrders.get(String.valueOf(c.str("requestId")));
        return o == null || !o.userId.equals(u.userId) ? null : o;
    }

    /** Brings a running bind order up to its payment at the payment gateway: a payment that issued the card's token
     *  puts the card in the wallet (SUCCESS); a declined one, or one the SDK gave up on, fails the order. */
    static void settle(Call c, User u, BindOrder o) {
        synchronized (o) {
            if (!"PROCESSING".equals(o.status)) return;
            JSONObject p = payGateway("api/v1/payment/" + o.paymentId, null);
            if (p == null) return;
            JSONObject details = p.getJSONObject("details"), token = p.getJSONObject("paymentToken");
            String status = p.getString("status");
            if ("SUCCESS".equals(status) && token != null) {
                GatewayState.Card k = new GatewayState.Card();
                k.bindingId = c.st.newId("BND", 16); k.maskedPan = details.getString("maskedPan"); k.scheme = details.getString("paymentSystem");
                String validTo = token.getString("validTo"); // yyyy-MM-ddTHH:mm:ss, the card's last day
                k.expiryYear = validTo.substring(0, 4); k.expiryMonth = validTo.substring(5, 7);
                k.token = token.getString("token"); k.paymentId = o.paymentId; k.nonQi = true; k.boundAt = System.currentTimeMillis();
                synchronized (u) { u.cards.add(k); u.cardsChangedAt = k.boundAt; }
                o.status = "SUCCESS";
            } else if ("FAILED".equals(status) || "AUTHENTICATION_FAILED".equals(status) || o.sdkResult != null && !"SUCCESS".equals(o.sdkResult)) {
                o.status = "FAILED";
                o.failedReason = details != null && details.getString("resultDescription") != null ? details.getString("resultDescription") : "The card was not added.";
            }
        }
    }

    /** The payment gateway's merchant API (wallet.payment.url): a POST of body, or a GET without one; null when it
     *  can't be reached or refuses. */
    static JSONObject payGateway(String path, JSONObject body) {
        String url = System.getProperty("wallet.payment.url");
        if (url == null) return null;
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url + path));
        try {
            HttpResponse<String> r = HttpClient.newHttpClient().send(body == null ? b.GET().build()
                    : b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toJSONString())).build(),
                    HttpResponse.BodyHandlers.ofString());
            return r.statusCode() == 200 ? JSON.parseObject(r.body()) : null;
        } catch (java.io.IOException | InterruptedException e) {
            return null;
        }
    }

    // ---- home's account cards and card entrance, the no-face tip, pop-ups, agent cash-in, KYB files and
    // address, binding a bank account with a selfie, document OCR

    static final int MAX_CARD_ACCOUNTS = 5;
    static final long MAX_KYB_FILE_BYTES = 5L * 1024 * 1024;

    /** Whether the user can apply for a bank card: OPEN, CLOSE (no verified identity, or the bank's issuance closed by
     *  config card_issuance=false) or NOT_REACH_SPECIFIED_AGE (under 18 by the birthday on record, yyyy-MM-dd). */
    static String cardEntrance(Call c, User u) {
        if (!u.kycCertified || Boolean.FALSE.equals(c.st.config.get("card_issuance"))) return "CLOSE";
        try {
            if (u.birthday != null && java.time.LocalDate.parse(u.birthday.substring(0, Math.min(10, u.birthday.length())))
                    .plusYears(18).isAfter(java.time.LocalDate.now())) return "NOT_REACH_SPECIFIED_AGE";
        } catch (java.time.DateTimeException ignored) {
        }
        return "OPEN";
    }

    /** The account number the user chose on home (USER_PREFER_ACCOUNT; null for the wallet or none). */
    static String preferredAccount(User u) {
        String preferred = u.profile.get("USER_PREFER_ACCOUNT");
        return preferred == null || !preferred.startsWith("{") ? null : JSON.parseObject(preferred).getString("accountNumber");
    }

    /** The bank accounts linked to the user's wallet (migration, KYC, bindCardByAccount), the preferred one first. */
    static List<String> linkedAccounts(Call c, User u) {
        String first = preferredAccount(u);
        List<String> accounts = new ArrayList<>();
        for (BankAccount b : c.st.bankAccounts.values()) if (u.userId.equals(b.linkedUserId)) accounts.add(b.accountNo);
        accounts.sort(Comparator.comparing((String a) -> !a.equals(first)).thenComparing(a -> a));
        return accounts;
    }

    /** The bank accounts linked to the user's wallet, the preferred one first; BUSINESS asks for a merchant's. */
    static JSONObject cardAccountList(Call c) {
        User u = c.user();
        if ("BUSINESS".equals(c.str("walletType")) && u.merchantId == null) return fail("USER_NOT_MERCHANT", "This account has no merchant profile.");
        String first = preferredAccount(u);
        List<String> accounts = linkedAccounts(c, u);
        JSONObject cards = new JSONObject();
        for (String a : accounts)
            cards.put(a, new JSONArray().fluentAdd(new JSONObject().fluentPut("accountNumber", a).fluentPut("decAccountNumber", a)
                    .fluentPut("encAccountNumber", c.gw.seal(a)).fluentPut("defaultCard", a.equals(first))));
        return ok().fluentPut("sortedAccountList", accounts).fluentPut("cardAccountList", cards)
                .fluentPut("maxBindCardCount", MAX_CARD_ACCOUNTS).fluentPut("limitedFlag", accounts.size() >= MAX_CARD_ACCOUNTS)
                .fluentPut("totalBalanceAvailable", !accounts.isEmpty()).fluentPut("hasMore", false)
                .fluentPut("enableBiometric", u.biometricEnabled).fluentPut("cardControlEntranceStatus", cardEntrance(c, u));
    }

    /** A verified identity with no face on record (opened outside the app's selfie, e.g. a merchant owner): home
     *  shows the no-face tip until its verify order is asked for. */
    static boolean noFaceTip(User u) {
        return u.kycCertified && u.facePhoto == null && !u.noFaceTipSeen;
    }

    /** The no-face account's verify order (the user's certificate): VERIFIED once a face is on record, else
     *  FACE_REQUIRED (a selfie through bindCardByAccount); asking for it clears home's tip. */
    static JSONObject noFaceVerifyOrder(Call c) {
        User u = c.user();
        String certificateId = c.str("certificateId");
        if (certificateId != null && !certificateId.isEmpty() && (u.kycOrder == null || !certificateId.equals(u.kycOrder.certificateId)))
            return fail("ORDER_NOT_EXIST", "This verification was not found.");
        if (!u.kycCertified) return fail("KYC_NOT_CERTIFIED", "Verify your identity first.");
        synchronized (u) { u.noFaceTipSeen = true; }
        return ok().fluentPut("nofaceAccountResultCode", u.facePhoto != null ? "VERIFIED" : "FACE_REQUIRED");
    }

    /** The pop-up spaces asked for that have content (config "popup.<spaceCode>": the space, its contentInfos kept
     *  while inside their activeTimeSeconds..expiredTimeSeconds window). */
    static JSONObject popUpSpace(Call c) {
        c.user();
        JSONArray codes = c.req.getJSONArray("spaceCodes"), spaces = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        if (codes != null) for (Object code : codes) {
            Object section = c.st.config.get("popup." + code);
            if (!(section instanceof Map)) continue;
            JSONObject space = new JSONObject(new LinkedHashMap<>((Map<String, Object>) section));
            JSONArray contents = space.getJSONArray("contentInfos"), live = new JSONArray();
            if (contents != null) for (Object o : contents) {
                JSONObject k = (JSONObject) JSON.toJSON(o);
                Long from = k.getLong("activeTimeSeconds"), to = k.getLong("expiredTimeSeconds");
                if ((from == null || from <= now) && (to == null || now < to)) live.add(k);
            }
            if (contents != null && live.isEmpty()) continue;
            spaces.add(space.fluentPut("spaceCode", code).fluentPut("spaceStatus", true).fluentPut("canDisplay", true).fluentPut("contentInfos", live));
        }
        return ok().fluentPut("spaceInfoDTOs", spaces);
    }

    /** An agent (a merchant) cashing in to the customer whose top-up code it scanned (payeeInfo.loginId). */
    static JSONObject cashInCheck(Call c) {
        User agent = c.user();
        if (agent.merchantId == null) return fail("OTC_CASH_IN_NOT_CONTRACT", "Only agents can cash in. Sign the agent contract first.");
        JSONObject info = c.req.getJSONObject("payeeInfo");
        String loginId = info == null ? null : info.getString("loginId");
        User p = loginId == null ? null : c.st.usersByPhone.get(loginId);
        if (p == null) return fail("OTC_CASH_IN_USER_NOT_REGISTER", "This customer has no wallet.");
        if (p == agent || p.frozen) return fail("OTC_CASH_IN_USER_ACCOUNT_NOT_VALID", p.frozen ? "This wallet is frozen." : "You can't cash in to your own wallet.");
        if (!p.kycCertified) return fail("OTC_CASH_IN_USER_NOT_KYC", "This customer has not verified their identity yet.");
        return ok().fluentPut("payeeUserInfo", new JSONObject().fluentPut("userId", p.userId).fluentPut("phoneNumber", p.phone)
                .fluentPut("firstName", p.firstName).fluentPut("secondName", p.lastName).fluentPut("avatarUrl", p.avatarUrl));
    }

    /** Keeps a signed-in merchant's KYB file (a data URI or plain Base64 picture, at most 5 MB) under a new path. */
    static JSONObject uploadKybFile(Call c) {
        User u = c.user();
        if (u.merchantId == null) return fail("USER_NOT_MERCHANT", "This account has no merchant profile.");
        String type = c.str("fileType"), content = c.str("fileContent");
        if (content != null && content.startsWith("data:")) content = content.substring(content.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = content == null || content.isEmpty() || type == null || type.isEmpty() ? null : Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            bytes = null;
        }
        if (bytes == null || bytes.length == 0) return fail("PARAM_ILLEGAL", "The file could not be read.");
        if (bytes.length > MAX_KYB_FILE_BYTES) return fail("FILE_SIZE_EXCEED_LIMIT", "The file is too large.").fluentPut("maxFileSize", String.valueOf(MAX_KYB_FILE_BYTES));
        GatewayState.KybFile f = new GatewayState.KybFile();
        f.merchantId = u.merchantId; f.fileType = type; f.content = Base64.getEncoder().encodeToString(bytes);
        String path = "kyb/" + u.merchantId + "/" + type + "/" + UUID.randomUUID().toString().replace("-", "");
        c.st.kybFiles.put(path, f);
        return ok().fluentPut("filePath", path).fluentPut("maxFileSize", String.valueOf(MAX_KYB_FILE_BYTES));
    }

    /** One of the signed-in merchant's KYB files, by the path its upload gave. */
    static JSONObject downloadKybFile(Call c) {
        User u = c.user();
        String path = c.str("filePath");
        GatewayState.KybFile f = path == null ? null : c.st.kybFiles.get(path);
        if (f == null || !f.merchantId.equals(u.merchantId)) return fail("FILE_NOT_EXIST", "This file was not found.");
        return ok().fluentPut("filePath", path).fluentPut("base64FileContent", f.content);
    }

    /** The address of a point: the nearest place of config "geocode" (a list of {latitude, longitude, radiusKm,
     *  street, city, province, country, countryShortName}) whose radius (default 10 km) holds it. */
    static JSONObject geocode(Call c) {
        c.user();
        Double lat = c.req.getDouble("latitude"), lng = c.req.getDouble("longitude");
        if (!validGps(lat, lng)) return fail("PARAM_ILLEGAL", "The location is not valid.");
        Object places = c.st.config.get("geocode");
        JSONObject best = null;
        double bestKm = Double.MAX_VALUE;
        if (places instanceof List) for (Object o : (List<?>) places) {
            JSONObject p = (JSONObject) JSON.toJSON(o);
            double d = km(lat, lng, p.getDoubleValue("latitude"), p.getDoubleValue("longitude"));
            if (d <= (p.containsKey("radiusKm") ? p.getDoubleValue("radiusKm") : 10) && d < bestKm) { best = p; bestKm = d; }
        }
        if (best == null) return fail("GEOCODE_NOT_FOUND", "No address was found for this place.");
        StringJoiner address = new StringJoiner(", ");
        for (String k : new String[]{"street", "city", "province", "country"}) if (best.getString(k) != null) address.add(best.getString(k));
        return ok().fluentPut("street", best.getString("street")).fluentPut("city", best.getString("city"))
                .fluentPut("province", best.getString("province")).fluentPut("country", best.getString("country"))
                .fluentPut("countryShortName", best.getString("countryShortName")).fluentPut("formattedAddress", address.toString());
    }

    /** Links a bank account to the signed-in user's wallet on a selfie that matches the bank's face on record; a
     *  no-face account takes that face. The order (requestId) is kept with the bind orders. */
    static JSONObject bindCardByAccount(Call c) {
        User u = c.user();
        if (!validSession(c, "BIND_CARD_BY_ACCOUNT", u)) return fail("TRUEID_SESSION_TOKEN_TIME_OUT", "Your verification has expired. Start again.");
        if ("BUSINESS".equals(c.str("walletType")) && u.merchantId == null) return fail("USER_NOT_MERCHANT", "This account has no merchant profile.");
        String accountNo = c.str("bankAccountNumber"), face = c.str("facePhoto");
        BankAccount b = accountNo == null ? null : c.st.bankAccounts.get(accountNo);
        if (b == null) return fail("KYC_NO_IDMS_ACCOUNT_FOUND", "No bank customer was found with this account number.");
        if (face == null || face.isEmpty()) return fail("KYC_LIVENESS_CHECK_FAILED", "Take a selfie to verify your identity.");
        if (!face.equals(b.facePhoto)) return fail("KYC_FACIAL_MATCHING_FAILED", "Your face does not match the bank's records.");
        synchronized (b) {
            if (b.linkedUserId != null) return fail(u.userId.equals(b.linkedUserId) ? "ACCOUNT_ALREADY_BOUND" : "CERTIFICATE_CERT_CONFLICT",
                    "This bank account is already linked to " + (u.userId.equals(b.linkedUserId) ? "your wallet." : "another wallet."));
            b.linkedUserId = u.userId;
        }
        synchronized (u) { if (u.facePhoto == null && u.kycCertified) u.facePhoto = face; }
        String id = c.str("safeVerifySession");
        if (id != null) c.st.verifyTokens.remove(id);
        BindOrder o = new BindOrder();
        o.requestId = c.st.newId("BCA", 16); o.userId = u.userId; o.status = "SUCCESS";
        c.st.bindOrders.put(o.requestId, o);
        return ok().fluentPut("requestId", o.requestId);
    }

    /** Reads an identity document from its photos (front, and back for a national ID): the replacement derives the
     *  document's number from the front photo's bytes (the same photo, the same number); checkKycInfo names the wallet
     *  that verified with it. */
    static JSONObject documentOcr(Call c) {
        User u = c.user();
        if (!validSession(c, "DOCUMENT_OCR", u)) return fail("TRUEID_SESSION_TOKEN_TIME_OUT", "Your verification has expired. Start again.");
        String type = c.str("typeOfDocument"), front = c.str("frontPhoto"), back = c.str("backPhoto");
        boolean nationalId = "NATIONAL_ID".equals(type);
        if (!nationalId && !"PASSPORT".equals(type)) return fail("KYC_DOC_TYPE_NOT_MATCH", "This document type is not accepted.");
        byte[] frontBytes = picture(front) == null ? null : Base64.getMimeDecoder().decode(front);
        if (frontBytes == null || frontBytes.length == 0 || nationalId && picture(back) == null)
            return fail("KYC_OCR_ERROR", "The document could not be read. Take the photos again.");
        if (nationalId && front.equals(back)) return fail("KYC_OCR_NID_FRONT_BACK_SAME", "Take a photo of each side of your ID.");
        String digest = new java.math.BigInteger(1, c.st.hash(new byte[0], new String(frontBytes, java.nio.charset.StandardCharsets.ISO_8859_1))).toString();
        OcrResult r = new OcrResult();
        r.userId = u.userId; r.typeOfDocument = type; r.documentNo = digest.substring(0, nationalId ? 12 : 9);
        String guid = UUID.randomUUID().toString();
        JSONObject result = ok().fluentPut("ocrResponseGuid", guid).fluentPut("userProfileDetail", new JSONObject().fluentPut("typeOfDocument", type)
                .fluentPut(nationalId ? "nationalIdNumber" : "passportNumber", r.documentNo));
        if (c.req.getBooleanValue("checkKycInfo"))
            for (OcrResult o : c.st.ocrResults.values()) {
                User other = c.st.usersById.get(o.userId);
                if (o.documentNo.equals(r.documentNo) && other != u && other.kycCertified) result.put("conflictMobileNo", masked(other.phone));
            }
        c.st.ocrResults.put(guid, r);
        return result;
    }
}
