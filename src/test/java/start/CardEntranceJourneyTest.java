package start;

import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.home.constants.AccountInfoManager;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home's add-card button for a verified user: the sheet offers a new bank card while the gateway's card entrance is
 * OPEN, and its Continue opens the card's issue guide; once the bank closes its card issuance, the sheet offers none.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class CardEntranceJourneyTest {

    @Test
    public void anOpenCardEntranceLeadsToTheIssueGuide() {
        Journey j = Journey.launch().signUp("7605220101", "135790").waitFor(HomeActivity.class);
        Wallet.verifyIdentity("Ali");
        // home reads the user again (now verified), then the card entrance
        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.until(() -> Boolean.TRUE.equals(UserInfoHelper.INSTANCE.getCurrentUserBean().getKycCertified()), "home's refresh of the user");
        j.tap(R.id.header_add_card_personal).waitFor("Apply for a new Qi card");
        j.tap("Apply for a new Qi card").tap(R.id.dialog_btn_continue).waitFor(GriverWebActivity.class);
        String url = j.current().getIntent().getStringExtra(GriverWebActivity.EXTRA_URL);
        assertTrue(url, url.contains("#/issue/guide"));

        // the bank closes its card issuance: home's next refresh reads the entrance CLOSE, and the sheet offers no new card
        Gateway.config("card_issuance", false);
        j.back().waitFor(HomeActivity.class).tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container);
        j.until(() -> "CLOSE".equals(AccountInfoManager.INSTANCE.getCurrentAccount()), "the card entrance");
        j.tap(R.id.header_add_card_personal).waitFor("Add your Qi account");
        assertFalse(j.texts().toString(), j.texts().contains("Apply for a new Qi card"));
    }
}
