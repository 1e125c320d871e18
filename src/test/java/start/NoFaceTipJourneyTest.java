package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * A verified account with no selfie on record (a merchant owner, verified outside the app): home shows the no-face
 * tip; its action asks the gateway for the account's verify order, and the tip is gone from home's next refresh.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class NoFaceTipJourneyTest {

    @Test
    public void theNoFaceTipLeadsToTheVerifyOrder() {
        Journey j = Journey.launch().signUp("7605250101", "135790").waitFor(HomeActivity.class);
        Gateway.makeMerchant("964-7605250101", "Ali Grocery");
        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.waitFor("Your account has no selfie on record.");
        j.tap("Check");
        j.until(() -> Gateway.lastBody("ap.mobile.user.queryNoFaceAccountVerifyOrder") != null, "the verify order");

        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.until(() -> !j.texts().contains("Your account has no selfie on record."), "home without the tip");
    }
}
