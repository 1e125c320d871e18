/*
 * Runs the OTP page for registration and OTP login: it sends codes, verifies registration codes
 * and logs in with a code, reading the phone number and flags from the shared RegisterInfoManager,
 * LoginInfoManager and OtpBusinessOperationsData objects. Send and verify results are pushed into
 * channels exposed as flows, while login results reach the UI through loginState via LoginHelper.
 * submitOtp picks verification or login by scene, and the resend helpers compare the stored scene,
 * scene id and start time to decide whether a new code is needed. Both repositories are created
 * lazily on first use.
 */
package com.syvonix.onboarding.pages.otp

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.utils.ToastUtil
import com.syvonix.onboarding.R
import com.syvonix.lib.verify.constant.OTPTypeEnum
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.onboarding.bean.request.LoginRpcRequest
import com.syvonix.onboarding.bean.request.SendOtpRequest
import com.syvonix.onboarding.bean.request.VerifyOtpRpcRequest
import com.syvonix.onboarding.bean.result.SendOtpResult
import com.syvonix.onboarding.bean.result.VerifyOtpRpcResult
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.OtpBusinessOperationsData
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.pages.phone.PhoneBehaviorManager
import com.syvonix.onboarding.repository.LoginRepository
import com.syvonix.onboarding.repository.RegisterRepository
import com.syvonix.onboarding.uistate.UserLoginState
import com.syvonix.onboarding.util.LoginHelper
import com.syvonix.onboarding.work.checkSetProfileWork
import com.syvonix.service.WalletService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class OtpViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Read once when the view model is built, so a later change to RegisterInfoManager.countryCode
     * is not seen; with no stored code it falls back to "964".
     */
    val countryCode: String = RegisterInfoManager.countryCode ?: "964"
    val otpLength: Int = 5

    /**
     * This channel has no buffer, so the send in sendOtp suspends until a collector takes the
     * result.
     */
    private val sendOtpChannel = Channel<RpcResponse<SendOtpResult>>()
    val sendOtpFlow = sendOtpChannel.receiveAsFlow()

    /**
     * The buffer lets the send in verifyRegisterOtp finish even while no collector is active; with
     * receiveAsFlow each result goes to only one collector.
     */
    private val verifyOtpChannel = Channel<RpcResponse<VerifyOtpRpcResult>>(Channel.BUFFERED)
    val verifyOtpFlow = verifyOtpChannel.receiveAsFlow()


    private val loginState: SingleLiveEvent<UserLoginState> = SingleLiveEvent()
    val loginStateLiveData: LiveData<UserLoginState> get() = loginState

    private val registerRepository: RegisterRepository by lazy {
        createRegisterRepository()
    }

    private fun createRegisterRepository(): RegisterRepository {
        return RegisterRepository()
    }

    private val loginRepository: LoginRepository by lazy {
        createLoginRepository()
    }

    private fun createLoginRepository(): LoginRepository {
        return LoginRepository()
    }

    fun verifyRegisterOtp(otpCode: String) {
        val phoneNumber = RegisterInfoManager.phoneNumber
        // The check runs before launching, so on a missing number no loading is shown and nothing
        // reaches verifyOtpFlow.
        if (phoneNumber.isNullOrEmpty()) {
            ToastUtil.showErrorToast(getApplication<Application>().getString(R.string.common_arabic_input_phonenumber_error))
            return
        }
        launchWithLoading {
            val verifyOtpRequest = VerifyOtpRpcRequest()
            // The number is sent as country code, a dash and the stored number, e.g. "964" and
            // "7701234567" give "964-7701234567".
            verifyOtpRequest.phoneNumber = countryCode + "-" + RegisterInfoManager.phoneNumber
            verifyOtpRequest.sendStrategy = OtpSendStrategyEnum.REGISTER.sendStrategy
            verifyOtpRequest.otpValue = otpCode
            verifyOtpRequest.serviceCode = OtpSendStrategyEnum.REGISTER.serviceCode
            verifyOtpRequest.otpType = OTPTypeEnum.SMS_CODE.code
            // The account number is attached only when RegisterInfoManager.passwordSet is true.
            if (RegisterInfoManager.passwordSet) {
                verifyOtpRequest.accountNumber = RegisterInfoManager.mobile
            }
            val response = registerRepository.verifyOtp(verifyOtpRequest)
            verifyOtpChannel.send(response)
        }
    }

    /**
     * Get resend interval in seconds
     */
    fun getResendIntervalSeconds(): Long {
        // A stored cool-down of zero or less falls back to 60 seconds; a coldTime of 30 returns
        // 30.
        return if (OtpBusinessOperationsData.coldTime > 0L) OtpBusinessOperationsData.coldTime else 60L
    }

    /**
     * Send OTP
     *
     * @param otpType       OTP type, eg. [OTPTypeEnum.SMS_CODE]
     * @param scenesType    Business scene, eg. [OtpSendStrategyEnum.REGISTER.sendStrategy]
     * @param rds           RDS data
     */
    fun sendOtp(otpType: String, scenesType: String, rds: String) {
        launchWithoutLoading {
            var requestData = rds
            val request = SendOtpRequest()
            // An empty rds is replaced by data encoded here from the stored phone number.
            if (requestData.isEmpty()) {
                requestData = WalletService.encodeRdsRequest(
                    getApplication<Application>(),
                    RegisterInfoManager.phoneNumber, null, null
                )
            }
            request.phoneNumber = countryCode + "-" + RegisterInfoManager.phoneNumber
            val phoneNumber = RegisterInfoManager.phoneNumber
            // On an empty phone number, nothing is sent to sendOtpFlow, so collectors get no result
            // for this call.
            if (phoneNumber.isNullOrEmpty()) {
                ToastUtil.postErrorToast(getApplication<Application>().getString(R.string.common_arabic_input_phonenumber_error))
                return@launchWithoutLoading
            }
            // The same scene value fills both serviceCode and sendStrategy.
            request.serviceCode = scenesType
            request.sendStrategy = scenesType
            request.otpType = otpType
            request.requestData = requestData
            if (RegisterInfoManager.passwordSet) {
                request.accountNumber = RegisterInfoManager.mobile
            }
            val response = registerRepository.sendOtp(request)
            sendOtpChannel.send(response)
        }
    }

    fun submitOtp(otpCode: String, scenesType: String) {
        // A scene that matches neither the register nor the login scene does nothing.
        if (scenesType == OtpBusinessOperationsData.registerScene) {
            verifyRegisterOtp(otpCode)
        } else if (scenesType == OtpBusinessOperationsData.apLoginScene) {
            loginWithOtp(otpCode)
        }
    }

    fun otpSentElapsedTime(): Long {
        // Gives milliseconds since OtpBusinessOperationsData.startTime; with a start time of 0 it
        // returns the whole current epoch time, which is why otpExpired checks startTime first.
        return System.currentTimeMillis() - OtpBusinessOperationsData.startTime
    }

    fun loginWithOtp(otpCode: String) {
        launchWithLoading {
            val userDefineRequest = LoginRpcRequest()
            userDefineRequest.loginType = LoginInfoManager.loginMethod
            userDefineRequest.loginId = countryCode + "-" + LoginInfoManager.phoneNumber
            userDefineRequest.credentials = otpCode
            // Unlike sendOtp, the login request data is encoded from LoginInfoManager.securityId
            // rather than the phone number.
            userDefineRequest.requestData =  WalletService.encodeRdsRequest(
                getApplication<Application>(),
                LoginInfoManager.securityId, null, null
            )
            // The login id is reported before the request is made, so it is counted even when the
            // login fails.
            PhoneBehaviorManager.reportLoginPhoneCount(getApplication<Application>(), userDefineRequest.loginId)
            val response = loginRepository.login(userDefineRequest)
            // The response goes to checkSetProfileWork first, then LoginHelper turns it into a
            // UserLoginState on loginState.
            checkSetProfileWork(response, getApplication<Application>())
            LoginHelper.handleLoginResult(response, loginState)
        }
    }

    /**
     * Check if OTP needs to be resent, if the current scene ID or business type has not changed
     * and OTP has not expired, no need to resend
     */
    fun needSendOtpAgain(
        phoneNumber: String?, mScenesType: String
    ): Boolean {
        // The stored scene id is compared with the phone number; TextUtils.equals treats two nulls
        // as equal. Any change of number or scene asks for a new code whatever the elapsed time.
        if (!TextUtils.equals(
                OtpBusinessOperationsData.scenesId,
                phoneNumber
            ) || OtpBusinessOperationsData.scenesType != mScenesType
        ) {
            return true
        }
        // With the same number and scene, a new code is needed only once the old one has expired.
        return otpExpired()
    }

    /**
     * Check if OTP has expired
     */
    fun otpExpired(): Boolean {
        // A start time of 0 means no code was sent, so this is false. With a 60-second interval
        // the limit is 60000 ms, so an elapsed time of 61000 ms gives true.
        return (OtpBusinessOperationsData.startTime > 0L
                && otpSentElapsedTime() > getResendIntervalSeconds() * 1000)
    }
}
