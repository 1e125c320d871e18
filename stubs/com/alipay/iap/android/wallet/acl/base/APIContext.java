// Stand-in for the IAP wallet ACL SDK: the context of a wallet service call.
package com.alipay.iap.android.wallet.acl.base;

public class APIContext {
    public MiniProgramMetaData miniProgramInfo;
}
