package start;


import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An external link on a cold start (StartApp's runner: the manifest's Application, the gateways): the
 * notification-settings deeplink enters at DeeplinkActivity and opens its page, or, when it asks for a user and none has
 * signed in on this device, the sign-in entry page (StartActivity).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class StartDeeplinkTest {

    @Test
    public void notificationSettingsDeeplinkOpensItsPage() throws Exception {
        List<String> screens = StartApp.run("samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting", 2);
        assertEquals("com.syvonix.wallet.deeplink.DeeplinkActivity", screens.get(0));
        assertTrue(screens.toString(), screens.get(1).equals("com.syvonix.notification.ui.setting.NotificationSettingsActivity")
                || screens.get(1).equals("com.syvonix.onboarding.pages.StartActivity"));
    }
}
