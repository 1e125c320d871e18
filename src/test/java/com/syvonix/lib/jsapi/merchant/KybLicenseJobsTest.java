package com.syvonix.lib.jsapi.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.merchant.extension.KybLicenseExtension;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The KYB licence upload page opened by a page's JS API call, on a host with no camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class KybLicenseJobsTest {

    private HttpServer pages;

    @Before
    public void setUp() {
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
    }

    @After
    public void tearDown() {
        if (pages != null) pages.stop(0);
    }

    @Test
    public void uploadLicenseCallOpensTheLicencePageWhichStaysOnCaptureWhenTheCameraIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/page.html", ex -> {
            byte[] html = "<html><body>kyb</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(html); }
        });
        pages.start();
        new WalletH5.Builder(app).addBridgeManifests(Collections.singleton(
                new GriverBridgeManifest(KybLicenseExtension.class, Collections.singletonList("kybUploadLicense")))).build2();
        WalletH5.setLanguage("en");
        GriverEnv.init(app);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://127.0.0.1:" + pages.getAddress().getPort() + "/page.html");
        WalletH5.getInstance().openWithBundle(bundle);
        GriverWebActivity page = Robolectric.buildActivity(GriverWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        page.call("kybUploadLicense", "{\"type\":\"license\",\"isEdit\":true}", "k1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(KybLicenseActivity.class.getName(), opened.getComponent().getClassName());

        // the camera is granted, so the page binds it; the provider finds no camera and the page stays on capture
        KybLicenseActivity licence = Robolectric.buildActivity(KybLicenseActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(licence.isFinishing());
        assertEquals(app.getString(R.string.kyb_upload_license_tip), ((TextView) licence.findViewById(R.id.tvInfo)).getText().toString());
        View capture = licence.findViewById(R.id.btnCapture);
        assertEquals(View.VISIBLE, capture.getVisibility());

        // a picture from the unbound capture fails: the button comes back and nothing is cropped for upload
        capture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isEnabled());
        assertEquals(View.VISIBLE, capture.getVisibility());
        assertFalse(new File(licence.getExternalCacheDir(), "cropped_kyb_image.jpg").exists());
        assertFalse(licence.isFinishing());
    }
}
