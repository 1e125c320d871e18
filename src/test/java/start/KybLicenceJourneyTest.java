package start;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.lib.jsapi.merchant.KybLicenseActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import gateway.Gateway;

/**
 * A merchant's KYB mini program shows the business licence the merchant uploaded: kybUploadLicense with the file's key
 * opens the licence page, which downloads the picture the gateway keeps for the merchant.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class KybLicenceJourneyTest {

    @BeforeClass
    public static void publish() throws Exception {
        Gateway.publishMiniApp("3000000000000601", "Merchant onboarding", null, WebPage.serve("Merchant onboarding"));
    }

    @Test
    public void theKybPageShowsTheUploadedLicence() throws Exception {
        Journey j = Journey.launch().signUp("7605240101", "135790");
        Gateway.makeMerchant("964-7605240101", "Ali Grocery");
        // the licence photo as the licence page uploads it (its camera can't take one here)
        byte[] photo = Files.readAllBytes(Paths.get(ScanJourneyTest.qrImage("LICENCE-2024-0042").getPath()));
        String key = Wallet.call("ap.mobile.merchant.kyb.uploadKybFile", new JSONObject().fluentPut("fileType", "MERCHANT_LICENSE")
                .fluentPut("fileContent", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(photo))).getString("filePath");

        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Merchant onboarding"));
        page.send("kybUploadLicense", new JSONObject().fluentPut("key", key).fluentPut("isEdit", false).fluentPut("type", "license"));
        j.waitFor(KybLicenseActivity.class).waitFor("Your business licence");
        j.back().waitFor(GriverWebActivity.class);
    }
}
