// Stand-in for the APSecurity RDS (risk data) SDK: records page visits with their params and the page's control events
// (clicks, touches, key input, focus); onPageEndAndZip gives the pages recorded so far, with the user the app names
// (its callers pass the phone number or email), as gzip+Base64 JSON and clears them.
package com.alipay.alipaysecuritysdk.rds.v2.face;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class RDSClient {
    private final Map<String, JSONArray> pages = new HashMap<>();

    public static void init(Context context) {
    }

    public synchronized void onPage(Context context, Map<String, String> params, boolean start) {
        String page = String.valueOf(params.get("pageName"));
        JSONArray events = pages.get(page);
        if (events == null) pages.put(page, events = new JSONArray());
        JSONObject event = new JSONObject(params);
        try {
            event.put("time", System.currentTimeMillis());
        } catch (org.json.JSONException ignored) {
        }
        events.put(event);
    }

    public void onControlClick(String page, String control) {
        record(page, control, "click", null);
    }

    public void onTouchScreen(String page, String control, float x, float y) {
        record(page, control, "touch", x + "," + y);
    }

    public void onKeyDown(String page, String control, String value) {
        record(page, control, "key", value);
    }

    public void onGetFocus(String page, String control) {
        record(page, control, "focus", null);
    }

    public void onLostFocus(String page, String control) {
        record(page, control, "blur", null);
    }

    private void record(String page, String control, String action, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("pageName", page);
        params.put("control", control);
        params.put("action", action);
        if (value != null) params.put("value", value);
        onPage(null, params, false);
    }

    public synchronized String onPageEndAndZip(Context context, String user) {
        JSONObject data = new JSONObject();
        try {
            data.put("user", String.valueOf(user));
            data.put("pages", new JSONObject(pages));
        } catch (org.json.JSONException e) {
            return null;
        }
        pages.clear();
        String json = data.toString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
