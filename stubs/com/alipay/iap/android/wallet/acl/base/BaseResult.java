// Stand-in for the IAP wallet ACL SDK: the result of a wallet service call; an error when resultError is set.
package com.alipay.iap.android.wallet.acl.base;

public class BaseResult {
    private ResultError resultError;

    public void setResultError(ResultError resultError) {
        this.resultError = resultError;
    }

    public ResultError getResultError() {
        return resultError;
    }
}
