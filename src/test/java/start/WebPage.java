package start;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * A wallet web page in the app's container. The page (its script) comes from the wallet's web server, outside the
 * app, and Robolectric's WebView runs no script: the test makes the calls the page's script makes through
 * AlipayJSBridge (what the user does on the page) and reads the answers the app hands back to it.
 */
final class WebPage {
    private final Journey j;
    private final GriverWebActivity page;
    private int calls;

    WebPage(Journey j) {
        this.j = j;
        j.waitFor(GriverWebActivity.class);
        page = (GriverWebActivity) j.current();
    }

    /** A mini program's page on this machine (127.0.0.1, any free port); returns its URL. */
    static String serve(String title) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/index.html", ex -> {
            byte[] html = ("<html><head><title>" + title + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(html); }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/index.html";
    }

    String url() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** Starts a JS API call as the page's script does; returns its callback id. */
    String send(String action, JSONObject params) {
        String id = "c" + (++calls);
        page.call(action, params.toJSONString(), id);
        return id;
    }

    /** The app's answer to the call with that id. */
    JSONObject answer(String id) {
        String prefix = "__griverCallback(\"" + id + "\",";
        String[] js = new String[1];
        j.until(() -> (js[0] = shadowOf(webView()).getLastEvaluatedJavascript()) != null && js[0].contains(prefix), "the answer to " + id);
        String body = js[0].substring(js[0].indexOf(prefix) + prefix.length());
        return JSON.parseObject(body.substring(0, body.length() - 1));
    }

    JSONObject call(String action, JSONObject params) {
        return answer(send(action, params));
    }

    /** The page's request to the wallet's gateway through the app (the "rpc" JS API). */
    JSONObject rpc(String operationType, JSONObject request) {
        return call("rpc", new JSONObject().fluentPut("operationType", operationType).fluentPut("requestData", new JSONArray().fluentAdd(request)));
    }

    private WebView webView() {
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
