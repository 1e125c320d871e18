// Stand-in for the IAP wallet ACL SDK: the OAuth service the app provides.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseResult;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

import java.util.Map;
import java.util.Set;

public interface OAuthService extends BaseService {
    void getAuthCode(String appId, Set<String> scopes, OAuthCodeFlowType flowType, Map<String, String> options,
                     APIContext context, Callback<OAuthResult> callback);

    void consultAuthPage(String appId, Map<String, String> options, APIContext context,
                         Callback<OAuthConsultResult> callback);

    void consultAuthPage(String appId, Set<String> scopes, Map<String, String> options, APIContext context,
                         Callback<OAuthConsultResult> callback);

    void getAuthorizedScopes(String appId, Map<String, String> options, APIContext context,
                             Callback<OAuthScopeQueryResult> callback);

    void showAuthPage(String appId, String name, String logo, Set<String> scopes, Map<String, String> options,
                      APIContext context, Callback<OAuthPageConfirmResult> callback);

    void revokeAuthorizedScopes(String appId, Set<String> scopes, Map<String, String> options, APIContext context,
                                Callback<BaseResult> callback);
}
