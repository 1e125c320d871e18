package start;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/** Home's marketing pop-up: after sign-up, home asks for its pop-up spaces; a lucky draw published on the gateway after
 *  home's first load shows on home's next refresh. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class MarketingPopupJourneyTest {

    static void luckyDraw() {
        Gateway.config("popup.LUCKY_DRAW_POPUP", new JSONObject().fluentPut("spaceTitle", "Spin the wheel")
                .fluentPut("spaceDescription", "Win up to IQD 50,000 today.").fluentPut("buttonText", "Play now")
                .fluentPut("spaceRedirectUrl", "samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=list"));
    }

    @Test
    public void theLuckyDrawPopsUpOnHome() {
        Journey j = Journey.launch().signUp("7605200101", "135790").waitFor(HomeActivity.class);
        // home's first-run guide comes first: its five pages; no pop-up space is served yet
        for (int page = 0; page < 5; page++) j.tap(R.id.btnOk);
        luckyDraw();
        // the user pulls home down: its refresh asks for the pop-up spaces again
        j.drag(R.id.refresh, 0, 600).waitFor("Spin the wheel").waitFor("Win up to IQD 50,000 today.");
        // its button leaves the pop-up for the space's link: the notification centre
        j.tap("Play now").waitFor(NotificationMainActivity.class);
    }
}
