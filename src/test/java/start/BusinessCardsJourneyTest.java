package start;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.home.view.HomeBalanceView;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * The business home's refresh: the merchant's cards are the wallet card, whose eye shows the balance on the gateway,
 * and an account card for each bank account linked to the wallet (here by the migration's selfie, sent as the
 * migration page sends it).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class BusinessCardsJourneyTest {

    @Test
    public void theBusinessHomeShowsTheBalanceAndTheLinkedAccounts() {
        Journey j = Journey.launch().signUp("7605210101", "135790").waitFor(HomeActivity.class);
        Gateway.makeMerchant("964-7605210101", "Ali Grocery");
        Gateway.deposit("964-7605210101", "25000");
        Gateway.openBankAccount("6630005555", "964-7605210101", "Ali", "YWxp");
        Wallet.call("ap.mobile.user.applyMigration", new JSONObject().fluentPut("photo", "YWxp"));

        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.tap(R.id.fl_role_personal).waitFor("Hello, Ali Grocery").waitFor("Qi account 6630005555");
        j.tap(walletCard(j.current().findViewById(R.id.vp_balance)).findViewById(R.id.balance_visible_toggle)).waitFor("IQD 25,000");
    }

    private static View walletCard(View v) {
        if (v instanceof HomeBalanceView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = walletCard(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
