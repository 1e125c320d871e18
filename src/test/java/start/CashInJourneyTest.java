package start;

import android.Manifest;

import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An agent cashes in to a customer: the scanner from home reads the customer's top-up code picked from the album, the
 * gateway's cash-in check names the customer and the cash-in amount page opens; a customer who has not verified
 * their identity is refused.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the scanner decodes the picked image
public class CashInJourneyTest {

    @Test
    public void anAgentScansACustomersTopUpCode() throws Exception {
        Journey.registered("7605230102", "246801");
        Gateway.verifyIdentity("964-7605230102", "c2VsZmll");
        Journey.registered("7605230103", "246801");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journey j = Journey.launch().signUp("7605230101", "135790").waitFor(HomeActivity.class);
        Gateway.makeMerchant("964-7605230101", "Karada Cash Point");

        j.tap(R.id.nav_scan_container).waitFor(ScanNewActivity.class);
        ScanJourneyTest.pick(j, ScanJourneyTest.qrImage(Gateway.topUpCode("964-7605230102")));
        j.waitFor(GriverWebActivity.class);
        String url = j.current().getIntent().getStringExtra(GriverWebActivity.EXTRA_URL);
        assertTrue(url, url.contains("#/cashIn/inputAmount?") && url.contains("phoneNumber=964-7605230102"));

        j.back().waitFor(HomeActivity.class).tap(R.id.nav_scan_container).waitFor(ScanNewActivity.class);
        ScanJourneyTest.pick(j, ScanJourneyTest.qrImage(Gateway.topUpCode("964-7605230103")));
        j.waitFor("This customer has not verified their identity yet.");
    }
}
