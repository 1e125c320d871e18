package start;

import com.syvonix.kyc.etb.livenesss.EtbApplyKycActivity;
import com.syvonix.onboarding.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import gateway.Gateway;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A new user who is a customer of the bank: from the launcher, sign-up, then home's "verify your identity" button,
 * the choice of the bank-account way (home opens it when the remote config etb_enable is on), and the KYC application
 * on the bank's record. No selfie can be taken here (the capture page stops at its tilt sensor and the capture SDK has
 * no licence), so the application ends on the result page that asks for one.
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
    }
}
