// Stand-in for the IAP wallet ACL SDK: a payment a mini program asks for.
package com.alipay.iap.android.wallet.acl.payment;

public class PaymentRequest {
    public PaymentType type;
    public String paymentString;
}
