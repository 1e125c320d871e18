package start;

import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The gateway asked with the session the app holds (what the signed-in user's wallet holds on the gateway). */
final class Wallet {
    private Wallet() {
    }

    static JSONObject call(String operationType, JSONObject request) {
        String url = System.getProperty("wallet.gateway.url");
        HttpRequest r = HttpRequest.newBuilder(URI.create(url)).header("Operation-Type", operationType)
                .header("Cookie", CookieManager.getInstance().getCookie(url))
                .POST(HttpRequest.BodyPublishers.ofString(new JSONArray().fluentAdd(request).toJSONString())).build();
        try {
            return JSON.parseObject(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("result");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user's identity verified (the KYC pages' job, done before this journey): a selfie and the profile. */
    static void verifyIdentity(String firstName) {
        JSONObject r = call("ap.mobile.user.kyc.applyKyc", new JSONObject().fluentPut("livePhoto", "c2VsZmll")
                .fluentPut("userProfileDetail", new JSONObject().fluentPut("firstName", firstName)));
        if (!"SUCCESS".equals(r.getString("resultCode"))) throw new AssertionError(r.toJSONString());
    }
}
