// Stand-in for the IAP wallet ACL SDK: receives a wallet service result.
package com.alipay.iap.android.wallet.acl.base;

public interface Callback<T> {
    void result(T result);
}
