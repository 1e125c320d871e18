/*
 * RPC interface with one sign-checked call that sends a SessionTokenRequest under the
 * querySafeVerifySession operation and returns a SessionTokenResult.
 */
package com.syvonix.lib.verify.network;

import com.syvonix.lib.verify.bean.request.SessionTokenRequest;
import com.syvonix.lib.verify.bean.result.SessionTokenResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * [安全验证]：获取安全令牌
 */
public interface SessionTokenRpcFacade {

    @OperationType("ap.mobile.user.querySafeVerifySession")
    @SignCheck
    SessionTokenResult querySessionToken(SessionTokenRequest request);
}
