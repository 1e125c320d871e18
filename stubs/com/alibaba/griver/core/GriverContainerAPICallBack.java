// Stand-in for the Griver container SDK: told when a container call fails.
package com.alibaba.griver.core;

public interface GriverContainerAPICallBack {
    void onError(int errorCode, String errorMsg);
}
