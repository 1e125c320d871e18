package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.profile.R;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.profile.page.payment.PaymentPreferenceActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** A verified user whose bank issued a card to the wallet opens payment preferences from the me page and sees the card. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class PaymentPreferencesJourneyTest {

    @Test
    public void paymentPreferencesListTheUsersCard() {
        Journey j = Journey.launch().signUp("7605120803", "135790").waitFor(HomeActivity.class);
        // the identity verified (the KYC pages' job) and a card issued by the bank
        Wallet.verifyIdentity("Ali");
        Gateway.issueCard("964-7605120803", "4111111111111111", "3012");
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);
        j.until(() -> Boolean.TRUE.equals(UserInfoHelper.INSTANCE.getCurrentUserBean().getKycCertified()), "the me page's refresh of the user");
        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_payment_preference_title))
                .waitFor(PaymentPreferenceActivity.class).waitFor("1111");
    }
}
