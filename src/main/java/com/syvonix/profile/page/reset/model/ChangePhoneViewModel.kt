/*
 * Drives a change of the user's phone number. checkPhoneAvailable asks the backend whether a
 * number prefixed with its country code can be used, and posts the outcome on phoneNumberEvent.
 * sendOtp runs SMS OTP verification and submits the change request only when verification
 * succeeds. On success, the fingerprint count is copied to the new login ID, the stored number is
 * replaced, and uiState reports success; failures post the error code or message instead. Both
 * requests share one repository, which is created the first time either of them runs.
 */
package com.syvonix.profile.page.reset.model

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.profile.bean.request.ChangeMobileRpcRequest
import com.syvonix.profile.bean.request.CheckNewMobileNoRequest
import com.syvonix.profile.bean.result.ChangeUiState
import com.syvonix.profile.repository.ChangePhoneRepository
import com.syvonix.util.BiometricUtil

/**
 * 变更手机号 ViewModel
 */
class ChangePhoneViewModel(application: Application) : BaseViewModel(application) {
    private val repositoryLazy = lazy { createRepository() }
    /**
     * Accepts 7 to 15 ASCII digits and nothing else: "0123456" matches, while "+60123456" and
     * "012-3456" do not.
     */
    private val phonePattern = Regex("^[0-9]{7,15}$")
    private val mutablePhoneNumberEvent = SingleLiveEvent<ChangePhoneNumberEvent>()
    val phoneNumberEvent: LiveData<ChangePhoneNumberEvent> = mutablePhoneNumberEvent
    private val mutableUiState = SingleLiveEvent<ChangeUiState>()
    val uiState: LiveData<ChangeUiState> = mutableUiState

    /**
     * A null or unsuccessful verification result stops here, so uiState receives no value in that
     * case; securityId is only passed on to the change request.
     */
    fun sendOtp(mobileNumber: String?, securityId: String?, countryCode: String?) {
        val otpSendStrategyEnum = OtpSendStrategyEnum.UPDATE_LOGIN_ID
        VerifyHelper.startVerify(
            "ChangePhoneViewModel",
            "",
            otpSendStrategyEnum.sendStrategy,
            otpSendStrategyEnum.serviceCode,
            "MODIFY_PHONE",
            null,
            mobileNumber,
            countryCode,
            null,
            listOf("OTP_SMS"),
            null, null, null, null,
            call = { verifyBean ->
                val isVerified = verifyBean != null && verifyBean.success
                if (isVerified) {
                    requestChangePhone(mobileNumber, securityId, countryCode)
                }
            }
        )
    }

    private fun requestChangePhone(newPhoneNumber: String?, securityId: String?, countryCode: String?) {
        launchWithLoadingAndCollect(
            requestBlock = {
                ChangeMobileRpcRequest().apply {
                    // The login ID has the form "<countryCode>-<number>", and the stored user's
                    // country code fills in when none is given; for example, "60" and "123456789"
                    // give "60-123456789".
                    this.newPhoneNumber = "${countryCode ?: UserInfoHelper.getCurrentUserBean()?.countryCode}-$newPhoneNumber"
                    this.scenario = "VERIFY_OLD_PHONE"
                    this.securityId = securityId
                }.let { repository.changePhone(it) }
            }
        ) {
            // saveLocalPhone must run before UserInfoHelper is updated, because it reads the old
            // country code and number from the current user bean to build the previous login ID.
            onSuccess = {
                saveLocalPhone(countryCode, newPhoneNumber)
                // 手机号变更成功后，更新全局手机号
                UserInfoHelper.run {
                    saveCountryCode(countryCode)
                    savePhoneNumber(newPhoneNumber)
                }
                mutableUiState.postValue(ChangeUiState(success = true))
            }
            onFailed = { errorCode, errorDesc, _ ->
                mutableUiState.postValue(ChangeUiState(errorMsg = errorDesc, errorCode = errorCode))
            }
            // Exceptions post only their message, with no error code.
            onError = {
                mutableUiState.postValue(ChangeUiState(errorMsg = it?.message))
            }
        }
    }

    /**
     * Copies the fingerprint count from the old login ID to the new one, for example from "60-111"
     * to "60-222"; the entry under the old ID is left in place.
     */
    private fun saveLocalPhone(countryCode: String?, newPhoneNumber: String?) {
        val previousLoginId = UserInfoHelper.getCurrentUserBean()?.countryCode +
            "-" +
            UserInfoHelper.getCurrentUserBean()?.phoneNumber
        val newLoginId = "${countryCode ?: UserInfoHelper.getCurrentUserBean()?.countryCode}-$newPhoneNumber"
        val count = BiometricUtil.getInstance().getFingerprintCount(previousLoginId)
        // 指纹映射从旧ID更新到新ID
        BiometricUtil.getInstance().setFingerprintCount(newLoginId, count)
    }

    /**
     * 校验手机号是否可用
     */
    fun checkPhoneAvailable(countryCode: String?, phoneNumber: String) {
        // Results arrive on phoneNumberEvent rather than uiState.
        launchWithLoadingAndCollect(
            requestBlock = {
                CheckNewMobileNoRequest().apply {
                    this.newPhoneNumber = "${countryCode ?: UserInfoHelper.getCurrentUserBean()?.countryCode}-$phoneNumber"
                }.let { repository.checkNewMobileNo(it) }
            }
        ) {
            // A successful check posts the flags false and true.
            onSuccess = {
                mutablePhoneNumberEvent.postValue(ChangePhoneNumberEvent(false, true))
            }
            // The first flag is true only for PHONE_NUMBER_NOT_EXIST and the second only for
            // LOGIN_ID_EXIST, so any other error code posts both as false.
            onFailed = { errorCode, _, _ ->
                val notExist = errorCode == "PHONE_NUMBER_NOT_EXIST"
                val exist = errorCode == "LOGIN_ID_EXIST"
                mutablePhoneNumberEvent.postValue(ChangePhoneNumberEvent(notExist, exist))
            }
        }
    }

    /**
     * Null or empty input returns false before the pattern is tried; a 16-digit string fails the
     * length check and never reaches the regex.
     */
    fun isValidPhone(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) return false
        if (phone.length > 15) return false
        return phone.let { phonePattern.matches(it) }
    }

    private fun createRepository(): ChangePhoneRepository {
        return ChangePhoneRepository()
    }

    /**
     * The first access creates the repository, and later calls reuse that same instance.
     */
    private val repository
        get() = repositoryLazy.value

}
