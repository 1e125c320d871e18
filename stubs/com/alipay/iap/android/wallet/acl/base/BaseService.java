// Stand-in for the IAP wallet ACL SDK: marker of a wallet service that the app provides to the container.
package com.alipay.iap.android.wallet.acl.base;

public interface BaseService {
}
