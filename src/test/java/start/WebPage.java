package start;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;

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
