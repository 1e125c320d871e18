/*
 * RPC interface for the verification calls: public key lookup, password, online and local
 * biometrics, OTP send and check, biometric update and KYC level query. Each method takes its own
 * request bean, returns a result bean and is marked @SignCheck. The @OperationType string is the
 * operation name the RPC framework sends the call under, so changing it changes which server
 * operation the call reaches.
 */
package com.syvonix.lib.verify.network;

import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest;
import com.syvonix.lib.verify.bean.request.QueryKycLevelRequest;
import com.syvonix.lib.verify.bean.request.SendOtpRequest;
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest;
import com.syvonix.lib.verify.bean.request.VerifyLocalBioRpcRequest;
import com.syvonix.lib.verify.bean.request.VerifyOnlineBioRpcRequest;
import com.syvonix.lib.verify.bean.request.VerifyOtpRpcRequest;
import com.syvonix.lib.verify.bean.request.VerifyPwdRpcRequest;
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult;
import com.syvonix.lib.verify.bean.result.QueryKycLevelResponse;
import com.syvonix.lib.verify.bean.result.SendOtpResult;
import com.syvonix.lib.verify.bean.result.UpdateBioRpcResult;
import com.syvonix.lib.verify.bean.result.VerifyLocalBioRpcResult;
import com.syvonix.lib.verify.bean.result.VerifyOnlineBioRpcResult;
import com.syvonix.lib.verify.bean.result.VerifyOtpRpcResult;
import com.syvonix.lib.verify.bean.result.VerifyPwdRpcResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 各个验证的接口
 */
public interface VerifyRpcFacade {

    @OperationType("ap.mobile.security.getPublickey")
    @SignCheck
    GetPublicKeyRpcResult getPublicKey(GetPublicKeyRpcRequest request);

    @OperationType("ap.mobile.user.verifyPassword")
    @SignCheck
    VerifyPwdRpcResult verifyPassword(VerifyPwdRpcRequest request);

    /**
     * Shares its request and result types with verifyOnlineBiometricUnLogin. Only the operation
     * name differs, so the caller chooses between the two by method.
     */
    @OperationType("ap.mobile.user.onlineBiometric")
    @SignCheck
    VerifyOnlineBioRpcResult verifyOnlineBiometric(VerifyOnlineBioRpcRequest request);

    @OperationType("ap.mobile.user.onlineBiometricUnLogin")
    @SignCheck
    VerifyOnlineBioRpcResult verifyOnlineBiometricUnLogin(VerifyOnlineBioRpcRequest request);

    /**
     * sendOtp and verifyOtp are separate calls with their own beans, and nothing in this interface
     * ties one call to the other.
     */
    @OperationType("ap.mobile.user.sendOtp")
    @SignCheck
    SendOtpResult sendOtp(SendOtpRequest request);

    @OperationType("ap.mobile.user.verifyOtp")
    @SignCheck
    VerifyOtpRpcResult verifyOtp(VerifyOtpRpcRequest request);

    /**
     * UpdateBioRpcResult adds nothing to the base result, so callers read just the common fields
     * such as resultCode and displayMessage.
     */
    @OperationType("ap.mobile.user.updateBiometric")
    @SignCheck
    UpdateBioRpcResult updateBiometric(UpdateBioRpcRequest request);

    /**
     * Uses the verifyBiometric operation with its own request and result beans, separate from the
     * two online biometric calls above.
     */
    @OperationType("ap.mobile.user.verifyBiometric")
    @SignCheck
    VerifyLocalBioRpcResult verifyLocalBiometric(VerifyLocalBioRpcRequest request);

    @OperationType("ap.mobile.user.queryKycLevel")
    @SignCheck
    QueryKycLevelResponse queryKycLevel(QueryKycLevelRequest request);
}
