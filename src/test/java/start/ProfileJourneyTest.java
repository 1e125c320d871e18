package start;

import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** From the start command: a new user opens the me tab, sees their details, and switches the app's language. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class ProfileJourneyTest {
    @Test
    public void meTabShowsTheUsersDetailsAndSwitchesTheLanguage() {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next");
        j.signUp("7605123456", "135790");

        // the me tab (its menu in the app's language, Arabic until the user picks another), then personal details:
        // the number the user signed up with
        j.tap(R.id.nav_settings_container).waitFor("اللغات");
        j.tap("التفاصيل الشخصية").waitFor("964-7605123456");
        j.back();

        // English: the me page comes back in it
        j.tap("اللغات").tap("English").waitFor("Languages").waitFor("Details");
    }
}
