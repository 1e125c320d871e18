// Stand-in for the Griver container SDK: the answer of a container RPC.
package com.alibaba.griver.base.common.rpc;

public interface OnRpcResultListener<T> {
    void onResultSuccess(T result);

    void onResultFailed(int errorCode, String errorMessage);
}
