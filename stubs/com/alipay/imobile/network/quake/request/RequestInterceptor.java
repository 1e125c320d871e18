// Stand-in for the Quake RPC client's RequestInterceptor: called around every RPC request.
package com.alipay.imobile.network.quake.request;

import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Request;

public interface RequestInterceptor {
    void beforeSendRequest(Request request);

    void afterReceiveResponse(Request request, NetworkResponse networkResponse);
}
