package start;

import android.hardware.biometrics.BiometricManager;
import android.view.View;

import com.syvonix.home.HomeActivity;
import com.syvonix.onboarding.pages.WelcomeActivity;
import com.syvonix.profile.R;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.testsupport.AndroidKeyStoreProvider;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.ArrayList;

/**
 * On a device with a fingerprint, a user turns biometric login on from the me page (fingerprint, then PIN), logs out
 * and in again with the fingerprint, and turns it off again (PIN).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class BiometricJourneyTest {

    @Test
    public void biometricLoginTurnsOnAndOffFromTheMePage() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605120802", "135790").waitFor(HomeActivity.class);
        // the device: a key store for the biometric key, an enrolled fingerprint
        AndroidKeyStoreProvider.install();
        Shadow.<ShadowBiometricManager>extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)).setCanAuthenticate(true);
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class)
                .waitFor(RuntimeEnvironment.getApplication().getString(R.string.user_profile_biometrics_title));

        tapSwitch(j);
        j.until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, "the fingerprint prompt");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        j.type(R.id.input_pin, "135790").tap(R.id.btnNext);
        j.until(() -> biometricSwitch(j).isSelected(), "biometric login on");

        // logged out, the user logs in again with the fingerprint (the gateway knows the device it was turned on from)
        Object enablePrompt = ShadowBiometricPrompt.getCurrentPrompt();
        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_logout_title)).tap("Log out")
                .waitFor(WelcomeActivity.class).tap("Log in");
        j.until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null && ShadowBiometricPrompt.getCurrentPrompt() != enablePrompt, "the login's fingerprint prompt");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        j.waitFor(HomeActivity.class);
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);
        j.until(() -> biometricSwitch(j).isSelected(), "biometric login on after the fingerprint login");

        tapSwitch(j);
        j.type(R.id.input_pin, "135790").tap(R.id.btnNext);
        j.until(() -> !biometricSwitch(j).isSelected(), "biometric login off");
    }

    /** The switch in the me page's Biometrics row (every row has one; the others are hidden). */
    private static View biometricSwitch(Journey j) {
        ArrayList<View> rows = new ArrayList<>();
        j.current().getWindow().getDecorView().findViewsWithText(rows,
                RuntimeEnvironment.getApplication().getString(R.string.user_profile_biometrics_title), View.FIND_VIEWS_WITH_TEXT);
        return ((View) rows.get(0).getParent()).findViewById(R.id.switch_compat);
    }

    /** A user's tap on it: the page ignores taps within 600 ms of the last one. */
    private static void tapSwitch(Journey j) {
        long start = System.currentTimeMillis();
        j.until(() -> System.currentTimeMillis() - start > 650, "the tap delay");
        biometricSwitch(j).performClick();
    }
}
