package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserInfoHelper;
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

import static org.junit.Assert.assertEquals;

/**
 * A user whom the gateway asks for the PIN starts changing their mobile number from the me page: a wrong PIN is
 * refused with the gateway's message, the right one opens the new-number page, and the change goes through.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class VerifyPinJourneyTest {

    @Test
    public void changingTheNumberIsVerifiedByThePin() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605133102", "135790").waitFor(HomeActivity.class);
        Gateway.verifyBy("964-7605133102", "PIN");
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);

        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_change_mobile_number_title));
        j.waitFor(VerifyActivity.class).type(R.id.input_pin, "246801").tap(R.id.btnNext).waitFor("Incorrect PIN. 4 attempts left.");

        j.type(R.id.input_pin, "135790").tap(R.id.btnNext).waitFor(ChangePhoneActivity.class);

        // the job goes on: the new number, verified by its SMS code, and the gateway takes the change
        j.type(R.id.mobile_edit_text, "7705133102").tap(R.id.verify_button).waitFor(VerifyActivity.class).waitFor("Resend code in");
        j.type(R.id.otp_input, Gateway.lastOtp("964-7705133102")).tap(R.id.next_button).waitFor("Your mobile number has been changed.");
        assertEquals("7705133102", UserInfoHelper.INSTANCE.getCurrentUserBean().getPhoneNumber());
    }
}
