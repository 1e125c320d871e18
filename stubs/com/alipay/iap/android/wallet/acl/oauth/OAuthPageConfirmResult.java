// Stand-in for the IAP wallet ACL SDK: the user's answer on the auth page.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

import java.util.Map;

public class OAuthPageConfirmResult extends BaseResult {
    public Map<String, String> extendedInfo;

    public OAuthPageConfirmResult(Map<String, String> extendedInfo) {
        this.extendedInfo = extendedInfo;
    }
}
