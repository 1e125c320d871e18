package start;

import com.syvonix.common.page.CommonMerchantResubmitActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.onboarding.R;
import com.syvonix.profile.page.mePage.business.BusinessProfileActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * A merchant logs in, switches home to business and opens the profile: the merchant's info from the gateway. Asked for
 * its onboarding details again, the next switch to business opens the resubmit page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class MerchantInfoJourneyTest {

    @Test
    public void aMerchantSeesTheMerchantInfo() {
        Journey.registered("7605120804", "135790");
        Gateway.makeMerchant("964-7605120804", "Ali Grocery");
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started");
        j.type(R.id.edit_text_phone, "7605120804").tap(R.id.sign_in);
        j.type(R.id.input_pin, "135790").tap(R.id.btnNext).waitFor(HomeActivity.class);
        // home reads the user's info (a merchant: KYB done), then its business side and the profile
        j.until(() -> Boolean.TRUE.equals(UserInfoHelper.INSTANCE.getCurrentUserBean().getKybCertified()), "the user's info");
        j.tap(com.syvonix.home.R.id.fl_role_personal).tap(com.syvonix.home.R.id.iv_profile)
                .waitFor(BusinessProfileActivity.class).waitFor("Ali Grocery");

        // asked by the gateway for its onboarding details again: home (back to personal) reads the user anew, and the
        // switch to business opens the resubmit page
        Gateway.askKybResubmit("964-7605120804");
        j.back().waitFor(HomeActivity.class).tap(com.syvonix.home.R.id.fl_role_business)
                .tap(com.syvonix.home.R.id.nav_settings_container).back().tap(com.syvonix.home.R.id.nav_home_container);
        j.until(() -> Boolean.TRUE.equals(UserInfoHelper.INSTANCE.getCurrentUserBean().getKybResubmit()), "the user's info anew");
        j.tap(com.syvonix.home.R.id.fl_role_personal).waitFor(CommonMerchantResubmitActivity.class)
                .waitFor("Some of your business details need to be corrected.");
    }
}
