// Stand-in for the IAP wallet ACL SDK: a payment answer.
package com.alipay.iap.android.wallet.acl.payment;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

public class PaymentResult extends BaseResult {
    private String resultCode;

    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public String getResultCode() { return resultCode; }
}
