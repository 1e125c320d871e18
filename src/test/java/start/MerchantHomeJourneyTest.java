package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** Issue 7's business home from the start command: a new user whose wallet gets a merchant profile switches the home to it. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class MerchantHomeJourneyTest {

    @Test
    public void aMerchantUserSeesTheBusinessHome() throws Exception {
        Journey j = Journey.launch().signUp("7602008201", "135790").waitFor(HomeActivity.class);
        Gateway.makeMerchant("964-7602008201", "Ali Grocery");
        // home again reads the user from the gateway: now KYB-certified, its header's role switch turns to the business home
        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.tap(R.id.fl_role_personal).waitFor("Hello, Ali Grocery");
    }
}
