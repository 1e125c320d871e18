package start;


import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * A first start as Android runs it (StartApp's runner: the manifest's Application, the gateways): the launcher shows
 * the splash, then the guide page. One start per class: the app's start-up leaves process-wide state, as on a device.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class StartLauncherTest {

    @Test
    public void launcherShowsTheSplashThenTheGuide() throws Exception {
        assertEquals(Arrays.asList("com.syvonix.wallet.splash.SplashActivity", "com.syvonix.onboarding.pages.guide.GuideActivity"),
                StartApp.run(null, 2));
    }
}
