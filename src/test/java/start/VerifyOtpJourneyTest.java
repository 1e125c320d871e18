package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.verify.VerifyActivity;
import com.syvonix.profile.R;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.profile.page.reset.phone.ChangePhoneActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * From the me page a user starts changing their mobile number; the gateway asks for the SMS code sent to the
 * current number (its default for this user): a wrong code is refused, the right one opens the new-number page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class VerifyOtpJourneyTest {

    @Test
    public void changingTheNumberIsVerifiedByTheSmsCode() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605133101", "135790").waitFor(HomeActivity.class);
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);

        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_change_mobile_number_title));
        j.waitFor(VerifyActivity.class).waitFor("Resend code in");
        String code = Gateway.lastOtp("964-7605133101");
        StringBuilder wrong = new StringBuilder();
        for (char d : code.toCharArray()) wrong.append((char) ('0' + (d - '0' + 1) % 10));
        j.type(R.id.otp_input, wrong.toString()).tap(R.id.next_button).waitFor("The code is not correct.");

        j.type(R.id.otp_input, code).tap(R.id.next_button).waitFor(ChangePhoneActivity.class);
    }
}
