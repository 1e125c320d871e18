package start;

import android.app.Dialog;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new user opens a mini program from the services page; the program's page asks the container for the device, a
 * remote-config value, the native loading and the user's balance (an RPC to the gateway), and gets each answer.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class H5ServiceJourneyTest {

    private static String url;

    /** The server's catalogue and remote config, there before the app starts. */
    @BeforeClass
    public static void publish() throws Exception {
        url = WebPage.serve("Bill Pay");
        Gateway.publishMiniApp("3000000000000501", "Bill Pay", null, url);
        Gateway.config("billpay", Map.of("notice", "Bills are paid within a day."));
    }

    @Test
    public void aServiceOpensItsPageAndThePagesCallsAreAnswered() throws Exception {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605150101", "258036");
        Gateway.deposit("964-7605150101", "40000");

        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Bill Pay"));
        assertEquals(url, page.url());

        JSONObject device = page.call("getDeviceInfo", new JSONObject());
        assertEquals("Android " + Build.VERSION.RELEASE, device.getString("systemInfo"));

        JSONObject config = page.call("amcs", new JSONObject().fluentPut("section", "billpay").fluentPut("key", "notice"));
        assertEquals("Bills are paid within a day.", config.getString("value"));

        assertTrue(page.call("showNativeLoading", new JSONObject().fluentPut("show", true).fluentPut("content", "Paying")).getBooleanValue("success"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(page.call("showNativeLoading", new JSONObject().fluentPut("show", false)).getBooleanValue("success"));
        assertFalse(loading.isShowing());

        JSONObject balance = page.rpc("ap.mobile.user.queryTotalBalance", new JSONObject());
        assertTrue(balance.toJSONString(), balance.toJSONString().contains("40000"));
    }
}
