package start;

import com.syvonix.common.page.CommonMerchantFrozenActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * The business home from the start command: a new user whose wallet gets a merchant profile switches the home to
 * it; frozen by the gateway, the business home's next refresh opens the frozen merchant page, whose back returns to that home.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class MerchantHomeJourneyTest {

    @Test
    public void aMerchantUserSeesTheBusinessHomeUntilFrozen() throws Exception {
        Journey j = Journey.launch().signUp("7602008201", "135790").waitFor(HomeActivity.class);
        Gateway.makeMerchant("964-7602008201", "Ali Grocery");
        // home again reads the user from the gateway: now KYB-certified, its header's role switch turns to the business home
        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.tap(R.id.fl_role_personal).waitFor("Hello, Ali Grocery");
        android.app.Activity home = j.current();

        // the business home refreshes the merchant each time it shows (here back from its messages)
        Gateway.freezeMerchant("964-7602008201");
        j.tap(R.id.header_notification).back().waitFor(CommonMerchantFrozenActivity.class);
        // its back opens home again, the one home page brought to the front (singleTask), not a second one; home's
        // refresh finds the merchant still frozen and opens the frozen page again
        android.app.Activity frozen = j.current();
        j.back().waitFor(CommonMerchantFrozenActivity.class);
        org.junit.Assert.assertNotSame(frozen, j.current());
        org.junit.Assert.assertFalse(home.isDestroyed());
    }
}
