package start;

import com.syvonix.kyc.R;
import com.syvonix.kyc.etb.page.EtbRegisterActivity;
import com.syvonix.onboarding.pages.RegisterActivity;
import com.syvonix.onboarding.pages.StartActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * A bank customer who already has a wallet signs up by their bank account: the gateway's consult says to log in, and
 * the registration opens on the already-registered page with the bank's masked number and its country code; its
 * button leads to the start page to log in.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class EtbWalletOwnerJourneyTest {

    @BeforeClass
    public static void etbEnabled() {
        Gateway.config("etb_enable", true);
    }

    @Test
    public void aBankCustomerWithAWalletIsSentToLogIn() {
        Journey.registered("7605220044", "135790");
        Gateway.openBankAccount("4410007799", "964-7605220044", "Omar", "b21hcg==");
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started").tap(com.syvonix.onboarding.R.id.sign_up)
                .tap("I have a bank account").waitFor(EtbRegisterActivity.class);
        j.type(R.id.edit_account_number, "4410007799").tap(R.id.tv_account_next).waitFor(RegisterActivity.class)
                .waitFor("This account is already registered").waitFor("+964").waitFor("****004");
        j.tap("Go to log in").waitFor(StartActivity.class);
    }
}
