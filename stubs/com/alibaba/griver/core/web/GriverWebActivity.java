// Stand-in for the Griver container SDK: the activity that shows a container page in a WebView. The page gets
// AlipayJSBridge.call(action, params, callback) (and my.call); each call goes to Griver.dispatch, and the
// extension's BridgeCallback answer is passed back to the page's callback.
package com.alibaba.griver.core.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.Render;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.Griver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GriverWebActivity extends Activity implements Page, PageContext, App, Render {
    public static final String EXTRA_URL = "griver_url";
    public static final String EXTRA_APP_ID = "griver_app_id";
    public static final String EXTRA_OPTIONS = "griver_options";
    private static final List<GriverWebActivity> OPEN = new CopyOnWriteArrayList<>();
    private static final String SHIM = "(function(){if(window.AlipayJSBridge)return;var cbs={},n=0;"
            + "window.__griverCallback=function(id,r){var cb=cbs[id];delete cbs[id];if(cb)cb(r);};"
            + "window.AlipayJSBridge={call:function(a,p,cb){if(typeof p==='function'){cb=p;p={};}var id='c'+(++n);"
            + "cbs[id]=cb;__griverBridge.call(a,JSON.stringify(p||{}),id);}};"
            + "window.my=window.my||{};my.call=AlipayJSBridge.call;"
            + "document.dispatchEvent(new Event('AlipayJSBridgeReady'));})();";

    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "__griverBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(SHIM, null);
            }
        });
        setContentView(webView);
        OPEN.add(this);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    public static void finishApp(String appId) {
        for (GriverWebActivity a : OPEN) {
            if (appId != null && appId.equals(a.getAppId())) a.finish();
        }
    }

    /** Called by the page's AlipayJSBridge.call. */
    @JavascriptInterface
    public void call(String action, String params, String callbackId) {
        runOnUiThread(() -> onJsCall(action, params == null ? new JSONObject() : JSON.parseObject(params), callbackId));
    }

    /** Runs one JS call and sends its answer to the page's callback. */
    public void onJsCall(String action, JSONObject params, String callbackId) {
        boolean handled = Griver.dispatch(this, action, params, response -> runOnUiThread(() -> answer(callbackId, response)));
        if (!handled) {
            JSONObject error = new JSONObject();
            error.put("error", 1);
            error.put("errorMessage", "no JS API " + action);
            answer(callbackId, error);
        }
    }

    private void answer(String callbackId, JSONObject response) {
        webView.evaluateJavascript("window.__griverCallback&&__griverCallback(" + JSON.toJSONString(callbackId) + ","
                + (response == null ? "{}" : response.toJSONString()) + ")", null);
    }

    @Override
    public PageContext getPageContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public App getApp() {
        return this;
    }

    @Override
    public Render getRender() {
        return this;
    }

    @Override
    public String getAppId() {
        return getIntent().getStringExtra(EXTRA_APP_ID);
    }

    /**
     * The open options (a Bundle), or the app's AppModel: its app id and the options' "extendInfos" (a JSON
     * object as text); nothing else is held.
     */
    @Override
    public <T> T getData(Class<T> cls) {
        Bundle options = getIntent().getBundleExtra(EXTRA_OPTIONS);
        if (cls == AppModel.class) {
            AppModel model = new AppModel();
            AppInfoModel info = new AppInfoModel();
            info.setAppId(getAppId());
            model.setAppInfoModel(info);
            String extendInfos = options == null ? null : options.getString("extendInfos");
            if (extendInfos != null) model.setExtendInfos(JSON.parseObject(extendInfos));
            return cls.cast(model);
        }
        return cls.isInstance(options) ? cls.cast(options) : null;
    }

    @Override
    public Bitmap getCapture(int mode) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, webView.getWidth()), Math.max(1, webView.getHeight()),
                Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
