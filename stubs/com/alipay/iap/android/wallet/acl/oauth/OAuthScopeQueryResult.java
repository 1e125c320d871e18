// Stand-in for the IAP wallet ACL SDK: the scopes already granted.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

public class OAuthScopeQueryResult extends BaseResult {
    private String[] authorizedScopes;

    public void setAuthorizedScopes(String[] scopes) { this.authorizedScopes = scopes; }
    public String[] getAuthorizedScopes() { return authorizedScopes; }
}
