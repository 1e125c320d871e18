package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.cdp.ui.view.carousel.CarouselCdpView;
import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.home.page.services.ServiceActivity;
import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gateway.Gateway;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


/** Home's jobs from the start command: a new user signs up from the launcher, sees home's carousel, then uses the home's tabs and scan. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class HomeJourneyTest {

    @Test
    public void homeShowsTheBalanceItsTabsAndTheScanPage() throws Exception {
        Gateway.publishMiniApp("3000000000000001", "Airtime Top-up", null);
        Gateway.config("cdp.HOME_PAGE_CAROUSEL", new JSONObject().fluentPut("spaceCode", "HOME_PAGE_CAROUSEL").fluentPut("type", "CAROUSEL")
                .fluentPut("carouselTime", 3).fluentPut("width", 343).fluentPut("height", 120).fluentPut("cdpContentInfos",
                        new JSONArray().fluentAdd(new JSONObject().fluentPut("contentId", "offer-1").fluentPut("imageUrl", picture()))));
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7602000777", "135790").waitFor(HomeActivity.class);
        // home's carousel (the gateway's space), its picture loaded
        CarouselCdpView[] carousel = new CarouselCdpView[1];
        j.until(() -> (carousel[0] = carousel(j.current().getWindow().getDecorView())) != null
                && ((ImageView) carousel[0].getChildAt(0)).getDrawable() != null, "home's carousel with its picture");
        Gateway.deposit("964-7602000777", "25000");
        // the tabs: services lists the gateway's services, me shows the user's number, home (refreshed) the balance
        // from the gateway on the eye's tap
        j.tap(R.id.nav_apps_container).waitFor(ServiceActivity.class).waitFor("Airtime Top-up").back();
        j.tap(R.id.nav_settings_container).waitFor(MeActivity.class).waitFor("76*****777").back();
        j.tap(R.id.nav_home_container).waitFor(HomeActivity.class).tap(R.id.home_balance_eye).waitFor("25,000");
        // "Start verification" with etb_enable unset: a new user's opens the KYC web page; an order refused by the review,
        // the page again; one under review, the page that says so. Each time the loading comes down.
        WebPage kyc = new WebPage(j.tap(R.id.home_balance_group_kyc_tbn));
        assertTrue(kyc.url(), kyc.url().contains("#/kyc/index?"));
        JSONObject documents = new JSONObject().fluentPut("livePhoto", "c2VsZmll").fluentPut("ocrResponseGuid", "OCR-0001");
        Gateway.reviewKyc("964-7602000777", "FAILED", "The photo of your ID card is not readable.");
        kyc.rpc("ap.mobile.user.kyc.applyKyc", documents);
        kyc = new WebPage(j.back().waitFor(HomeActivity.class).tap(R.id.home_balance_group_kyc_tbn));
        assertTrue(kyc.url(), kyc.url().contains("#/kyc/index?"));
        Gateway.reviewKyc("964-7602000777", "PENDING", null);
        kyc.rpc("ap.mobile.user.kyc.applyKyc", documents);
        kyc = new WebPage(j.back().waitFor(HomeActivity.class).tap(R.id.home_balance_group_kyc_tbn));
        assertTrue(kyc.url(), kyc.url().contains("#/kyc/result?type=KYC_PROCESS_PENDING"));
        j.back().waitFor(HomeActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        j.tap(R.id.nav_scan_container).waitFor(ScanNewActivity.class);
    }

    /** A picture of the space's size, as the content's image address (a data URL). */
    private static String picture() throws Exception {
        BufferedImage image = new BufferedImage(343, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x2E7D32));
        g.fillRect(0, 0, 343, 120);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static CarouselCdpView carousel(View v) {
        if (v instanceof CarouselCdpView) return (CarouselCdpView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CarouselCdpView c = carousel(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }
}
