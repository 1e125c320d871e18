package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.onboarding.R;
import com.syvonix.util.CookieUtil;

import gateway.Gateway;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A phone with a wallet logs in from the launcher by an SMS code instead of its PIN. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class OtpLoginJourneyTest {

    @Test
    public void aKnownPhoneLogsInByAnSmsCode() {
        Journey.registered("7605110003", "135790");
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started");
        j.type(R.id.edit_text_phone, "7605110003").tap(R.id.sign_in);
        j.tap("Log in with an SMS code").waitFor("Resend code in");
        j.type(R.id.otp_input, Gateway.lastOtp("964-7605110003")).tap(R.id.next_button).waitFor(HomeActivity.class);
        // signed in as the gateway's user for that phone: its session's user is the one the app keeps
        assertEquals(UserInfoHelper.INSTANCE.getCurrentUserBean().getUserId(), CookieUtil.getCookie(System.getProperty("wallet.gateway.url"), "userId"));
    }
}
