// Stand-in for the Quake RPC client's PerformanceInterceptor: told the phases of each RPC request.
package com.alipay.imobile.network.quake.rpc;

import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.transport.http.HttpResponse;

public interface PerformanceInterceptor {
    void start(Request request);

    void setRequestPayloadSize(Request request, long size);

    void requestComplete(Request request);

    void responseStart(Request request);

    void setResponseCode(Request request, int responseCode);

    void setResponseContentType(Request request, HttpResponse httpResponse, String contentType);

    void setResponsePayloadSize(Request request, HttpResponse httpResponse, long size);

    void stop(Request request);
}
