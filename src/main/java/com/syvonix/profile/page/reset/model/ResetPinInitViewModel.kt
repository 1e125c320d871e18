/*
 * Starts a PIN reset. resetPinInit sends the scenario and phone number to the repository. When
 * that succeeds, the returned security id and verification methods are passed to VerifyHelper to
 * run an RDS verification. Each outcome, from a failed request to a finished verification, is
 * posted as a ResetPinState on one event stream that the screen observes.
 */
package com.syvonix.profile.page.reset.model

import android.app.Application
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.bean.request.ChangePinRpcRequest
import com.syvonix.profile.bean.result.ResetPinState
import com.syvonix.profile.repository.ResetPinRepository
import com.syvonix.util.MapSplitter

class ResetPinInitViewModel(application: Application) : BaseViewModel(application) {

    private val repository: ResetPinRepository by lazy { ResetPinRepository() }

    /**
     * The event source is private and exposed only as read-only LiveData, so only this class emits
     * states. It uses postValue, so states can be posted from callbacks on any thread.
     */
    private val stateEvent = SingleLiveEvent<ResetPinState>()
    val state: LiveData<ResetPinState> = stateEvent


    fun resetPinInit(
        phoneNumber: String?,
        scenario: String?,
        rds: String?
    ) {
        launchWithLoadingAndCollect("", {
            repository.resetPinInit(
                ChangePinRpcRequest().apply {
                    this.scenario = scenario
                    this.phoneNumber = phoneNumber
                }
            )
        }, {
            // The cast to ArrayList<String>? only succeeds when the list is null or already an
            // ArrayList.
            onSuccess = { result ->
                startVerificationRds(
                    phoneNumber,
                    result.securityId,
                    result.verificationMethods as ArrayList<String>?,
                    rds
                )
            }
            // The trace id is put into a string template, so a null resultData is logged as the
            // text "null". The failure state is posted whether or not the event was recorded.
            onFailed = { errorCode, errorMsg, resultData ->
                // A frozen user is an expected outcome and is not reported
                if ("USER_IS_FREEZED" != errorCode) {
                    MonitorWrapperUtil.recordMapEvent(
                        "ap.mobile.user.resetPassword.consult_exception",
                        MapSplitter.splitLongValues(
                            arrayMapOf(
                                "scene" to "register",
                                "errorKey" to errorCode,
                                "errorValue" to errorMsg,
                                "traceId" to "${resultData?.traceId}"
                            )
                        )
                    )
                }
                stateEvent.postValue(ResetPinState(false, errorCode, errorMsg))
            }
            // This path has no server error code or message, so the failure state carries neither.
            onError = {
                stateEvent.postValue(ResetPinState(false))
            }
            onCommonFailedAfter = { errorCode, errorMsg, _ ->
                stateEvent.postValue(ResetPinState(false, errorCode, errorMsg))
            }
        })
    }

    private fun startVerificationRds(
        encryptedPhoneNumber: String?,
        id: String?,
        verificationMethods: ArrayList<String>?,
        rdsToken: String?
    ) {
        // Without a security id or at least one method, there is nothing to verify, so the flow
        // ends with a bare failure.
        if (id.isNullOrEmpty() || verificationMethods.isNullOrEmpty()) {
            stateEvent.postValue(ResetPinState(false))
            return
        }
        startVerification(id, verificationMethods, rdsToken, encryptedPhoneNumber)
    }

    private fun startVerification(
        id: String?,
        verificationMethods: ArrayList<String>?,
        token: String?,
        encryptedPhoneNumber: String?
    ) {
        // The send strategy and service code both come from the RESET_PASSWORD entry. The phone
        // number and RDS token are passed through, and the other optional arguments are left null.
        VerifyHelper.startVerifyRds(
            TAG,
            id,
            OtpSendStrategyEnum.RESET_PASSWORD.sendStrategy,
            OtpSendStrategyEnum.RESET_PASSWORD.serviceCode,
            null,
            null,
            encryptedPhoneNumber,
            null,
            token,
            null,
            verificationMethods,
            null,
            null,
            null,
            null
        ) {
            // A null callback result posts nothing, so the observer gets no final state in that
            // case.
            if (it != null) {
                onVerifyCallback(it, id)
            }
        }
    }

    private fun onVerifyCallback(it: VerifyCallbackBean, securityId: String?) {
        // On success, the security id from resetPinInit's result is carried forward for the next
        // step. On failure, the verifier's own code and message are posted.
        if (it.success) {
            stateEvent.postValue(
                ResetPinState(
                    true,
                    securityId = securityId
                )
            )
        } else {
            stateEvent.postValue(ResetPinState(false, it.errorCode, it.errorMessage))
        }
    }

    companion object {
        private const val TAG = "ResetPinInitViewModel"
    }
}
