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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A verified user's two bank accounts linked to the wallet (here by the migration's selfie, sent as the migration page
 * sends it). The personal home: the wallet account with the deposits' sum; its sheet lists the linked accounts, each
 * asked for its own balance, and the one chosen is home's account. The business home's refresh: the wallet card,
 * whose eye shows the balance on the gateway, and an account card for each linked account with its own balance.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class BusinessCardsJourneyTest {

    @Test
    public void theHomesShowTheBalanceAndTheLinkedAccounts() {
        Journey j = Journey.launch().signUp("7605210101", "135790").waitFor(HomeActivity.class);
        Gateway.makeMerchant("964-7605210101", "Ali Grocery");
        Gateway.deposit("964-7605210101", "14750");
        Gateway.deposit("964-7605210101", "3125");
        Gateway.openBankAccount("6630005555", "964-7605210101", "Ali", "YWxp");
        Gateway.openBankAccount("6630005556", "964-7605210101", "Ali", "YWxp");
        Wallet.call("ap.mobile.user.applyMigration", new JSONObject().fluentPut("photo", "YWxp"));

        for (int page = 0; page < 5; page++) j.tap(R.id.btnOk);
        j.tap(R.id.nav_settings_container).back().tap(R.id.nav_home_container).waitFor(HomeActivity.class);
        j.waitFor("Super Qi account").tap(R.id.home_balance_eye).waitFor("17,875");
        j.tap(R.id.home_balance_account_container).waitFor("6630005555").tap("6630005556").tap("Show balance").waitFor("Hide balance");
        j.until(() -> shows(j, "6630005556", "IQD", "0"), "the account's own balance in the sheet");
        j.tap("Continue").until(() -> shows(j, "Balance", "IQD", "6630005556"), "the chosen account on home");
        j.tap(R.id.home_balance_eye).until(() -> shows(j, "IQD", "0", "6630005556"), "its balance on home");

        j.tap(R.id.fl_role_personal).waitFor("Hello, Ali Grocery").waitFor("Qi account 6630005556");
        j.tap(walletCard(j.current().findViewById(R.id.vp_balance)).findViewById(R.id.balance_visible_toggle)).waitFor("IQD 17,875");
        j.tap(accountCard(j, "Qi account 6630005555").findViewById(R.id.balance_visible_toggle));
        j.until(() -> shows(j, "IQD 0", "Qi account 6630005555"), "the account card's own balance");
    }

    private static boolean shows(Journey j, String... texts) {
        return Collections.indexOfSubList(j.texts(), Arrays.asList(texts)) >= 0;
    }

    private static View accountCard(Journey j, String title) {
        ViewGroup pages = (ViewGroup) ((ViewGroup) j.current().findViewById(R.id.vp_balance)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            StartApp.collect(pages.getChildAt(i), texts);
            if (texts.contains(title)) return pages.getChildAt(i);
        }
        throw new AssertionError("no card " + title);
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
