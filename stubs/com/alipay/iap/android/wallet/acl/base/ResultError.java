// Stand-in for the IAP wallet ACL SDK: the error of a wallet service result.
package com.alipay.iap.android.wallet.acl.base;

public class ResultError {
    public int errorCode;
    public String errorMessage;

    public ResultError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
