package start;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.lib.jsapi.kyc.activity.KycMainActivity;
import com.syvonix.lib.jsapi.kyc.fragment.NationalDocumentFragment;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;

/**
 * The session-token service from the start: a signed-in user opens a mini program from the services page; its page
 * asks for the national-ID capture in the secure way (isSecurity, no token of its own), so the app asks the gateway
 * for a TrueID session token for the document check and opens the capture page with it. The token is the one the
 * gateway issued to this user's session for that scene. The capture itself can't run (no licence), and the user
 * leaves the page by its back button.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SessionTokenJourneyTest {

    /** The server's catalogue, there before the app starts. */
    @BeforeClass
    public static void publish() throws Exception {
        Gateway.publishMiniApp("3000000000000611", "Id Check", null, WebPage.serve("Id Check"));
    }

    @Test
    public void aSecureCaptureGetsTheTokenTheGatewayIssuedToTheSession() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605220044", "135790");
        j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Id Check");
        WebPage page = new WebPage(j);

        page.send("kycDocumentRecognitionlCall", new JSONObject().fluentPut("type", "NATIONAL_ID").fluentPut("isSecurity", true));
        j.waitFor(KycMainActivity.class);
        NationalDocumentFragment document = (NationalDocumentFragment) ((KycMainActivity) j.current()).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_kyc).getChildFragmentManager().getPrimaryNavigationFragment();
        String token = document.getSafeVerifySession();
        assertTrue(token, Gateway.issued(token, "DOCUMENT_OCR", "964-7605220044"));

        j.tap(R.id.iv_base_back).waitFor(GriverWebActivity.class);
    }
}
