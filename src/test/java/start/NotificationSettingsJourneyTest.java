package start;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvonix.notification.ui.setting.NotificationSettingsActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification settings from the me tab: a new user's page shows the gateway's preferences (no fault) and a switch changes them there. */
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
        // a new user's preferences are the gateway's own: the page warns of no fault
        for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            List<String> texts = new ArrayList<>();
            StartApp.collect(shown.getView(), texts);
            assertFalse(texts.toString(), texts.toString().contains("Network error"));
        }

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
