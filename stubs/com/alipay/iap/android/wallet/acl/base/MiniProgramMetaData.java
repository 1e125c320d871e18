// Stand-in for the IAP wallet ACL SDK: the mini program that called a wallet service.
package com.alipay.iap.android.wallet.acl.base;

public class MiniProgramMetaData {
    public String appId;
    public String clientId;
}
