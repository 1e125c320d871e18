package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.home.HomeActivity;
import com.syvonix.kyc.etb.livenesss.EtbApplyKycActivity;
import com.syvonix.kyc.etb.livenesss.EtbKycResultActivity;
import com.syvonix.kyc.etb.page.KycChoiceActivity;
import com.syvonix.onboarding.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import gateway.Gateway;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A new user who is a customer of the bank: from the launcher, sign-up, then home's "verify your identity" button,
 * the choice of the bank-account way (home opens it when the remote config etb_enable is on), and the KYC application
 * on the bank's record. No selfie can be taken here (the capture page stops at its tilt sensor and the capture SDK has
 * no licence), so that application ends on the page that asks for one. The other way, the KYC web page's application
 * (documents) is refused by the review, then applied for again and waits for it: home's KYC button shows it in progress.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class KycJourneyTest {

    /** The server has the config before the app starts: the app fetches its remote config once, when it starts. */
    @BeforeClass
    public static void etbEnabled() {
        Gateway.config("etb_enable", true);
    }

    @Test
    public void aBankCustomerAppliesForKycFromHome() {
        Gateway.openBankAccount("9920004455", "964-7705550123", "Ali", "YWxp");
        // the guide's slides, then sign-up from its last one: with etb_enable on, sign-up first asks for the way in
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started").tap(R.id.sign_up)
                .tap("I do not have a bank account").type(R.id.edit_text_phone, "7705550123")
                .tap(R.id.radioButtonClickArea).tap(R.id.next_button);
        j.until(() -> Gateway.lastOtp("964-7705550123") != null, "the SMS code");
        j.type(R.id.otp_input, Gateway.lastOtp("964-7705550123")).tap(R.id.next_button)
                .type(R.id.input_pin, "135790").type(R.id.input_pin, "135790").tap(R.id.btnNext).tap("No").tap("Later");
        j.tap(com.syvonix.home.R.id.home_balance_group_kyc_tbn);
        j.tap("I have a bank account");
        j.waitFor(EtbApplyKycActivity.class).waitFor("Take a selfie to verify your identity.");

        // no selfie: OK (the account page again), back home; the other way from home's KYC button: the KYC web page.
        // Its application (the documents) is refused by the review, which the page reads as the latest order
        Gateway.reviewKyc("964-7705550123", "FAILED", "The photo of your ID card is not readable.");
        j.tap("OK").back().waitFor(HomeActivity.class).tap(com.syvonix.home.R.id.home_balance_group_kyc_tbn)
                .waitFor(KycChoiceActivity.class).tap("I don't have a bank account");
        WebPage kyc = new WebPage(j);
        assertEquals("SUCCESS", kyc.rpc("ap.mobile.user.kyc.applyKyc", documents()).getString("resultCode"));
        JSONObject latest = kyc.rpc("ap.mobile.user.kyc.queryLatestKycOrder", new JSONObject());
        assertEquals(latest.toJSONString(), "FAILED", latest.getJSONObject("certificateOrder").getString("orderStatus"));
        assertEquals("The photo of your ID card is not readable.", latest.getString("displayMessage"));

        // from home again, a refused order leaves the choice open; applied for again, the order waits for the review
        // and home's KYC button shows it in progress
        j.back().back().waitFor(HomeActivity.class).tap(com.syvonix.home.R.id.home_balance_group_kyc_tbn).waitFor(KycChoiceActivity.class);
        Gateway.reviewKyc("964-7705550123", "PENDING", null);
        kyc = new WebPage(j.tap("I don't have a bank account"));
        assertEquals("SUCCESS", kyc.rpc("ap.mobile.user.kyc.applyKyc", documents()).getString("resultCode"));
        j.back().back().waitFor(HomeActivity.class).tap(com.syvonix.home.R.id.home_balance_group_kyc_tbn)
                .waitFor(EtbKycResultActivity.class).waitFor("Verification in progress");
    }

    /** What the KYC web page sends once the user took the selfie and the ID card's photos there. */
    private static JSONObject documents() {
        return new JSONObject().fluentPut("livePhoto", "c2VsZmll").fluentPut("ocrResponseGuid", "OCR-0001");
    }
}
