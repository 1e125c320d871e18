package com.alipay.plus.android.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpViewFactoryRegistry;
import com.alipay.plus.android.cdp.ui.view.carousel.CarouselCdpView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CDP space info path: CdpDataManager -> RPCProxyHost -> Quake RPC -> a gateway on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CdpDataManagerTest {
    private HttpServer server;
    private final Map<String, String> spaces = new HashMap<>();
    private final AtomicInteger calls = new AtomicInteger();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mgw.htm", ex -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { in.transferTo(buf); }
            String code = JSON.parseArray(buf.toString(StandardCharsets.UTF_8)).getJSONObject(0).getString("spaceCode");
            calls.incrementAndGet();
            JSONObject result = "ap.mobile.cdp.querySpaceInfo".equals(ex.getRequestHeaders().getFirst("Operation-Type"))
                    && spaces.containsKey(code)
                    ? new JSONObject().fluentPut("resultCode", "SUCCESS").fluentPut("spaceInfo", JSON.parse(spaces.get(code)))
                    : new JSONObject().fluentPut("resultCode", "SPACE_NOT_FOUND").fluentPut("resultMessage", "no space " + code);
            byte[] bytes = new JSONObject().fluentPut("resultStatus", 1000).fluentPut("result", result).toJSONString()
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // wired the way LauncherApplication wires it
        QuakeRpc.createInstance(app).getQuake().config(new QuakeConfig("app", "key", "auth",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/mgw.htm", 6));
        RPCProxyHost.setRPCImplement(new RPCProxyHost.IRPCProxy() {
            @Override
            public <T> T getInterfaceProxy(Class<T> serviceInterface) {
                return QuakeRpc.instance().getRpcProxy(serviceInterface);
            }
        });
        CdpDataManager.getInstance().init(app);
        CdpDataManager.getInstance().setUserId("u1");
        CdpDataManager.getInstance().setLocale("en");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void layoutShowsTheSpaceTheGatewayServes() {
        spaces.put("HOME_PAGE_CAROUSEL", "{\"spaceCode\":\"HOME_PAGE_CAROUSEL\",\"type\":\"CAROUSEL\",\"carouselTime\":5,"
                + "\"width\":750,\"height\":300,\"cdpContentInfos\":[{\"contentId\":\"c1\",\"imageUrl\":\"http://127.0.0.1/1.png\","
                + "\"actionUrl\":\"https://example.org/a\"},{\"contentId\":\"c2\",\"imageUrl\":\"http://127.0.0.1/2.png\"}]}");
        CdpViewFactoryRegistry.getInstance().register("CAROUSEL", CarouselCdpView::new);
        CdpLayout layout = new CdpLayout(app);

        layout.createView("HOME_PAGE_CAROUSEL");
        await(() -> layout.getSpaceInfo() != null);

        CarouselCdpView view = layout.getCdpView(CarouselCdpView.class);
        assertEquals(2, layout.getSpaceInfo().cdpContentInfos.size());
        assertEquals("CAROUSEL", view.getType());
        assertEquals("c1", view.getChildAt(0).getContentDescription());
        assertEquals(300, layout.getSpaceInfo().height);
    }

    @Test
    public void unknownSpaceFailsWithTheGatewayCode() {
        AtomicReference<IAPError> error = new AtomicReference<>();
        CdpDataManager.getInstance().getSpaceInfo("NO_SUCH_SPACE", new CdpGetSpaceInfoCallback() {
            @Override public void onSuccess(CdpSpaceInfo spaceInfo) { }
            @Override public void onFailure(IAPError iapError) { error.set(iapError); }
        });
        await(() -> error.get() != null);
        assertTrue(error.get().toString().contains("SPACE_NOT_FOUND"));
    }

    @Test
    public void dayPolicyServesTheStoredSpaceUntilTheDayChanges() {
        spaces.put("S", "{\"spaceCode\":\"S\",\"type\":\"CAROUSEL\",\"updatePolicy\":\"{\\\"type\\\":\\\"DAY\\\"}\"}");
        for (int i = 0; i < 3; i++) {
            AtomicReference<CdpSpaceInfo> got = new AtomicReference<>();
            CdpDataManager.getInstance().getSpaceInfo("S", new CdpGetSpaceInfoCallback() {
                @Override public void onSuccess(CdpSpaceInfo spaceInfo) { got.set(spaceInfo); }
                @Override public void onFailure(IAPError iapError) { }
            });
            await(() -> got.get() != null);
            assertEquals("S", got.get().spaceCode);
        }
        // first fetch; second: no check time kept yet, so fetched again; third: same day, from storage
        assertEquals(2, calls.get());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
