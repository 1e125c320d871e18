package start;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.signContract.page.SignContractActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A mini program's page asks the user to sign its payment agreement (qicardSignContract): the sign page shows the
 * service, Authorize waits for the terms box, the agreement is signed on the gateway and its authCode goes back to
 * the page; the same request can't be signed twice.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SignContractJourneyTest {

    private static String url;

    @BeforeClass
    public static void publish() throws Exception {
        url = WebPage.serve("Pay Later");
        Gateway.publishMiniApp("3000000000000503", "Pay Later", null, url);
    }

    @Test
    public void thePageGetsTheAuthCodeOfTheAgreementTheUserSigned() throws Exception {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605150311", "258036");
        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Pay Later"));

        JSONObject sign = new JSONObject().fluentPut("authUrl", url + "?authId=AUTH-0311");
        String call = page.send("qicardSignContract", sign);
        j.waitFor(SignContractActivity.class).waitFor("Pay Later asks you to sign a contract");
        j.tap("Authorize");                       // the box is not ticked: the button does nothing
        assertFalse(j.texts().toString().contains("The agreement starts on"));
        j.tap(R.id.check_box).tap("Authorize").waitFor("The agreement starts on");
        j.tap("Back to the service").waitFor(GriverWebActivity.class);
        String authCode = page.answer(call).getString("authCode");
        assertEquals(32, authCode.length());

        // the request is signed: the gateway refuses it again, and the page is told so (as the app reports it)
        String again = page.send("qicardSignContract", sign);
        j.waitFor(SignContractActivity.class).waitFor("This agreement is already signed.").tap("Back to the service").waitFor(GriverWebActivity.class);
        assertEquals(6002, page.answer(again).getIntValue("errorCode"));
    }
}
