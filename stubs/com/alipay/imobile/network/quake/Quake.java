// Stand-in for the Quake RPC client: POSTs each request to the configured gateway URL over HttpURLConnection,
// with the request's external info as headers and the gateway's cookies kept in android.webkit.CookieManager.
package com.alipay.imobile.network.quake;

import android.content.Context;
import android.webkit.CookieManager;

import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.imobile.network.quake.rpc.PerformanceInterceptor;
import com.alipay.imobile.network.quake.transport.http.HttpResponse;
import com.alipay.imobile.network.sslpinning.api.ISSLPinningManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Quake implements IQuake {
    private static final Quake INSTANCE = new Quake();

    private final List<RequestInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private QuakeConfig config;
    private Context context;
    private ISSLPinningManager sslPinningManager;

    public static IQuake instance() {
        return INSTANCE;
    }

    public static Quake init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return INSTANCE;
    }

    @Override
    public void config(QuakeConfig config) {
        this.config = config;
    }

    @Override
    public QuakeConfig getConfig() {
        return config;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void addRequestInterceptor(RequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public ISSLPinningManager getSSLPinningManager() {
        return sslPinningManager;
    }

    @Override
    public void setSSLPinningManager(ISSLPinningManager manager) {
        this.sslPinningManager = manager;
    }

    @Override
    public NetworkResponse send(Request request) throws IOException {
        for (RequestInterceptor interceptor : interceptors) {
            interceptor.beforeSendRequest(request);
        }
        PerformanceInterceptor perf = config == null ? null : config.getPerformanceInterceptor();
        if (perf != null) perf.start(request);
        try {
            IOException last = null;
            for (int attempt = 0; attempt <= (config == null ? 0 : config.getNumRetries()); attempt++) {
                try {
                    NetworkResponse response = post(request, perf);
                    for (RequestInterceptor interceptor : interceptors) {
                        interceptor.afterReceiveResponse(request, response);
                    }
                    return response;
                } catch (IOException e) {
                    last = e;
                }
            }
            throw last;
        } finally {
            if (perf != null) perf.stop(request);
        }
    }

    private NetworkResponse post(Request request, PerformanceInterceptor perf) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            int timeout = config == null ? 0 : config.getTimeoutMs(request.getActionType());
            if (timeout > 0) {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Operation-Type", request.getActionType());
            if (config != null) {
                for (Map.Entry<String, String> e : config.getExternalInfo().entrySet()) {
                    if (e.getValue() != null) conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, String> e : request.getExternalInfo().entrySet()) {
                if (e.getValue() != null) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            String cookie = CookieManager.getInstance().getCookie(request.getUrl());
            if (cookie != null && !cookie.isEmpty()) conn.setRequestProperty("Cookie", cookie);
            byte[] body = request.getBody();
            if (perf != null) perf.setRequestPayloadSize(request, body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            if (perf != null) perf.requestComplete(request);
            int code = conn.getResponseCode();
            if (perf != null) {
                perf.responseStart(request);
                perf.setResponseCode(request, code);
            }
            Map<String, List<String>> headers = conn.getHeaderFields();
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(h.getKey())) {
                    for (String value : h.getValue()) CookieManager.getInstance().setCookie(request.getUrl(), value);
                }
            }
            byte[] data = readAll(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
            if (perf != null) {
                HttpResponse httpResponse = new HttpResponse(code, conn.getContentType(), data);
                perf.setResponseContentType(request, httpResponse, conn.getContentType());
                perf.setResponsePayloadSize(request, httpResponse, data.length);
            }
            return new NetworkResponse(code, data, headers);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        try (InputStream is = in) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
