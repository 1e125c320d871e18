package start;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.home.HomeActivity;
import com.syvonix.kyc.etb.migration.pages.liveness.MigrationLivenessActivity;
import com.syvonix.kyc.etb.migration.pages.migrationresult.MigrationResultActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;

/**
 * A bank customer's accounts moved into the wallet (migration): the new user's first service on home opens the
 * migration's selfie page, as the app does for a user whose identity is not verified yet. The selfie can't be taken here
 * (the capture page stops at its tilt sensor, the capture SDK has no licence), so it is sent as that page sends it; the
 * result link (the migration deeplink with its order) then opens the result page, which asks the gateway for the order
 * and lists the linked and the refused account.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class MigrationJourneyTest {

    @Test
    public void theMigrationLinkOpensItsResultWithTheLinkedAndRefusedAccounts() {
        Gateway.openBankAccount("6630003333", "964-7605220055", "Huda", "aHVkYQ==");
        Gateway.openBankAccount("6630004444", "964-7605220055", "Huda", "b2xkIHBob3Rv");
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605220055", "135790");
        j.tap("Send").waitFor(MigrationLivenessActivity.class);
        j.back().waitFor(HomeActivity.class);

        JSONObject applied = Wallet.call("ap.mobile.user.applyMigration", new JSONObject().fluentPut("photo", "aHVkYQ=="));
        Uri link = Uri.parse("samplepay://host/deeplink.htm?action=native&pageId=migration&usecase=result").buildUpon()
                .appendQueryParameter("orderId", applied.getString("orderId")).build();
        j.current().startActivity(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(j.current().getPackageName()));

        j.waitFor(MigrationResultActivity.class).waitFor("Some of your accounts were linked.");
        assertTrue(j.texts().toString(), j.texts().stream().anyMatch(t -> t.contains("3333")) && j.texts().stream().anyMatch(t -> t.contains("4444")));
        j.tap("Go to home").waitFor(HomeActivity.class);
    }
}
