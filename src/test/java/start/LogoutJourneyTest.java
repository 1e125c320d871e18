package start;

import com.syvonix.common.page.CommonUserFrozenActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.onboarding.pages.WelcomeActivity;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * A signed-up user logs out from the me page and is back at the first page, which offers to log in again; the account
 * frozen meanwhile (the gateway's risk decision), the right PIN ends on the login's frozen page with its text, and the
 * sign-in on the frozen page with the gateway's message.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class LogoutJourneyTest {

    @Test
    public void logoutReturnsToTheLoginPage() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605110004", "135790").waitFor(HomeActivity.class);
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);
        // the me page's items are titled in the app's language (the application's resources), the dialog in the page's
        j.tap(RuntimeEnvironment.getApplication().getString(com.syvonix.profile.R.string.user_profile_logout_title))
                .tap("Log out").waitFor(WelcomeActivity.class).waitFor("Log in");
        // frozen after the number was taken: the right PIN ends on the login's frozen page, with its own text
        j.tap("Log in").waitFor("Forgot PIN?");
        Gateway.freezeUser("964-7605110004");
        j.type(com.syvonix.onboarding.R.id.input_pin, "135790").tap(com.syvonix.onboarding.R.id.btnNext).waitFor("Your account is frozen. Please contact us.");
        j.back().back().waitFor(WelcomeActivity.class).tap("Log in").waitFor(CommonUserFrozenActivity.class).waitFor("This account is frozen. Call customer service to unfreeze it.");
    }
}
