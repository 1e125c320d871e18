// Stand-in for the IAP wallet ACL SDK: the answer of an auth page consult.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

public class OAuthConsultResult extends BaseResult {
}
