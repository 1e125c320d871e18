package com.syvonix.lib.jsapi.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.google.android.gms.maps.model.LatLng;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.map.bean.GpsInfo;
import com.syvonix.lib.jsapi.map.bean.MerchantDetailInfo;
import com.syvonix.lib.jsapi.map.bean.UpdateMerchantLocationRequest;
import com.syvonix.service.WalletService;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;
import com.syvonix.testsupport.WalletRpc;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The agent map opened by a page's JS API call, showing the agents the gateway has near its point; the agent search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class AgentMapJobsTest {

    interface Merchant {
        @OperationType("ap.mobile.merchant.queryMerchantInfo") JSONObject info(JSONObject r);
    }

    /** A merchant wallet whose shop stands at the given point (set through the app's own map facade); its merchant id. */
    private static String agentAt(String name, double lat, double lng) {
        SignedInUser merchant = SignedInUser.register("Karim", "246810");
        Gateway.makeMerchant(merchant.phone, name);
        MerchantDetailInfo info = new MerchantDetailInfo();
        info.setGpsInfo(new GpsInfo(lat, lng));
        UpdateMerchantLocationRequest request = new UpdateMerchantLocationRequest();
        request.setAgentInfo(info);
        assertEquals("SUCCESS", WalletService.getRpcProxy2(MapRpcFacade.class).updateMerchantLocation(request).resultCode);
        return WalletService.getRpcProxy2(Merchant.class).info(new JSONObject()).getString("merchantId");
    }

    @Before
    public void setUp() {
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
        WalletRpc.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (pages != null) pages.stop(0);
    }

    private HttpServer pages;

    /** A page opened in the container with one map JS API registered the way JsapiInit lists it. */
    private GriverWebActivity openPage(Class<? extends BridgeExtension> extension, String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/page.html", ex -> {
            byte[] html = "<html><body>agents</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(html); }
        });
        pages.start();
        new WalletH5.Builder(app).addBridgeManifests(Collections.singleton(
                new GriverBridgeManifest(extension, Collections.singletonList(action)))).build2();
        WalletH5.setLanguage("en");
        GriverEnv.init(app);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://127.0.0.1:" + pages.getAddress().getPort() + "/page.html");
        WalletH5.getInstance().openWithBundle(bundle);
        return Robolectric.buildActivity(GriverWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void openNewAgentMapFromAPageShowsTheAgentsNearTheMapPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the map opens on its default point (33.21, 44.22); with the user's location unknown it has no distance
        // limit (resetLocation), so the far agent is listed too, after the near one
        agentAt("Karada Cash Point", 33.22, 44.23);
        agentAt("Basra Exchange", 30.51, 47.78);
        SignedInUser.register("Ali", "135790");

        GriverWebActivity page = openPage(NewMapExtension.class, "openNewAgentMap");
        page.call("openNewAgentMap", "{\"sceneId\":\"CASH_IN\"}", "m1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(QiAgentMapActivity.class.getName(), opened.getComponent().getClassName());

        QiAgentMapActivity map = Robolectric.buildActivity(QiAgentMapActivity.class, opened).setup().get();
        RecyclerView list = map.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(50);
            names = names(list);
        }
        assertEquals("Karada Cash Point", names.get(0));
        assertEquals("Basra Exchange", names.get(names.size() - 1));
    }

    @Test
    public void openAgentMapWithAMerchantShowsThatAgentsCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String merchantId = agentAt("Karada Cash Point", 33.22, 44.23);
        SignedInUser.register("Ali", "135790");

        GriverWebActivity page = openPage(MapExtension.class, "openAgentMap");
        page.call("openAgentMap", "{\"merchantId\":\"" + merchantId + "\",\"latitude\":33.22,\"longitude\":44.23}", "m1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentMapActivity.class.getName(), opened.getComponent().getClassName());

        AgentMapActivity map = Robolectric.buildActivity(AgentMapActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the camera's 500 ms settle
        TextView name = map.findViewById(R.id.agent_detail).findViewById(R.id.title);
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Karada Cash Point", name.getText().toString());
    }

    @Test
    public void agentSearchPageFindsTheAgentsByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        agentAt("Mansour Agent", 33.31, 44.35);
        agentAt("Karkh Money", 33.32, 44.37);
        SignedInUser.register("Ali", "135790");

        Intent open = new Intent(app, QiAgentSearchActivity.class).putExtra("ME_LOCATION", new LatLng(33.30, 44.36));
        QiAgentSearchActivity search = Robolectric.buildActivity(QiAgentSearchActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("mansour");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(50);
            names = names(list);
        }
        assertEquals(Collections.singletonList("Mansour Agent"), names);
    }

    private static List<String> names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.map_agent_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
