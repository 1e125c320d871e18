package start;

import android.content.Intent;
import android.net.Uri;

import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;

/** A pay-by-link deeplink opened while the user is signed in: it enters at DeeplinkActivity, the link is restored and its cashier opens. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class PayByLinkJourneyTest {

    @Test
    public void deeplinkRestoresItsUrlAndOpensTheCashier() {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190012", "135790");

        String shortUrl = Gateway.shortLink("https://cashier.example/pay?order=7", 600);
        Uri link = Uri.parse("samplepay://host/deeplink.htm?action=native&pageId=payment&usecase=payByLink").buildUpon()
                .appendQueryParameter("shortUrl", shortUrl).build();
        j.current().startActivity(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(j.current().getPackageName()));

        WebPage cashier = new WebPage(j);
        assertTrue(cashier.url(), cashier.url().startsWith("https://cashier.example/pay?order=7&"));
    }
}
