package start;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.onboarding.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A phone with a wallet logs in from the launcher (guide, phone, Log in) by its PIN; a wrong PIN is refused first. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class PinLoginJourneyTest {

    @Test
    public void aKnownPhoneLogsInByPin() {
        Journey.registered("7605110002", "135790");
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started");
        j.type(R.id.edit_text_phone, "7605110002").tap(R.id.sign_in);
        j.type(R.id.input_pin, "246801").tap(R.id.btnNext).waitFor("Incorrect PIN. 4 attempts left.");
        // the boxes show dots, not the digits typed
        assertFalse("the PIN shows in clear", j.type(R.id.input_pin, "135790").texts().contains("1"));
        j.tap(R.id.btnNext).waitFor(HomeActivity.class);
        assertEquals("7605110002", UserInfoHelper.INSTANCE.getCurrentUserBean().getPhoneNumber());
    }
}
