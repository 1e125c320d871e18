/*
 * Drives the liveness step of a KYC flow: it submits either a KYC application or a
 * bind-card-by-account request through lazily created repositories and turns each outcome into a
 * UI signal. Both requests go through launchWithoutLoadingAndCollect, whose listener splits
 * results into success, business failure, common failure and RPC error callbacks. KYC outcomes are
 * posted as LivenessUiState values, which observers read through uiState. Bind-card outcomes are
 * emitted as BindCardResult values on a SharedFlow. Some applyKyc failures also clear canRetry,
 * which callers can read to decide whether another attempt is offered.
 */
package com.syvonix.lib.jsapi.kyc.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.bean.request.ApplyKycRequest
import com.syvonix.lib.jsapi.kyc.bean.request.BindCardByAccountRequest
import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult
import com.syvonix.lib.jsapi.kyc.bean.result.BindCardByAccountResponse
import com.syvonix.lib.jsapi.kyc.repository.BindCardRepository
import com.syvonix.lib.jsapi.kyc.repository.KycRepository
import com.syvonix.lib.jsapi.kyc.uistate.LivenessActionType
import com.syvonix.lib.jsapi.kyc.uistate.LivenessUiState
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.rpc.RpcException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LivenessViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays public so this class can post to it, while uiState gives observers a read-only
     * LiveData view of the same object.
     */
    val uiStateEvent = SingleLiveEvent<LivenessUiState>()
    val uiState: LiveData<LivenessUiState> = uiStateEvent
    /**
     * Starts true and is set to false only by applyKyc, on the two liveness codes or the
     * session-token timeout. Nothing here sets it back, so once false it stays false for the life
     * of this view model.
     */
    var canRetry = true
    /**
     * Checked before the liveness codes in applyKyc. A code such as KYC_FACIAL_MATCHING_FAILED,
     * which is also in livenessErrorCodes, therefore takes the H5 error-page path there.
     */
    private val facialMatchErrorCodes = arrayListOf("KYC_FACE_CHECK_ERROR","KYC_FACIAL_MATCHING_FAILED")
    /**
     * Used only by bindCardByAccount, where any of these codes turns a failure into an
     * error-dialog result instead of a plain result-code one.
     */
    private val livenessErrorCodes = listOf("KYC_LIVENESS_ERROR", "KYC_LIVENESS_CHECK_FAILED", "KYC_FACIAL_MATCHING_FAILED", "KYC_DOC_PHOTO_NOT_AVAILABLE")

    /**
     * Built with default arguments, so it has no replay: a result emitted while nothing collects
     * bindCardResultState is lost.
     */
    private val bindCardResultFlow = MutableSharedFlow<BindCardResult>()

    val bindCardResultState: SharedFlow<BindCardResult> = bindCardResultFlow.asSharedFlow()

    companion object
    /**
     * Builds an ApplyKycRequest when the request block runs and maps each outcome to exactly one
     * LivenessUiState post; nothing is returned to the caller.
     */
    fun applyKyc(
        livePhoto: String?,
        ocrResponseGuid: String?,
        userProfileDetail: JSONObject?,
        safeVerifySession: String?
    ): Unit {
        launchWithoutLoadingAndCollect(
            requestBlock = {
                val applyKycRequest = ApplyKycRequest().apply {
                    // Document type and session key are read from KycInfoManager when the request
                    // is built, so that shared state must be filled in before this call.
                    this.typeOfDocument = KycInfoManager.name
                    this.livePhoto = livePhoto
                    this.ocrResponseGuid = ocrResponseGuid
                    this.userProfileDetail = userProfileDetail
                    this.kycInfoSessionKey = KycInfoManager.address
                    this.safeVerifySession = safeVerifySession
                }
                kycRepository.applyKyc(applyKycRequest)
            },
            listenerBuilder = {
                onSuccess = { applyKycResult: ApplyKycResult ->
                    uiStateEvent.postValue(LivenessUiState(LivenessActionType.ACTION_GO_TO_PROCESSING_VERIFICATION, "", "", applyKycResult))
                }
                onFailed = { code, message, it: BaseRpcNetworkResult? ->
                    if (facialMatchErrorCodes.contains(code)) {
                        // The server code is replaced by the fixed KYC_FACIAL_MATCHING_FAIL. For
                        // example, a KYC_FACE_CHECK_ERROR failure reaches the H5 error page with
                        // that fixed code and the server's message.
                        uiStateEvent.postValue(LivenessUiState(LivenessActionType.ACTION_GO_TO_H5_ERROR_PAGE, "KYC_FACIAL_MATCHING_FAIL", message, null))
                    } else if (code == "KYC_LIVENESS_ERROR" || code == "KYC_LIVENESS_CHECK_FAILED") {
                        // canRetry is cleared before posting, so an observer that reads it while
                        // handling the dialog already sees false.
                        canRetry = false
                        uiStateEvent.postValue(LivenessUiState(LivenessActionType.ACTION_SHOW_ERROR_DIALOG, code, message, null))
                    } else if (code == ITrueIdSessionTokenService.TRUEID_SESSION_TOKEN_TIME_OUT) {
                        canRetry = false
                        // A timed-out session token gets its own action type and also blocks
                        // retry.
                        uiStateEvent.postValue(LivenessUiState(LivenessActionType.SessionTokenFailed, code,message, null))
                    } else {
                        // Any unlisted business code is wrapped in a result with the same code and
                        // message, so the H5 page can act on them.
                        val applyKycResult = ApplyKycResult().apply {
                            this.resultCode = code
                            this.displayMessage = message
                        }
                        uiStateEvent.postValue(LivenessUiState(LivenessActionType.ACTION_GO_TO_H5_BY_RESPONSE, code, message, applyKycResult))
                    }
                }
                onCommonFailed = { apiResponseErrorCode, errorMsg, it: BaseRpcNetworkResult? ->
                    val applyKycResult = ApplyKycResult().apply {
                        // Common failures skip the code checks in onFailed and always take the
                        // by-response route, even for liveness codes.
                        this.resultCode = apiResponseErrorCode
                        this.displayMessage = errorMsg
                    }
                    uiStateEvent.postValue(LivenessUiState(LivenessActionType.ACTION_GO_TO_H5_BY_RESPONSE, apiResponseErrorCode, errorMsg, applyKycResult))
                }
                onError = { _: RpcException? ->
                    uiStateEvent.postValue(LivenessUiState(LivenessActionType.ACTION_GO_TO_H5_BY_RESPONSE, "", "", ApplyKycResult()))
                }
            }
        )
    }

    /**
     * Created on first use by applyKyc's request block, not when the view model is built.
     */
    private val kycRepository by lazy {
        KycRepository()
    }

    /**
     * Emits exactly one BindCardResult per outcome on bindCardResultFlow. emit is a suspending
     * call, so every listener here runs inside a coroutine.
     */
    fun bindCardByAccount(
        bankAccountNumber: String?,
        walletType: String?,
        facePhoto: String?,
        safeVerifySession: String?
    ){
        launchWithoutLoadingAndCollect(
            requestBlock = {
                val bindCardByAccountRequest = BindCardByAccountRequest().apply {
                    this.bankAccountNumber = bankAccountNumber
                    this.walletType = walletType
                    this.facePhoto = facePhoto
                    this.safeVerifySession = safeVerifySession
                }
                bindCardRepository.bindCardByAccount(bindCardByAccountRequest)
            },
            listenerBuilder = {
                onSuccess = { response : BindCardByAccountResponse ->
                    val bindCardResult = BindCardResult(requestId = response.requestId, resultCode = response.resultCode, displayMessage = response.displayMessage, extendInfo = response.extendInfo)
                    bindCardResultFlow.emit(bindCardResult)
                }

                onFailed = { apiVersionCode, apiResponseErrorCode, it: BaseRpcNetworkResult? ->
                    if (livenessErrorCodes.contains(apiVersionCode)){
                        // The first callback argument, named apiVersionCode, is the one matched
                        // against livenessErrorCodes. The dialog text comes from the result
                        // object, so it is null when that object is null.
                        val bindCardResult = BindCardResult(displayMessage = it?.displayMessage, errorState = BindCardErrorViewState.ErrorDialog)
                        bindCardResultFlow.emit(bindCardResult)
                    } else {
                        // Code and message come from the result object rather than the callback's
                        // own arguments, so both are null if it is null.
                        val bindCardResult = BindCardResult(requestId = null, resultCode = it?.resultCode, displayMessage = it?.displayMessage)
                        bindCardResultFlow.emit(bindCardResult)
                    }
                }

                onCommonFailed = { apiResponseErrorCode, errorMsg, it: BaseRpcNetworkResult? ->
                    if (livenessErrorCodes.contains(apiResponseErrorCode)){
                        // Same split as onFailed, but keyed on apiResponseErrorCode; for example,
                        // KYC_DOC_PHOTO_NOT_AVAILABLE here gives an error dialog.
                        val bindCardResult = BindCardResult(displayMessage = it?.displayMessage, errorState = BindCardErrorViewState.ErrorDialog)
                        bindCardResultFlow.emit(bindCardResult)
                    } else {
                        val bindCardResult = BindCardResult(requestId = null, resultCode = it?.resultCode, displayMessage = it?.displayMessage)
                        bindCardResultFlow.emit(bindCardResult)
                    }
                }

                onError = { _: RpcException? ->
                    val bindCardResult = BindCardResult(errorState = BindCardErrorViewState.NetworkErrorToast)
                    bindCardResultFlow.emit(bindCardResult)
                }
            }
        )
    }

    /**
     * Built lazily on the first bindCardByAccount request, separately from kycRepository.
     */
    private val bindCardRepository : BindCardRepository by lazy {
        BindCardRepository()
    }
}
