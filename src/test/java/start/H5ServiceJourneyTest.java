package start;

import android.app.Dialog;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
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
import static org.robolectric.Shadows.shadowOf;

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
        url = H5Page.serve("Bill Pay");
        Gateway.publishMiniApp("3000000000000501", "Bill Pay", null, url);
        Gateway.config("billpay", Map.of("notice", "Bills are paid within a day."));
    }

    @Test
    public void aServiceOpensItsPageAndThePagesCallsAreAnswered() throws Exception {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605150101", "258036");
        Gateway.deposit("964-7605150101", "40000");

        j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Bill Pay").waitFor(GriverWebActivity.class);
        GriverWebActivity page = (GriverWebActivity) j.current();
        assertEquals(url, shadowOf(H5Page.webView(page)).getLastLoadedUrl());

        JSONObject device = H5Page.call(j, page, "getDeviceInfo", "{}", "c1");
        assertEquals("Android " + Build.VERSION.RELEASE, device.getString("systemInfo"));

        JSONObject config = H5Page.call(j, page, "amcs", "{\"section\":\"billpay\",\"key\":\"notice\"}", "c2");
        assertEquals("Bills are paid within a day.", config.getString("value"));

        assertTrue(H5Page.call(j, page, "showNativeLoading", "{\"show\":true,\"content\":\"Paying\"}", "c3").getBooleanValue("success"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(H5Page.call(j, page, "showNativeLoading", "{\"show\":false}", "c4").getBooleanValue("success"));
        assertFalse(loading.isShowing());

        JSONObject balance = H5Page.call(j, page, "rpc", "{\"operationType\":\"ap.mobile.user.queryTotalBalance\",\"requestData\":[{}]}", "c5");
        assertTrue(balance.toJSONString(), balance.toJSONString().contains("40000"));
    }
}
