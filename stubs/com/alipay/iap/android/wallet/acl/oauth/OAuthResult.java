// Stand-in for the IAP wallet ACL SDK: an auth code answer.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

public class OAuthResult extends BaseResult {
    private String authCode;
    private String[] authSuccessScopes;
    private String authState;

    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getAuthCode() { return authCode; }
    public void setAuthSuccessScopes(String[] scopes) { this.authSuccessScopes = scopes; }
    public String[] getAuthSuccessScopes() { return authSuccessScopes; }
    public void setAuthState(String authState) { this.authState = authState; }
    public String getAuthState() { return authState; }
}
