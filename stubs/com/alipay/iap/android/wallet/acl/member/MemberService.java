// Stand-in for the IAP wallet ACL SDK: the member service the app provides.
package com.alipay.iap.android.wallet.acl.member;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

public interface MemberService extends BaseService {
    enum MemberInfoFetchStrategy { LOCAL_CACHED, LOCAL_USER_ID_ONLY, REMOTE_FETCH }

    void getMemberInfo(MemberInfoFetchStrategy strategy, MemberInfoScope scope, APIContext apiContext,
                       Callback<MemberInfoResult> callback);
}
