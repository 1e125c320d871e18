package start;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvonix.util.CookieUtil;
import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserBean;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new phone signs up from the launcher (guide, phone, SMS code, PIN) and lands on home as the user the gateway
 * registered; the registration carries the risk data (RDS) the PIN page recorded.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SignUpJourneyTest {

    @Test
    public void aNewPhoneSignsUpAndLandsOnHome() throws IOException {
        Journey.launch().tap("Next").tap("Next").signUp("7605110001", "135790").waitFor(HomeActivity.class);
        UserBean user = UserInfoHelper.INSTANCE.getCurrentUserBean();
        assertEquals("7605110001", user.getPhoneNumber());
        // the session the gateway opened is this user's
        assertEquals(user.getUserId(), CookieUtil.getCookie(System.getProperty("wallet.gateway.url"), "userId"));
        // the risk data (RDS) of the PIN page goes with the registration: the PIN typed twice, masked
        String rds = JSON.parseArray(Gateway.lastBody("ap.mobile.user.register")).getJSONObject(0).getString("requestData");
        JSONArray events = JSON.parseObject(gunzip(rds)).getJSONObject("pages").getJSONArray("registerPage");
        for (String field : new String[]{"pwdET", "pwdConfirmET"})
            assertTrue(field, events.stream().anyMatch(e -> field.equals(((JSONObject) e).getString("control"))
                    && "******".equals(((JSONObject) e).getString("value"))));
    }

    private static String gunzip(String base64) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(base64)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
