/*
 * Declares three remote calls for signing in, setting a profile flag and signing out. Each method
 * takes one request bean, returns one result bean, carries @SignCheck and names its server
 * operation through @OperationType.
 */
package com.syvonix.onboarding.facade;

import com.syvonix.onboarding.bean.request.LoginRpcRequest;
import com.syvonix.onboarding.bean.request.LogoutRpcRequest;
import com.syvonix.onboarding.bean.request.SetProfileRpcRequest;
import com.syvonix.onboarding.bean.result.LoginRpcResult;
import com.syvonix.onboarding.bean.result.LogoutRpcResult;
import com.syvonix.onboarding.bean.result.SetProfileRpcResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface LoginRpcFacade {

    /**
     * The OperationType string, not the Java method name, names the server operation, so renaming
     * the method leaves the remote call unchanged.
     */
    @SignCheck
    @OperationType(value = "ap.mobile.user.login")
    LoginRpcResult login(LoginRpcRequest request);

    @SignCheck
    @OperationType(value = "ap.mobile.user.setProfileFlag")
    SetProfileRpcResult setProfileFlag(SetProfileRpcRequest request);

    @SignCheck
    @OperationType(value = "ap.mobile.user.logout")
    LogoutRpcResult logout(LogoutRpcRequest request);
}
