package start;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.bribetra.dot.core.DotSdk;
import com.syvonix.common.face.DotFaceState;
import com.syvonix.lib.jsapi.kyc.activity.KycMainActivity;
import com.syvonix.lib.jsapi.kyc.fragment.NationalDocumentFragment;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Document capture from the start: a wallet web page asks for the national ID (the kycDocumentRecognitionlCall JS API),
 * the app opens its document capture page, which initialises the capture SDK; no licence ships, so the SDK refuses.
 * The page then never starts the capture (no side title or hint), and the user leaves it by its back button.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class CaptureJourneyTest {

    @Test
    public void documentCaptureIsRefusedForWantOfALicence() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's data directory where its package name places it, as on a device (the SDK checks it first)
        new File(app.getFilesDir().getParentFile().getParentFile(), app.getPackageName()).mkdirs();
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605114021", "135790");
        WebPage page = Wallet.transferPage(j);

        page.send("kycDocumentRecognitionlCall", new JSONObject().fluentPut("type", "NATIONAL_ID"));
        j.waitFor(KycMainActivity.class);
        KycMainActivity capture = (KycMainActivity) j.current();
        NationalDocumentFragment document = (NationalDocumentFragment) capture.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_kyc).getChildFragmentManager().getPrimaryNavigationFragment();
        DotFaceState[] state = new DotFaceState[1];
        j.until(() -> (state[0] = document.getDotFaceViewModel().getStateFlow().getValue()).getErrorMessage() != null, "the SDK's answer");
        // the licence the app ships is empty: the SDK stops at reading it
        assertTrue(state[0].getErrorMessage(), state[0].getErrorMessage().contains("end of the input"));
        assertFalse(state[0].isInitialized());
        assertFalse(DotSdk.INSTANCE.isInitialized());
        assertFalse(j.texts().toString(), j.texts().contains(app.getString(R.string.kyc_national_id_front_hint)));

        j.tap(R.id.iv_base_back).waitFor(GriverWebActivity.class);
    }
}
