// Stands in for Firebase Performance's HttpMetric (firebase-perf is not served by the registry here): times one
// HTTP call and writes what it measured to the log when stopped (there is no Firebase backend).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {
    private final String url;
    private final String httpMethod;
    private long startMs = -1;
    private long requestCompleteMs = -1;
    private long responseStartMs = -1;
    private long requestPayloadSize = -1;
    private long responsePayloadSize = -1;
    private int httpResponseCode;
    private String responseContentType;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    public void markRequestComplete() {
        requestCompleteMs = SystemClock.elapsedRealtime();
    }

    public void markResponseStart() {
        responseStartMs = SystemClock.elapsedRealtime();
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public void setResponseContentType(String contentType) {
        responseContentType = contentType;
    }

    public void stop() {
        if (startMs < 0) return;
        long now = SystemClock.elapsedRealtime();
        Log.d("HttpMetric", httpMethod + " " + url + " code=" + httpResponseCode + " " + (now - startMs) + "ms"
                + " request=" + requestPayloadSize + "B response=" + responsePayloadSize + "B " + responseContentType
                + (requestCompleteMs >= 0 ? " sent@" + (requestCompleteMs - startMs) + "ms" : "")
                + (responseStartMs >= 0 ? " firstByte@" + (responseStartMs - startMs) + "ms" : ""));
        startMs = -1;
    }
}
