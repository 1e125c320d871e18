package com.syvonix.money;

import android.app.Application;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobrisk.TDRisk;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.service.WalletService;
import com.syvonix.service.config.AMCSConfig;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.config.SecurityConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

import gateway.Gateway;

/** Test setup: the app's RPC service pointed at the gateway replacement, and wallets registered on it (as another
 *  device would); signIn hands a wallet's session cookie to the app the way a login through the app leaves it. */
public final class SignedIn {
    private static final AtomicLong numbers = new AtomicLong(7700000000L + (System.nanoTime() % 90000000L));

    static void rpc() {
        Gateway.start();
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        Application app = RuntimeEnvironment.getApplication();
        RpcConfig rpc = new RpcConfig("YOUR_APP_ID", "YOUR_APP_ID_ANDROID", "https://mgs.wallet.example/imgw.htm",
                "YOUR_WORKSPACE_ID", "product", 10000, 0, "1.0.44", "android-id",
                new RpcConfig.SSLConfig(0, Collections.singletonList("")));
        AMCSConfig amcs = new AMCSConfig("https://imgs-sea.alipay.com/mgw.htm", "YOUR_AMCS_APP_ID", "YOUR_AMCS_WORKSPACE_ID", "DEMOCARD_WALLET", "");
        SecurityConfig security = new SecurityConfig("https://tscenter.wallet.example/imgw.htm", "product", "YOUR_APP_ID", "1.0.44",
                "example.democard.demopay.prod", "ANT_CAPTCHA", "TONG_DUN");
        WalletService.setTDRiskBuilder(new TDRisk.Builder());
        WalletService.initWalletService(app, amcs, rpc, security);
    }

    final HttpClient http = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
    public final String phone = "964-" + numbers.incrementAndGet();
    String userId;

    /** Registers a new wallet (consult, OTP, PIN) with the given PIN. */
    public SignedIn(String pin) throws Exception {
        call("ap.mobile.user.register.consult", new JSONObject().fluentPut("phoneNumber", phone));
        call("ap.mobile.user.sendOtp", otp());
        call("ap.mobile.user.verifyOtp", otp().fluentPut("otpValue", Gateway.lastOtp(phone)));
        JSONObject r = call("ap.mobile.user.register", new JSONObject().fluentPut("phoneNumber", phone).fluentPut("pin", encrypt(pin)).fluentPut("firstName", "Ali"));
        if (!"SUCCESS".equals(r.getString("resultCode"))) throw new IllegalStateException(r.toJSONString());
        userId = r.getString("userId");
    }

    /** The app's cookie store now holds this wallet's session for the gateway URL. */
    SignedIn signIn() {
        String url = System.getProperty("wallet.gateway.url");
        CookieManager.getInstance().removeAllCookies(null);
        for (java.net.HttpCookie c : ((java.net.CookieManager) http.cookieHandler().get()).getCookieStore().getCookies())
            CookieManager.getInstance().setCookie(url, c.getName() + "=" + c.getValue());
        return this;
    }

    private JSONObject otp() {
        return new JSONObject().fluentPut("phoneNumber", phone).fluentPut("sendStrategy", "REGISTER").fluentPut("otpType", "SMS_CODE");
    }

    public JSONObject call(String op, JSONObject req) throws Exception {
        HttpRequest r = HttpRequest.newBuilder(URI.create(System.getProperty("wallet.gateway.url")))
                .header("Operation-Type", op).POST(HttpRequest.BodyPublishers.ofString(new JSONArray().fluentAdd(req).toJSONString())).build();
        return JSON.parseObject(http.send(r, HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("result");
    }

    String encrypt(String secret) throws Exception {
        String key = call("ap.mobile.security.getPublickey", new JSONObject().fluentPut("publicKeyScene", "LOGIN")).getString("publicKey");
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
        return Base64.getEncoder().encodeToString(c.doFinal(secret.getBytes()));
    }

    /** Runs the main looper until cond holds (view models post from IO threads). */
    static void until(java.util.function.BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
