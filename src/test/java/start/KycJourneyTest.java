package start;

import com.syvonix.kyc.etb.livenesss.EtbApplyKycActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import gateway.Gateway;

import org.junit.Ignore;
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

    @Ignore("the start's AMCS config fetch goes to the SDK's own host (UnknownHostException), not wallet.gateway.url: "
            + "etb_enable never arrives and home's KYC button takes the other way, which opens nothing for a new user")
    @Test
    public void aBankCustomerAppliesForKycFromHome() {
        Gateway.config("etb_enable", true);
        Gateway.openBankAccount("9920004455", "964-7705550123", "Ali", "YWxp");
        // the guide's slides, then sign-up from its last one
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7705550123", "135790");
        j.tap(com.syvonix.home.R.id.home_balance_group_kyc_tbn);
        j.tap("I have a bank account");
        j.waitFor(EtbApplyKycActivity.class).waitFor("Take a selfie to verify your identity.");
    }
}
