// Stand-in for the IAP wallet ACL SDK: the OAuth code flow asked for.
package com.alipay.iap.android.wallet.acl.oauth;

public enum OAuthCodeFlowType {
}
