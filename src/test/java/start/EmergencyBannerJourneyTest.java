package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** An emergency message in the config (the home page's section, in the app's language) shows as home's banner after sign-up. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class EmergencyBannerJourneyTest {

    /** On the gateway before the app starts: the start fetches the config. */
    @BeforeClass
    public static void emergency() {
        Gateway.config("emergency", new JSONObject().fluentPut("emergency_home_personal",
                new JSONObject().fluentPut("visible", true).fluentPut("ar-IQ", "صيانة الخدمة الليلة").fluentPut("en-US", "Service maintenance tonight")));
    }

    @Test
    public void configMessageShowsOnHome() {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190013", "135790");
        j.waitFor("صيانة الخدمة الليلة");
    }
}
