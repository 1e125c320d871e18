// Stand-in for the APSecurity (APDID) SDK: initToken makes the device ids on this device (apdid: random, kept in SharedPreferences; tokens derived from it with HMAC-SHA256 over the init params) and gives them to the listener.
package com.alipay.alipaysecuritysdk.apdid.face;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class APSecuritySdk {
    public static class TokenResult {
        public String apdid;
        public String apdidToken;
        public String umidToken;
        public String clientKey;
    }

    public interface InitResultListener {
        void onResult(TokenResult tokenResult);
    }

    private static APSecuritySdk instance;
    private final Context context;
    private Configuration configuration;
    private volatile TokenResult tokenResult;

    private APSecuritySdk(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized APSecuritySdk getInstance(Context context) {
        if (instance == null) instance = new APSecuritySdk(context);
        return instance;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }

    public void initToken(Map<String, String> params, InitResultListener listener) {
        new Thread(() -> {
            SharedPreferences prefs = context.getSharedPreferences("apsecurity", Context.MODE_PRIVATE);
            String apdid = prefs.getString("apdid", null);
            if (apdid == null) {
                apdid = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("apdid", apdid).apply();
            }
            String input = new TreeMap<>(params).toString()
                    + (configuration == null ? "" : new TreeMap<>(configuration.initData).toString());
            TokenResult r = new TokenResult();
            r.apdid = apdid;
            r.apdidToken = hmac(apdid, "apdidToken|" + input);
            r.umidToken = hmac(apdid, "umidToken|" + input);
            r.clientKey = hmac(apdid, "clientKey|" + input).substring(0, 10);
            tokenResult = r;
            if (listener != null) listener.onResult(r);
        }, "apsecurity-token").start();
    }

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
