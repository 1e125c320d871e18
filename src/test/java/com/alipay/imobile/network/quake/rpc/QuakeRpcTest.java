package com.alipay.imobile.network.quake.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuakeRpcTest {
    public static class Item { public String name; public int qty; }
    public static class Req { public String who; }
    public static class Res { public boolean success; public List<Item> items; public Map<String, Item> byName; }

    public interface ShopFacade {
        @OperationType("test.shop.query")
        Res query(Req req);
    }

    private HttpServer server;
    private String seenOp, seenBody, seenHeader;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mgw.htm", ex -> {
            seenOp = ex.getRequestHeaders().getFirst("Operation-Type");
            seenHeader = ex.getRequestHeaders().getFirst("sourceAPP");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { in.transferTo(buf); }
            seenBody = buf.toString(StandardCharsets.UTF_8);
            String who = com.alibaba.fastjson.JSON.parseArray(seenBody).getJSONObject(0).getString("who");
            String answer = "nobody".equals(who)
                    ? "{\"resultStatus\":2000,\"tips\":\"session expired\"}"
                    : "{\"resultStatus\":1000,\"result\":{\"success\":true,\"items\":[{\"name\":\"" + who
                      + "\",\"qty\":2}],\"byName\":{\"a\":{\"name\":\"a\",\"qty\":1}}}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        QuakeRpc.createInstance(RuntimeEnvironment.getApplication()).getQuake().config(new QuakeConfig("app", "key",
                "auth", "http://127.0.0.1:" + server.getAddress().getPort() + "/mgw.htm", 6));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void callReachesGatewayAndReturnsTypedResult() {
        QuakeRpc.instance().getQuake().addRequestInterceptor(new RequestInterceptor() {
            @Override public void beforeSendRequest(Request request) { request.addExternalInfo("sourceAPP", "test"); }
            @Override public void afterReceiveResponse(Request request, NetworkResponse response) { }
        });
        Req req = new Req();
        req.who = "bob";
        Res res = QuakeRpc.instance().getRpcProxy(ShopFacade.class).query(req);

        assertEquals("test.shop.query", seenOp);
        assertEquals("test", seenHeader);
        assertEquals("[{\"who\":\"bob\"}]", seenBody);
        assertEquals("bob", res.items.get(0).name);
        assertEquals(2, res.items.get(0).qty);
        assertEquals(1, res.byName.get("a").qty);
    }

    @Test
    public void failureEnvelopeThrowsRpcExceptionWithItsCode() {
        Req req = new Req();
        req.who = "nobody";
        try {
            QuakeRpc.instance().getRpcProxy(ShopFacade.class).query(req);
            fail();
        } catch (RpcException e) {
            assertEquals(2000, e.getCode());
            assertEquals("session expired", e.getMessage());
            assertEquals("test.shop.query", e.getOperationType());
        }
    }
}
