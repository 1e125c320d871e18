// Stand-in for the Alipay+ AC (IAPConnect) SDK: the outcome of IAPConnect init.
package com.iap.ac.android.biz.common.callback;

import com.iap.ac.android.biz.common.model.InitErrorCode;

public interface InitCallback {
    void onSuccess();

    void onFailure(InitErrorCode errorCode, String errorMsg);
}
