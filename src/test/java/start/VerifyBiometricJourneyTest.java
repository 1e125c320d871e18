package start;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.verify.VerifyActivity;
import com.syvonix.profile.R;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.profile.page.reset.phone.ChangePhoneActivity;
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

import gateway.Gateway;

import static org.junit.Assert.assertNotNull;

/**
 * A user with biometric login on (turned on from the me page), whom the gateway asks for the device's biometrics,
 * starts changing their mobile number: the fingerprint prompt verifies them and the new-number page opens.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class VerifyBiometricJourneyTest {

    @Test
    public void changingTheNumberIsVerifiedByTheFingerprint() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605133103", "135790").waitFor(HomeActivity.class);
        // the device: a key store for the biometric key, an enrolled fingerprint
        AndroidKeyStoreProvider.install();
        Shadow.<ShadowBiometricManager>extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)).setCanAuthenticate(true);
        String biometrics = RuntimeEnvironment.getApplication().getString(R.string.user_profile_biometrics_title);
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class).waitFor(biometrics);
        // biometric login on: the Biometrics row's switch, the fingerprint, then the PIN
        ArrayList<View> rows = new ArrayList<>();
        j.current().getWindow().getDecorView().findViewsWithText(rows, biometrics, View.FIND_VIEWS_WITH_TEXT);
        View onOff = ((View) rows.get(0).getParent()).findViewById(R.id.switch_compat);
        long shown = System.currentTimeMillis();
        j.until(() -> System.currentTimeMillis() - shown > 650, "the tap delay");
        onOff.performClick();
        j.until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, "the fingerprint prompt");
        BiometricPrompt enabling = ShadowBiometricPrompt.getCurrentPrompt();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        j.type(R.id.input_pin, "135790").tap(R.id.btnNext);
        j.until(onOff::isSelected, "biometric login on");

        Gateway.verifyBy("964-7605133103", "BIOMETRIC");
        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_change_mobile_number_title)).waitFor(VerifyActivity.class);
        j.until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null && ShadowBiometricPrompt.getCurrentPrompt() != enabling, "the verify page's prompt");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        j.waitFor(ChangePhoneActivity.class);
        // the gateway checked this device's biometric key
        assertNotNull(Gateway.lastHeaders("ap.mobile.user.verifyBiometric"));
    }
}
