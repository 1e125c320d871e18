package start;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * A container page as its JS drives it. Robolectric's WebView runs no script, so a call enters where the page's
 * AlipayJSBridge.call hands it to the container (the page's __griverBridge.call) and its answer is read where the
 * container sends it back: the __griverCallback(id, answer) script it runs in the page.
 */
final class H5Page {
    private H5Page() {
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

    /** The page's AlipayJSBridge.call(action, params) with its callback id. */
    static void send(GriverWebActivity page, String action, String params, String callbackId) {
        page.call(action, params, callbackId);
    }

    /** Sends the call and waits for its answer. */
    static JSONObject call(Journey j, GriverWebActivity page, String action, String params, String callbackId) {
        send(page, action, params, callbackId);
        return answer(j, page, callbackId);
    }

    /** The answer the page's callback gets. */
    static JSONObject answer(Journey j, GriverWebActivity page, String callbackId) {
        String prefix = "__griverCallback(\"" + callbackId + "\",";
        String[] js = new String[1];
        j.until(() -> (js[0] = shadowOf(webView(page)).getLastEvaluatedJavascript()) != null && js[0].contains(prefix), "the answer to " + callbackId);
        String body = js[0].substring(js[0].indexOf(prefix) + prefix.length());
        return JSON.parseObject(body.substring(0, body.length() - 1));
    }

    static WebView webView(GriverWebActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
