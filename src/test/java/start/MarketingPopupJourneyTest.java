package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** Home's marketing pop-up: after sign-up, home asks for its pop-up spaces and the lucky draw on the gateway shows. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class MarketingPopupJourneyTest {

    @BeforeClass
    public static void luckyDraw() {
        Gateway.config("popup.LUCKY_DRAW_POPUP", new JSONObject().fluentPut("spaceTitle", "Spin the wheel")
                .fluentPut("spaceDescription", "Win up to IQD 50,000 today.").fluentPut("buttonText", "Play now")
                .fluentPut("spaceRedirectUrl", "samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=list"));
    }

    @Test
    public void theLuckyDrawPopsUpOnHome() {
        Journey j = Journey.launch().signUp("7605200101", "135790").waitFor(HomeActivity.class);
        // home's first-run guide comes first: its five pages
        for (int page = 0; page < 5; page++) j.tap(R.id.btnOk);
        j.waitFor("Spin the wheel").waitFor("Win up to IQD 50,000 today.");
        // its button leaves the pop-up for the space's link: the notification centre
        j.tap("Play now").waitFor(NotificationMainActivity.class);
    }
}
