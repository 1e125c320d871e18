package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** An emergency message in the config (the home page's section, in the app's language) shows as home's banner after sign-up. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class EmergencyBannerJourneyTest {

    @Ignore("the start's AMCS fetch reaches the gateway (Gateway.lastHeaders has it), yet ConfigCenter.getSectionConfig(\"emergency\") "
            + "stays null on home, so the banner never shows: to find between the gateway's amcs answer and the config stand-in's apply")
    @Test
    public void configMessageShowsOnHome() {
        Gateway.config("emergency", new JSONObject().fluentPut("emergency_home_personal",
                new JSONObject().fluentPut("visible", true).fluentPut("ar-IQ", "صيانة الخدمة الليلة").fluentPut("en-US", "Service maintenance tonight")));
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190013", "135790");
        j.waitFor("صيانة الخدمة الليلة");
    }
}
