package start;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.utils.MD5Util;
import com.iap.ac.android.common.utils.security.RSAHelper;
import com.syvonix.home.HomeActivity;
import com.syvonix.lib.verify.VerifyActivity;
import com.syvonix.profile.R;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.profile.page.reset.pin.ChangePinActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the me page a user changes the PIN: a wrong current PIN is refused, the right one lets the new PIN in. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class ChangePinJourneyTest {

    @Test
    public void changePinNeedsTheRightCurrentPin() throws Exception {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605120801", "135790").waitFor(HomeActivity.class);
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);
        String changePin = RuntimeEnvironment.getApplication().getString(R.string.user_profile_change_pin_title);

        // a wrong current PIN: the gateway refuses the change with its message
        j.tap(changePin).waitFor(ChangePinActivity.class);
        newPin(j, "246801", "802468").waitFor("Incorrect PIN.");
        // back: the new-PIN step, the current-PIN step, the me page
        j.back().back().back().waitFor(MeActivity.class);

        // the right one: the success page's Done back to the me page, and the gateway takes the new PIN
        j.tap(changePin).waitFor(ChangePinActivity.class);
        newPin(j, "135790", "802468").tap(j.current().getString(R.string.user_profile_success_btn_done)).waitFor(MeActivity.class);
        assertEquals("SUCCESS", login("964-7605120801", "802468"));
        assertEquals("PIN_UNMATCHED", login("964-7605120801", "135790"));
    }

    /** The current PIN, the step-up check with the user's PIN, then the new PIN twice. */
    private static Journey newPin(Journey j, String current, String next) {
        j.type(R.id.input_pin, current).tap(R.id.btn_continue).waitFor(VerifyActivity.class);
        j.type(R.id.input_pin, "135790").tap(R.id.btnNext).waitFor(ChangePinActivity.class);
        j.type(R.id.input_pin, next);
        j.until(() -> j.current().findViewById(R.id.btn_confirm).isShown(), "the confirm step");
        // the boxes show dots until Show PIN is tapped (a digit before the last: the last shows a moment as typed)
        assertFalse(j.type(R.id.input_pin, next).texts().contains(next.substring(1, 2)));
        assertTrue(j.tap(R.id.show_pin).texts().contains(next.substring(1, 2)));
        return j.tap(R.id.btn_confirm);
    }

    /** A PIN login as the app sends it (MD5, then RSA with the gateway's key): the gateway's result code. */
    private static String login(String phone, String pin) throws Exception {
        String key = gateway("ap.mobile.security.getPublickey", new JSONObject().fluentPut("publicKeyScene", "LOGIN")).getString("publicKey");
        return gateway("ap.mobile.user.login", new JSONObject().fluentPut("loginId", phone).fluentPut("loginType", "PIN_LOGIN")
                .fluentPut("credentials", RSAHelper.encrypt(MD5Util.getMD5String(pin), key))).getString("resultCode");
    }

    private static JSONObject gateway(String op, JSONObject request) throws Exception {
        HttpRequest r = HttpRequest.newBuilder(URI.create(System.getProperty("wallet.gateway.url"))).header("Operation-Type", op)
                .POST(HttpRequest.BodyPublishers.ofString(new JSONArray().fluentAdd(request).toJSONString())).build();
        return JSON.parseObject(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("result");
    }
}
