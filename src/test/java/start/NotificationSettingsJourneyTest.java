package start;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvonix.notification.ui.setting.NotificationSettingsActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** Notification settings from the me tab: the page shows the gateway's preferences and a switch changes them there. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class NotificationSettingsJourneyTest {

    @Test
    public void meTabOpensTheSettingsAndASwitchChangesThePreference() {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190011", "135790");

        // the me tab's menu (Arabic, the app's first language): notification settings, transactions first and on
        j.tap(R.id.nav_settings_container).tap("إعدادات الإشعارات").waitFor(NotificationSettingsActivity.class);
        j.until(() -> j.current().findViewById(R.id.iv_switch) != null && j.current().findViewById(R.id.iv_switch).isSelected(), "transactions on");

        j.tap(R.id.iv_switch);
        j.until(() -> !transactions().contains("PUSH"), "transactions' push off on the gateway");
        j.until(() -> !j.current().findViewById(R.id.iv_switch).isSelected(), "the switch off");
    }

    /** The ways the gateway sends the user's transaction messages. */
    private static String transactions() {
        JSONObject profile = Wallet.call("ap.mobile.user.preference.queryNotificationPreference", new JSONObject()).getJSONObject("profile");
        return profile == null ? "[\"PUSH\"]" : String.valueOf(JSON.parseObject(profile.getString("profileDoc")).get("TRANSACTION"));
    }
}
