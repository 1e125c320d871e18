package start;

import android.Manifest;

import com.syvonix.home.HomeActivity;
import com.syvonix.lib.verify.VerifyActivity;
import com.syvonix.lib.verify.livenesss.fragment.VerifyLivenessFragment;
import com.syvonix.lib.verify.livenesss.fragment.VerifyLivenessTipFragment;
import com.syvonix.profile.R;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import gateway.Gateway;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A verified user whom the gateway asks for an online face check starts changing their mobile number: the face tip
 * page, then (the camera allowed) the gateway's session token and the capture page. That page stops at its tilt
 * sensor (the sensor service's name is a hidden string, left undecoded), before the capture SDK's initialisation.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class VerifyFaceJourneyTest {

    @Test
    public void changingTheNumberByFaceReachesTheCapturePage() {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605133104", "135790").waitFor(HomeActivity.class);
        Wallet.verifyIdentity("Ali");
        Gateway.verifyBy("964-7605133104", "E_BIOMETRIC");
        j.tap(com.syvonix.home.R.id.iv_profile).waitFor(MeActivity.class);
        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_change_mobile_number_title)).waitFor(VerifyActivity.class);
        j.until(() -> fragment(j) instanceof VerifyLivenessTipFragment, "the face tip page");

        assertNull(Gateway.lastHeaders("ap.mobile.user.querySafeVerifySession"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Throwable stop = assertThrows(Throwable.class, () -> j.tap(com.syvonix.lib.verify.R.id.tv_take_a_selfie)
                .until(() -> fragment(j) instanceof VerifyLivenessFragment && fragment(j).isResumed(), "the capture page"));
        // the tip page had the gateway's session token for the capture before opening the capture page
        assertNotNull(Gateway.lastHeaders("ap.mobile.user.querySafeVerifySession"));
        boolean atTilt = false;
        for (Throwable t = stop; t != null; t = t.getCause())
            atTilt |= Arrays.stream(t.getStackTrace()).anyMatch(e -> e.getClassName().endsWith("TiltSensorFactory"));
        assertTrue(String.valueOf(stop), atTilt);
    }

    /** The page shown in the verify page's container. */
    private static androidx.fragment.app.Fragment fragment(Journey j) {
        return ((VerifyActivity) j.current()).getSupportFragmentManager().findFragmentById(com.syvonix.lib.verify.R.id.verify_container);
    }
}
