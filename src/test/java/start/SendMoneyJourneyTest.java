package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.home.HomeActivity;
import com.syvonix.lib.verify.VerifyActivity;
import com.syvonix.money.SignedIn;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Send money from the start: a new user funded at an agent opens home's send service (the wallet's transfer page),
 * names a payee by phone, confirms with the PIN on the app's PIN page and sends; the balances move on the gateway.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SendMoneyJourneyTest {

    @Test
    public void sendsMoneyToAPhoneNumber() throws Exception {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190001", "135790");
        Gateway.deposit("964-7605190001", "5000");
        SignedIn payee = new SignedIn("246810");

        WebPage transfer = Wallet.transferPage(j);
        assertTrue(transfer.url(), transfer.url().contains("#/transfer"));
        JSONObject payeeInfo = new JSONObject().fluentPut("loginId", payee.phone);
        JSONObject checked = transfer.rpc("ap.mobile.transfer.check", new JSONObject().fluentPut("payeeInfo", payeeInfo));
        assertEquals(checked.toJSONString(), "SUCCESS", checked.getString("resultCode"));

        String verify = transfer.send("verify", new JSONObject().fluentPut("verifyMethods", "PIN").fluentPut("scenario", "transfer"));
        j.waitFor(VerifyActivity.class).type(R.id.input_pin, "135790").tap(R.id.btnNext);
        assertTrue(transfer.answer(verify).toJSONString(), transfer.answer(verify).getBooleanValue("success"));

        JSONObject sent = transfer.rpc("ap.mobile.transfer.apply", new JSONObject().fluentPut("payeeInfo", payeeInfo)
                .fluentPut("amount", new JSONObject().fluentPut("amount", "1500").fluentPut("currency", "IQD")));
        assertEquals(sent.toJSONString(), "3500", sent.getJSONObject("balance").getString("amount"));
        assertEquals("1500", payee.call("ap.mobile.user.queryTotalBalance", new JSONObject()).getJSONObject("totalBalance").getString("amount"));

        // the result page's way back home
        transfer.send("backToHome", new JSONObject().fluentPut("role", "personal"));
        j.waitFor(HomeActivity.class);
    }
}
