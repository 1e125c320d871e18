// Stand-in for the Quake RPC client's Request: one RPC call (operation, URL, external info sent as headers,
// local extras for interceptors, body).
package com.alipay.imobile.network.quake;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private final String actionType;
    private final String url;
    private final Map<String, String> externalInfo = new LinkedHashMap<>();
    private final Map<String, Object> extras = new HashMap<>();
    private final byte[] body;

    public Request(String actionType, String url, byte[] body) {
        this.actionType = actionType;
        this.url = url;
        this.body = body;
    }

    public String getActionType() {
        return actionType;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    /** Sent as a request header. */
    public void addExternalInfo(String key, String value) {
        externalInfo.put(key, value);
    }

    public Map<String, String> getExternalInfo() {
        return externalInfo;
    }

    public void addExtrasKV(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtraKV(String key) {
        return extras.get(key);
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
