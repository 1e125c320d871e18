package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.kyc.etb.migration.pages.liveness.MigrationLivenessActivity;
import com.syvonix.lib.user.UserInfoHelper;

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

    /** Home's send service: a user whose identity is not verified yet is first asked to link an account (a selfie);
     *  once it is verified (here on the gateway), the service opens the wallet's transfer page. */
    static WebPage transferPage(Journey j) {
        j.tap("Send").waitFor(MigrationLivenessActivity.class);
        verifyIdentity("Ali");
        j.back().waitFor(HomeActivity.class);
        j.until(() -> Boolean.TRUE.equals(UserInfoHelper.INSTANCE.getCurrentUserBean().getKycCertified()), "home's refresh of the user");
        j.tap("Send");
        return new WebPage(j);
    }
}
