package start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.syvonix.notification.ui.setting.NotificationSettingsActivity;
import com.syvonix.payment.pages.PayByMerchantAppActivity;
import com.syvonix.payment.pages.PayBySecurityActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import java.security.MessageDigest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links opened while the user is signed in: a pay-by-link deeplink (its short link restored, its cashier opens), the
 * wallet's short-link deeplink (restored to its page; an expired one says so) and a merchant app's pay button (the
 * link restored for that app alone; a link that is not a short link closes its page).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class PayByLinkJourneyTest {

    @Test
    public void linksRestoreToTheirPagesAnExpiredOneSaysSoAndAMerchantAppsLinkOpensForThatAppAlone() throws Exception {
        // the merchant's app on the device, signed with its certificate
        byte[] certificate = "shop signing certificate".getBytes();
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.shop.example";
        shop.signatures = new Signature[]{new Signature(certificate)};
        Journey j = Journey.launch();
        shadowOf(j.current().getPackageManager()).installPackage(shop);
        j.tap("Next").tap("Next").signUp("7605190012", "135790");

        // pay by link: the deeplink's short link restored, its cashier opens
        String shortUrl = Gateway.shortLink("https://cashier.example/pay?order=7", 600);
        open(j, Uri.parse("samplepay://host/deeplink.htm?action=native&pageId=payment&usecase=payByLink").buildUpon()
                .appendQueryParameter("shortUrl", shortUrl).build());
        WebPage cashier = new WebPage(j);
        assertTrue(cashier.url(), cashier.url().startsWith("https://cashier.example/pay?order=7&"));
        j.back();

        // the wallet's short-link deeplink: restored to its page; an expired one says so
        open(j, restore(Gateway.shortLink("samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting", 600)));
        j.waitFor(NotificationSettingsActivity.class).back();
        open(j, restore(Gateway.shortLink("samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting", 0)));
        j.waitFor("This link has expired.").tap("OK");

        // the merchant app's pay button: a link made for another app is refused, one made for this app opens its cashier
        StringBuilder signature = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate)) signature.append(String.format("%02x", b));
        pay(j, Gateway.shortLink("https://cashier.example/pay?order=8", 600, "com.other.example", signature.toString()));
        j.waitFor("This link can only be opened from the app that made it.").back();
        pay(j, "https://cashier.example/pay?order=10"); // not a short link: the pay page closes
        assertFalse(j.current() instanceof PayByMerchantAppActivity);
        pay(j, Gateway.shortLink("https://cashier.example/pay?order=9", 600, "com.shop.example", signature.toString()));
        WebPage merchantCashier = new WebPage(j);
        assertTrue(merchantCashier.url(), merchantCashier.url().startsWith("https://cashier.example/pay?order=9"));
    }

    /** The wallet's deeplink that restores a short link (as the app's short-link service builds it). */
    private static Uri restore(String shortUrl) {
        return Uri.parse("samplepay://host/deeplink.htm?action=native&pageId=shortLink&usecase=restore&source=DEEP_LINK").buildUpon()
                .appendQueryParameter("url", shortUrl).build();
    }

    private static void open(Journey j, Uri link) {
        j.current().startActivity(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(j.current().getPackageName()));
    }

    /** The merchant app's pay button: the wallet's pay page, started for a result with the link. */
    private static void pay(Journey j, String shortUrl) {
        j.startedBy("com.shop.example", new Intent().setClassName(j.current(), PayBySecurityActivity.class.getName()).putExtra("shortUrl", shortUrl));
    }
}
