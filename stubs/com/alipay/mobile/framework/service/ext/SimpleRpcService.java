// Stand-in for the mPaaS SimpleRpcService: a facade whose operation type and JSON body are given per call.
// The Quake RPC stand-in sends args[0] as Operation-Type and args[1] as the body, and returns the result as JSON text.
package com.alipay.mobile.framework.service.ext;

public interface SimpleRpcService {
    String executeRPC(String operationType, String requestData);
}
