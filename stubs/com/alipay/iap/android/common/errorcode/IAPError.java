// Stand-in for the IAP common SDK: an error with its code and message.
package com.alipay.iap.android.common.errorcode;

public class IAPError {
    public String errorCode;
    public String errorMessage;

    public IAPError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "IAPError{" + errorCode + ": " + errorMessage + "}";
    }
}
