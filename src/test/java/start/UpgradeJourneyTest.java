package start;

import com.syvonix.onboarding.R;
import com.syvonix.onboarding.pages.RegisterActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * A newer version offered by the gateway: on a fresh install (the app's first language, Arabic) the start page shows
 * the offer in Arabic; cancelled, it is not offered again for that version and sign-up goes on.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class UpgradeJourneyTest {

    /** On the gateway before the app starts: the start asks for the upgrade offer. */
    @BeforeClass
    public static void newerVersion() {
        Gateway.offerVersions("1.0.45", "");
    }

    @Test
    public void theOfferShowsInArabicAndOnceCancelledSignUpGoesOn() {
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started");
        j.waitFor("نسخة جديدة مُتاحة").waitFor("الإصدار 1.0.45 متاح.");
        j.tap("Cancel").tap(R.id.sign_up).waitFor(RegisterActivity.class);
    }
}
