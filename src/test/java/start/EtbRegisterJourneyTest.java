package start;

import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.kyc.R;
import com.syvonix.kyc.etb.page.EtbRegisterActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * A customer of the bank signs up by their bank account: from the launcher, sign-up, "I have a bank account", the
 * account number; the gateway finds the bank's customer, who has no wallet yet, and the app goes on to the selfie step.
 * The selfie itself can't be taken here (the capture page stops at its tilt sensor, and the capture SDK has no licence).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class EtbRegisterJourneyTest {

    /** The server has the config before the app starts: sign-up offers the bank-account way when etb_enable is on. */
    @BeforeClass
    public static void etbEnabled() {
        Gateway.config("etb_enable", true);
    }

    @Test
    public void aBankCustomerSignsUpByTheirAccountUpToTheSelfie() {
        Gateway.openBankAccount("4410007788", "964-7605220033", "Sara", "c2FyYQ==");
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started").tap(com.syvonix.onboarding.R.id.sign_up)
                .tap("I have a bank account").waitFor(EtbRegisterActivity.class);
        j.type(R.id.edit_account_number, "4410007788").tap(R.id.tv_account_next).waitFor("Take a selfie");

        NavHostFragment host = (NavHostFragment) ((EtbRegisterActivity) j.current()).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        j.until(() -> host.getNavController().getCurrentDestination().getId() == R.id.kycRegisterTakeFaceHintFragment, "the selfie step");
    }
}
