// Stand-in for the Quake RPC client's IQuake: the configured client that sends RPC requests to the gateway.
package com.alipay.imobile.network.quake;

import android.content.Context;

import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.imobile.network.sslpinning.api.ISSLPinningManager;

public interface IQuake {
    void config(QuakeConfig config);

    QuakeConfig getConfig();

    Context getContext();

    void addRequestInterceptor(RequestInterceptor interceptor);

    ISSLPinningManager getSSLPinningManager();

    void setSSLPinningManager(ISSLPinningManager manager);

    /** Runs the interceptors and POSTs the request to the gateway URL; the answer as received. */
    NetworkResponse send(Request request) throws java.io.IOException;
}
