// Stand-in for the Alipay+ AC (IAPConnect) SDK: why IAPConnect init failed.
package com.iap.ac.android.biz.common.model;

public enum InitErrorCode {
    INVALID_CONFIG
}
