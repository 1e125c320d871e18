package start;

import com.syvonix.util.CookieUtil;
import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserBean;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A new phone signs up from the launcher (guide, phone, SMS code, PIN) and lands on home as the user the gateway registered. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SignUpJourneyTest {

    @Test
    public void aNewPhoneSignsUpAndLandsOnHome() {
        Journey.launch().tap("Next").tap("Next").signUp("7605110001", "135790").waitFor(HomeActivity.class);
        UserBean user = UserInfoHelper.INSTANCE.getCurrentUserBean();
        assertEquals("7605110001", user.getPhoneNumber());
        // the session the gateway opened is this user's
        assertEquals(user.getUserId(), CookieUtil.getCookie(System.getProperty("wallet.gateway.url"), "userId"));
    }
}
