/*
 * Declares the remote operations of the registration flow, one interface method per server
 * operation. Each method takes a single request bean, returns a single result bean, carries
 * @SignCheck and names its operation with @OperationType. Callers get the operation string from
 * the annotation rather than the method name. The biometric update is the one method whose bean
 * types come from the verify library instead of the onboarding bean package.
 */
package com.syvonix.onboarding.facade;

import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest;
import com.syvonix.lib.verify.bean.result.UpdateBioRpcResult;
import com.syvonix.onboarding.bean.request.CheckUserRegisterRequest;
import com.syvonix.onboarding.bean.request.GetPublicKeyRpcRequest;
import com.syvonix.onboarding.bean.request.RegisterRpcRequest;
import com.syvonix.onboarding.bean.request.SendOtpRequest;
import com.syvonix.onboarding.bean.request.VerifyOtpRpcRequest;
import com.syvonix.onboarding.bean.result.CheckUserRegisterResult;
import com.syvonix.onboarding.bean.result.GetPublicKeyRpcResult;
import com.syvonix.onboarding.bean.result.RegisterRpcResult;
import com.syvonix.onboarding.bean.result.SendOtpResult;
import com.syvonix.onboarding.bean.result.VerifyOtpRpcResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface RegistrationRpcFacade {

    @SignCheck
    @OperationType(value = "ap.mobile.user.verifyOtp")
    VerifyOtpRpcResult verifyOtp(VerifyOtpRpcRequest request);

    @SignCheck
    @OperationType(value = "ap.mobile.user.sendOtp")
    SendOtpResult sendOtp(SendOtpRequest request);

    @SignCheck
    @OperationType(value = "ap.mobile.user.register.consult")
    CheckUserRegisterResult checkUserRegister(CheckUserRegisterRequest request);

    /**
     * This operation string sits under ap.mobile.security, while every other operation in this
     * interface sits under ap.mobile.user.
     */
    @SignCheck
    @OperationType(value = "ap.mobile.security.getPublickey")
    GetPublicKeyRpcResult getPublicKey(GetPublicKeyRpcRequest request);

    @SignCheck
    @OperationType(value = "ap.mobile.user.register")
    RegisterRpcResult register(RegisterRpcRequest request);

    /**
     * Request and result types come from com.syvonix.lib.verify, so changes to those beans affect
     * this call too.
     */
    @SignCheck
    @OperationType(value = "ap.mobile.user.updateBiometric")
    UpdateBioRpcResult updateBiometric(UpdateBioRpcRequest request);
}
