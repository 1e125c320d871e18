package start;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.alibaba.griver.ui.ant.AUTitleBar;
import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.pdf.CustomerFileViewerActivity;
import com.syvonix.lib.jsapi.web.WebJumpActivity;
import com.syvonix.serv.SecurityLocalStorage;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user opens a mini program from the services page; its page makes a call the container does not let it make
 * (refused), keeps a value in the wallet's secure storage, opens a document (the file viewer shows it) and opens a web
 * link (WebJumpActivity loads it).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class H5MoreJourneyTest {

    private static String url;

    /** The server's catalogue, there before the app starts. */
    @BeforeClass
    public static void publish() throws Exception {
        url = WebPage.serve("Terms");
        Gateway.publishMiniApp("3000000000000502", "Terms", null, url);
    }

    @Test
    public void aServicesPageIsRefusedAnUnknownCallOpensADocumentAndAWebLink() throws Exception {
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605150202", "258036");

        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Terms"));
        assertEquals(url, page.url());

        // (1) a JS API no extension is registered for: the container refuses it.
        JSONObject refused = page.call("screenshot", new JSONObject());
        assertEquals(1, refused.getIntValue("error"));

        // The page keeps a value in the wallet's secure storage (SecurityLocalStorage: ACSecurityData sealed by
        // SecurityGuard): it comes back to the page, the storage's file holds it sealed, and a new storage reads it.
        assertTrue(page.call("setSecurityData", new JSONObject().fluentPut("termsVersion", "v2-accepted")).getBooleanValue("status"));
        assertEquals("v2-accepted", page.call("getSecurityData", JSONObject.parseObject("{\"keys\":[\"termsVersion\"]}")).getString("termsVersion"));
        SecurityConfig security = ConfigManager.getInstance().getSecurityConfig();
        String file = RuntimeEnvironment.getApplication().getSharedPreferences(security.appId + "_WalletLocalStorage", 0).getAll().toString();
        assertTrue(file.contains("termsVersion") && !file.contains("v2-accepted"));
        SecurityLocalStorage storage = new SecurityLocalStorage();
        storage.initialize(RuntimeEnvironment.getApplication(), security);
        assertEquals("v2-accepted", storage.get("termsVersion"));

        // (2) the open-document call: the file the container holds is shown in the viewer, with its download button.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "griver");
        dir.mkdirs();
        Files.write(new File(dir, "terms.txt").toPath(), "Terms of use".getBytes(StandardCharsets.UTF_8));
        assertTrue(page.call("qicardOpenDocument", new JSONObject().fluentPut("filePath", "https://resource/terms.txt")
                .fluentPut("fileType", "txt").fluentPut("apFileName", "terms.txt").fluentPut("actionType", "downLoad")).getBooleanValue("success"));
        j.waitFor(CustomerFileViewerActivity.class);
        CustomerFileViewerActivity viewer = (CustomerFileViewerActivity) j.current();
        assertEquals(new File(dir, "terms.txt").getAbsolutePath(), viewer.getIntent().getStringExtra("filePath"));
        AUTitleBar bar = viewer.findViewById(R.id.title_bar);
        assertEquals(View.VISIBLE, bar.getRightButtonIconView().getVisibility());
        j.back().waitFor(GriverWebActivity.class);

        // (3) the page opens a web link: WebJumpActivity loads it.
        String link = url + "?help";
        assertTrue(page.call("openWebPage", new JSONObject().fluentPut("url", link)).getBooleanValue("status"));
        j.waitFor(WebJumpActivity.class);
        WebView web = j.current().findViewById(R.id.webview);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
