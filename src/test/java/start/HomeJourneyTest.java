package start;

import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.home.page.services.ServiceActivity;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** Issue 7's jobs from the start command: a new user signs up from the launcher, then uses the home's tabs and scan. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class HomeJourneyTest {

    @Test
    public void homeShowsTheBalanceItsTabsAndTheScanPage() throws Exception {
        Gateway.publishMiniApp("3000000000000001", "Airtime Top-up", null);
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7602000777", "135790").waitFor(HomeActivity.class);
        Gateway.deposit("964-7602000777", "25000");
        // the tabs: services lists the gateway's services, me shows the user's number, home (refreshed) the balance
        // from the gateway on the eye's tap
        j.tap(R.id.nav_apps_container).waitFor(ServiceActivity.class).waitFor("Airtime Top-up").back();
        j.tap(R.id.nav_settings_container).waitFor(MeActivity.class).waitFor("76*****777").back();
        j.tap(R.id.nav_home_container).waitFor(HomeActivity.class).tap(R.id.home_balance_eye).waitFor("25,000");
        j.tap(R.id.nav_scan_container).waitFor(ScanNewActivity.class);
    }
}
