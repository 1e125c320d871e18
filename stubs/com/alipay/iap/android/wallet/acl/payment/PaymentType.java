// Stand-in for the IAP wallet ACL SDK: the kind of payment string.
package com.alipay.iap.android.wallet.acl.payment;

public enum PaymentType {
    CASHIER_URL
}
