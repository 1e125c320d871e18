// Stand-in for the Alipay+ AC (IAPConnect) SDK: the kind of traffic a network proxy carries.
package com.iap.ac.android.biz.common.proxy.common;

public enum ProxyScene {
    PROXY_SCENE_MINI_PROGRAM, PROXY_SCENE_PAY
}
