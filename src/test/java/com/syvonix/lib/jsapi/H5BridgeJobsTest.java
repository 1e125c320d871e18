package com.syvonix.lib.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.jsapi.amcs.AmcsExtension;
import com.syvonix.lib.jsapi.rpc.H5RpcExtension;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A page opened by WalletH5 in the container, and its JS API calls as its bridge sends them. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeJobsTest {
    private HttpServer pages;
    private String pageUrl;

    @BeforeClass
    public static void startGateway() {
        Gateway.start();
    }

    @Before
    public void setUp() throws Exception {
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/page.html", ex -> {
            byte[] html = "<html><body><script>AlipayJSBridge.call('rpc',{})</script></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(html); }
        });
        pages.start();
        pageUrl = "http://127.0.0.1:" + pages.getAddress().getPort() + "/page.html";
        QuakeRpc.createInstance(RuntimeEnvironment.getApplication()).getQuake().config(new QuakeConfig("app", "key",
                "auth", System.getProperty("wallet.gateway.url"), 6));
        // the manifests as JsapiInit lists them, registered the way the start does
        new WalletH5.Builder(RuntimeEnvironment.getApplication()).addBridgeManifests(new HashSet<>(Arrays.asList(
                new GriverBridgeManifest(H5RpcExtension.class, Collections.singletonList("rpc")),
                new GriverBridgeManifest(AmcsExtension.class, Collections.singletonList("amcs"))))).build2();
    }

    @After
    public void tearDown() {
        pages.stop(0);
    }

    private GriverWebActivity openPage() {
        Application app = RuntimeEnvironment.getApplication();
        WalletH5.setLanguage("en");
        GriverEnv.init(app);
        Bundle bundle = new Bundle();
        bundle.putString("url", pageUrl);
        WalletH5.getInstance().openWithBundle(bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GriverWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GriverWebActivity.class, started).setup().get();
    }

    /** The answer the page's callback got, read off the script the container ran in the page. */
    private static JSONObject answerTo(GriverWebActivity page, String callbackId) throws InterruptedException {
        String prefix = "__griverCallback(\"" + callbackId + "\",";
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String js = shadowOf(findWebView(page)).getLastEvaluatedJavascript();
            if (js != null && js.contains(prefix)) {
                String body = js.substring(js.indexOf(prefix) + prefix.length());
                return JSON.parseObject(body.substring(0, body.length() - 1));
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer for " + callbackId);
    }

    private static WebView findWebView(GriverWebActivity page) {
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    @Test
    public void walletH5OpensThePageInTheContainerWebView() {
        GriverWebActivity page = openPage();
        assertEquals(pageUrl + "?locale=en", shadowOf(findWebView(page)).getLastLoadedUrl());
    }

    @Test
    public void rpcCallFromThePageReachesTheGatewayAndTheResultGoesBack() throws Exception {
        GriverWebActivity page = openPage();
        page.call("rpc", "{\"operationType\":\"ap.mobile.security.getPublickey\",\"requestData\":[{\"publicKeyScene\":\"LOGIN\"}]}", "c1");
        JSONObject answer = answerTo(page, "c1");
        assertTrue(answer.toJSONString(), answer.getString("publicKey").length() > 100);
    }

    @Test
    public void rpcCallTheGatewayRefusesAnswersWithItsError() throws Exception {
        GriverWebActivity page = openPage();
        page.call("rpc", "{\"operationType\":\"ap.mobile.no.such.operation\",\"requestData\":[{}]}", "c2");
        JSONObject answer = answerTo(page, "c2");
        assertTrue(answer.toJSONString(), answer.getIntValue("error") != 0);
    }

    @Test
    public void amcsCallWithoutKeyIsAnsweredUnsuccessful() throws Exception {
        GriverWebActivity page = openPage();
        page.call("amcs", "{\"section\":\"h5\"}", "c3");
        assertEquals(false, answerTo(page, "c3").getBoolean("success"));
    }

    @Test
    public void callToAJsApiNotRegisteredIsRefused() throws Exception {
        GriverWebActivity page = openPage();
        page.call("screenshot", "{}", "c4");
        JSONObject answer = answerTo(page, "c4");
        assertEquals(1, answer.getIntValue("error"));
    }
}
