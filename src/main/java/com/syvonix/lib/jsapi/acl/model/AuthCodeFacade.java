/*
 * Declares two RPC operations, each mapped by @OperationType and marked @SignCheck.
 * amp.oauth.apply returns AuthCodeResult, and amp.oauth.consult returns AuthConsultResult.
 */
package com.syvonix.lib.jsapi.acl.model;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface AuthCodeFacade {
    @OperationType("amp.oauth.apply")
    @SignCheck
    AuthCodeResult oauthAuthCodeApply(AuthCodeRequest request);

    @OperationType("amp.oauth.consult")
    @SignCheck
    AuthConsultResult oauthAuthConsult(AuthConsultRequest request);
}
