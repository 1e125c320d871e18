package start;

import com.syvonix.common.page.CountryCodeActivity;
import com.syvonix.onboarding.pages.StartActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** On the phone page the country code opens the list of countries; the one picked is the phone's code. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class CountryCodeJourneyTest {

    @Test
    public void aPickedCountryGivesThePhoneItsCode() {
        Journey j = Journey.launch().tap("Next").tap("Next").tap("Get started");
        j.tap("+964").waitFor(CountryCodeActivity.class);
        j.tap("+962").waitFor(StartActivity.class).waitFor("+962");
    }
}
