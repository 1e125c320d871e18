/*
 * Starts a PIN change by sending the old PIN, encrypted, and then launching verification.
 * modifyPinInit gets an RSA public key for the LOGIN scene if none is cached, then
 * modifyPinInitRequest optionally hashes the old PIN, encrypts it and sends it with the user's
 * formatted phone number. When the reply carries a securityId and verification methods,
 * VerifyHelper runs the verification step. Observers learn the outcome only through state: a
 * success state holding securityId and publicKey, or an error state with the server's code and
 * message. loadCurrentUser should run first, or both phone number fields stay null.
 */
package com.syvonix.profile.page.reset.model

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.profile.bean.request.ChangePinRpcRequest
import com.syvonix.profile.bean.result.ChangePinState
import com.syvonix.profile.repository.ResetPinRepository
import com.alibaba.griver.base.common.utils.MD5Util
import com.iap.ac.android.common.utils.security.RSAHelper

class ChangePinInitViewModel(application: Application) :
    BaseViewModel(application) {

    private val repository by lazy { ResetPinRepository() }

    private val stateEvent =
        SingleLiveEvent<ChangePinState>()
    /**
     * Read-only view of stateEvent; only this class posts states.
     */
    val state: LiveData<ChangePinState> = stateEvent

    private var user: UserBean? = null
    /**
     * Cached after the first successful fetch, so later calls skip the key request and reuse it.
     */
    private var publicKey: String? = null
    /**
     * Kept so the verification callback can return it in the success state.
     */
    private var securityId: String? = null

    // Fetches the public key first when none is cached yet.
    fun modifyPinInit(oldPwd: String?) {
        launchWithLoading {
            if (publicKey.isNullOrEmpty()) {
                GetPublicKeyRpcRequest().apply {
                    publicKeyScene = "LOGIN"
                }.let {
                    repository.fetchPublicKey(it)
                }.run {
                    // Both the success flag and the result type must match; otherwise an error
                    // state is posted and no PIN request is sent.
                    if (isSuccess() && data is GetPublicKeyRpcResult) {
                        publicKey = (data as GetPublicKeyRpcResult).publicKey
                        modifyPinInitRequest(oldPwd, publicKey)
                    } else {
                        stateEvent.postValue(
                            ChangePinState(
                                errorMsg = errorMsg, errorCode = errorCode
                            )
                        )
                    }
                }
                // Returns here because modifyPinInitRequest was already called inside the success
                // branch.
                return@launchWithLoading
            }
            modifyPinInitRequest(oldPwd, publicKey)
        }
    }

    private fun modifyPinInitRequest(oldPwd: String?, publicKey: String?) {
        launchWithLoadingAndCollect(requestBlock = {
            ChangePinRpcRequest().apply {
                // BuildConfig comes from the verify library; when ENABLED is true the old PIN goes
                // through MD5Util before encryption, otherwise it is encrypted as given.
                val pwd = if (BuildConfig.ENABLED) {
                    MD5Util.getMD5String(oldPwd)
                } else oldPwd
                // A null value is only reported to monitoring; the request is still built.
                if (pwd == null) {
                    reportMonitorError("MD5Util.getMD5String", "password is null")
                }

                // A null publicKey is passed as an empty string.
                val encryptPwd = RSAHelper.encrypt(pwd, publicKey.orEmpty())
                if (encryptPwd == null) {
                    reportMonitorError("RSAHelper.encrypt", "encryptPwd is null")
                }
                this.oldPassword = encryptPwd
                phoneNumber = user?.getFormatPhoneNumber()
            }.let {
                repository.modifyPinInit(it)
            }
        }) {
            onSuccess = onSuccess@{
                // If either value is missing, no state is posted, so observers receive nothing for
                // this attempt.
                if (it.securityId.isNullOrEmpty() || it.verificationMethods.isNullOrEmpty()) {
                    return@onSuccess
                }
                securityId = it.securityId
                // Only a non-null callback with success true posts a state; other outcomes post
                // nothing.
                VerifyHelper.startVerifyRds(
                    fromPage = "ChangePinInitViewModel",
                    securityId = it.securityId,
                    sendStrategy = OtpSendStrategyEnum.MODIFY_PASSWORD.sendStrategy,
                    serviceCode = OtpSendStrategyEnum.MODIFY_PASSWORD.serviceCode,
                    mobileNumber = user?.phoneNumber,
                    countryCode = null,
                    verifyMethods = it.verificationMethods,
                    call = { callback ->
                        callback?.let { bean ->
                            if (bean.success) {
                                stateEvent.postValue(
                                    ChangePinState(
                                        true, securityId = securityId, publicKey = publicKey
                                    )
                                )
                            }
                        }
                    })
            }
            // The third callback argument is ignored.
            onFailed = { errorCode, errorMsg, _ ->
                stateEvent.postValue(
                    ChangePinState(
                        errorMsg = errorMsg, errorCode = errorCode
                    )
                )
            }
        }
    }

    private fun reportMonitorError(eventName: String, errorMsg: String?) {
        val map = HashMap<String, String>()
        // A null message is recorded as the text "null".
        map["errorMsg"] = errorMsg.toString()
        map["scene"] = "ChangePinInitFragment"
        MonitorWrapperUtil.recordMapEvent(eventName, map)
    }

    /**
     * Call before modifyPinInit so the request and verification get a phone number.
     */
    fun loadCurrentUser() {
        user = UserInfoHelper.getCurrentUserBean()
    }
}
