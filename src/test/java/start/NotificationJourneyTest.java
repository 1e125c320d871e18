package start;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;

/** The notification centre from home: it lists the gateway's message, a tap marks it read, Delete removes it. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class NotificationJourneyTest {

    @Test
    public void centreListsReadsAndRemovesAMessage() throws Exception {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190003", "135790");
        Gateway.deposit("964-7605190003", "5000");

        j.tap(R.id.header_notification_personal).waitFor(NotificationMainActivity.class).waitFor("Cash in");
        j.tap("Cash in");
        j.until(() -> "S".equals(cashIn().getString("status")), "the message read on the gateway");

        j.tap("Delete");
        j.until(() -> cashIn() == null, "the message removed on the gateway");
        j.until(() -> !j.texts().contains("You received IQD 5,000 at an agent."), "the message gone from the list");
    }

    /** The deposit's message in the user's inbox on the gateway, or null. */
    private static JSONObject cashIn() {
        JSONArray inbox = Wallet.call("ap.mobile.user.inboxMessage.queryList", new JSONObject().fluentPut("pageSize", 50)).getJSONArray("resultList");
        return inbox.stream().map(m -> (JSONObject) m).filter(m -> "Cash in".equals(m.getString("title"))).findFirst().orElse(null);
    }
}
