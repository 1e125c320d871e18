package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.money.SignedIn;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;

/** Send money from the start, refused: a number with no wallet, then an amount above the balance (which stays). */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SendMoneyRefusalJourneyTest {

    @Test
    public void unknownPayeeAndAmountAboveTheBalanceAreRefused() throws Exception {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190002", "135790");
        Gateway.deposit("964-7605190002", "1000");
        SignedIn payee = new SignedIn("246810");

        WebPage transfer = Wallet.transferPage(j);
        JSONObject nobody = new JSONObject().fluentPut("payeeInfo", new JSONObject().fluentPut("loginId", "964-7999999999"));
        JSONObject refused = transfer.rpc("ap.mobile.transfer.check", nobody);
        assertEquals(refused.toJSONString(), "SEND_MONEY_USER_NOT_REGISTER", refused.getString("resultCode"));
        assertEquals("This number has no wallet.", refused.getString("resultMessage"));

        JSONObject tooMuch = new JSONObject().fluentPut("payeeInfo", new JSONObject().fluentPut("loginId", payee.phone))
                .fluentPut("amount", new JSONObject().fluentPut("amount", "1000.01").fluentPut("currency", "IQD"));
        refused = transfer.rpc("ap.mobile.transfer.apply", tooMuch);
        assertEquals(refused.toJSONString(), "BALANCE_NOT_ENOUGH", refused.getString("resultCode"));
        assertEquals("Your balance is not enough for this transfer.", refused.getString("resultMessage"));
        assertEquals("1000", refused.getJSONObject("balance").getString("amount"));
    }
}
