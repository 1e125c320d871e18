/*
 * Drives the face-verification KYC flow for a bank account on the page's behalf. It consults an
 * account, queries KYC info with a face photo, stores that query's outputs in EtbApplyKycHelper,
 * and then submits the apply request built from them. Results reach the page as one-shot
 * SingleLiveEvent values (account, liveness state, loading) and as two shared flows of loading
 * flags. The page must set accountNumber, rdsData and scene before calling queryKycInfo2, because
 * that request is built from those fields. submitApplyKyc and applyKyc share the isRequest flag,
 * so a page rebuilt after submission finishes the flow instead of submitting again.
 */
package com.syvonix.kyc.etb.page

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.common.utils.DFPHandler
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.etb.bean.request.ApplyKycRequest
import com.syvonix.kyc.etb.bean.request.ConsultAccountRequest
import com.syvonix.kyc.etb.bean.request.GetPublicKeyRpcRequest
import com.syvonix.kyc.etb.bean.request.QueryKycInfoRequest
import com.syvonix.kyc.etb.bean.result.ConsultAccountResult
import com.syvonix.kyc.etb.bean.result.GetPublicKeyRpcResult
import com.syvonix.kyc.etb.bean.result.KycCacheResult
import com.syvonix.kyc.etb.bean.result.QueryKycInfoResult
import com.syvonix.kyc.etb.livenesss.VerifyLivenessActionType
import com.syvonix.kyc.etb.livenesss.VerifyLivenessUiState
import com.syvonix.kyc.etb.repository.EtbRepository
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.LogUtil
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EtbRegisterViewModel(application: Application) : BaseViewModel(application) {
    private val TAG: String = "EtbApplyKycActivity"
    private val queryKycInfoChannel = Channel<RpcResponse<QueryKycInfoResult>>()
    val queryKycInfoFlow = queryKycInfoChannel.receiveAsFlow()
    /**
     * Built on first access through the companion factory, so one repository serves every call
     * made by this instance.
     */
    val repository: EtbRepository by lazy { createRepository() }

    /**
     * queryKycInfo2 sends this as bankAccountNumber and saves it to the helper on success;
     * applyKycAccount uses it when its own argument is null or empty.
     */
    var accountNumber: String = ""
    /**
     * Only a successful queryKycCache sets this; otherwise it keeps its last value, starting at
     * null.
     */
    var bankAccountNumber: String? = null
    /**
     * Sent with consultAccount, and also sent as requestData by queryKycInfo2, but only in the
     * BEFORE_REGISTER scene.
     */
    var rdsData: String = ""
    /**
     * Any value other than exactly "BEFORE_REGISTER" makes queryKycInfo2 call the after-register
     * endpoint with scene and requestData null, and skip the public key step.
     */
    var scene: String = "BEFORE_REGISTER"

    /**
     * 此Flag用于控制页面复原后，是否请求IPIC,若请求方法已经被执行，此Flag为true，则不再请求；
     * 在打开出错弹窗时Flag为false;
     */
    var isRequest = false

    var isEnabled = true

    var fromHome = false

    /**
     * Set true when queryKycInfo2 starts its request; updateLivenessLoading also posts here after
     * a delay.
     */
    val loadingEvent4 = SingleLiveEvent<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingEvent4

    /**
     * The posted result carries the account number that was requested, written over whatever the
     * server returned.
     */
    val consultAccountEvent = SingleLiveEvent<ConsultAccountResult>()
    val consultAccountLiveData: LiveData<ConsultAccountResult> = consultAccountEvent

    companion object {

        private fun createRepository(): EtbRepository {
            return EtbRepository()
        }
    }

    /**
     * Wraps DFPHandler.runRequest in KYC loading flags: true first, then false on either outcome.
     * The DFP flag is always emitted before that false: false on error, true on the next callback.
     */
    fun checkDfpType() {

        viewModelScope.launch {

            kycLoadingChannel.emit(true)

            DFPHandler.runRequest(
                onError = { _, isNeedFacial ->

                    dfpLoadingChannel.emit(false)

                    kycLoadingChannel.emit(false)
                },
                onNext = {
                    dfpLoadingChannel.emit(true)

                    kycLoadingChannel.emit(false)
                }
            )
        }

    }
    fun checkKyc() {
        launchWithLoading {

            // The cast needs the route "/adw_onboarding/StartETBKyc" to resolve to an
            // ICheckKycService; the callback passed to checkKyc posts a back-navigation event.
            val nav = ARouter.getInstance()
                .build("/adw_onboarding/StartETBKyc")
                .navigation() as ICheckKycService

            nav.checkKyc { navigateBackEvent.postValue(true) }
        }
    }

    fun consultAccount(accountNumber: String) {
        // On success the page gets the result through consultAccountEvent. The failure listener
        // opens the shared error screen with the server code and message and records a monitor
        // event; the common-failure listener only records the event.
        launchWithLoadingAndCollect(
            requestBlock = {
                repository.consultAccount(ConsultAccountRequest(accountNumber, rdsData))
            },
            listenerBuilder = {
                onSuccess {
                    it.accountNumber = accountNumber
                    consultAccountEvent.postValue(it)
                }
                onFailed { errorCode, errorMsg, result ->
                    ARouter.getInstance()
                        .build("/adw_common/CommonErrorActivity")
                        .withString("errorCode", errorCode)
                        .withString("errorMsg", errorMsg)
                        .navigation()
                    reportConsultAccountFail(errorCode, result?.traceId)
                }
                onCommonFailedAfter { errorCode, errorMsg, result ->
                    reportConsultAccountFail(errorCode, result?.traceId)
                }
            }
        )
    }


    private fun reportConsultAccountFail(errorCode: String?, traceId: String?) {
        // Both failure paths record under the same event name and category, with the server's
        // trace id when a result exists.
        MonitorWrapperUtil.recordEventFull("consultAccountFail", "migration", errorCode, traceId)
    }

    val livenessEvent = SingleLiveEvent<VerifyLivenessUiState>()
    val livenessLiveData: LiveData<VerifyLivenessUiState> = livenessEvent

    /**
     * 第二次调用Ipic入口做接口2和3的请求
     */
    fun applyKycAccount(accountNumberNo: String?) {
        // Falls back to the stored accountNumber, so applyKycAccount(null) or applyKycAccount("")
        // with accountNumber "123" applies with "123". The safe-verify session always comes from
        // the helper cache.
        val acountNum =
            if (accountNumberNo.isNullOrEmpty()) accountNumber
            else accountNumberNo
        //入参accountNumberNo有空的情况
        applyKyc(acountNum, safeVerifySession = EtbApplyKycHelper.safeVerifySession,
            complete = {
                dismissEvent.postValue(true)
            },
            fail = { errorCode, errorMsg ->
                val actionType = try {
                    // The error code is matched against the enum's constant names. valueOf throws
                    // for any other text, including the empty string that submitApplyKyc passes
                    // for a null code; that case falls back to OTHER.
                    VerifyLivenessActionType.valueOf(errorCode)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    VerifyLivenessActionType.OTHER
                }
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = actionType,
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        result = null
                    )
                )
            })
    }

    fun queryKycCache(complete: () -> Unit) {
        launchWithLoading {
            // complete runs after the request whether or not it succeeded; bankAccountNumber
            // changes only on success.
            val response = repository.queryKycCache()
            if (response.isSuccess()) {
                val result = response.data as KycCacheResult
                bankAccountNumber = result.bankAccountNumber
            }
            complete()
        }
    }

    /**
     * IPIC
     */
    fun queryKycInfo2(facePhoto: String, safeVerifySession: String?) {
        LogUtil.logDebug(TAG, "queryKycInfo(facePhoto: String)")
        // Each listener call posts one VerifyLivenessUiState. Success posts SUCCESS through
        // saveKycInfoAndPostSuccess, or OTHER if the public key fetch fails. A common failure
        // posts OTHER, onFailed posts an action mapped from the code, and an error posts OTHER
        // with empty code and message.
        launchWithoutLoadingAndCollect(
            requestBlock = {
                loadingEvent4.postValue(true) //显示load
                if (TextUtils.equals(scene, "BEFORE_REGISTER")) {
                    // Before registration the request carries scene and rdsData and goes to
                    // queryKycInfo; the after-register branch below sends both as null.
                    val request = QueryKycInfoRequest(
                        scene = scene,
                        requestData = rdsData,
                        bankAccountNumber = accountNumber,
                        facePhoto = facePhoto,
                        safeVerifySession = safeVerifySession
                    )
                    repository.queryKycInfo(request)
                } else {
                    val request = QueryKycInfoRequest(
                        scene = null,
                        requestData = null,
                        bankAccountNumber = accountNumber,
                        facePhoto = facePhoto,
                        safeVerifySession = safeVerifySession
                    )
                    repository.queryKycInfoAfterRegister(request)
                }
            },
            listenerBuilder = {
                onSuccess {
                    // Outside BEFORE_REGISTER the result is saved at once, with no public key
                    // needed.
                    if (!TextUtils.equals(scene, "BEFORE_REGISTER")) {
                        saveKycInfoAndPostSuccess(facePhoto, safeVerifySession, it)
                        return@onSuccess
                    }
                    // A non-empty stored public key means an earlier call already fetched one, so
                    // the fetch is skipped.
                    if (GlobalDataUtils.extraInfo.isNotEmptyValue()) {
                        saveKycInfoAndPostSuccess(facePhoto, safeVerifySession, it)
                        return@onSuccess
                    }
                    // 查询加密公钥
                    val request = GetPublicKeyRpcRequest().apply {
                        // Requests the key for the "LOGIN" scene. On success, securityKey becomes
                        // GlobalDataUtils.aesKey and publicKey becomes extraInfo, which later
                        // calls through this branch then reuse.
                        publicKeyScene = "LOGIN"
                    }
                    val getKeyResponse = repository.fetchPublicKey(request)
                    if (getKeyResponse.isSuccess()) {
                        val getKeyResult = getKeyResponse.data as GetPublicKeyRpcResult
                        GlobalDataUtils.aesKey = getKeyResult.securityKey
                        GlobalDataUtils.extraInfo = getKeyResult.publicKey
                        saveKycInfoAndPostSuccess(facePhoto, safeVerifySession, it)
                        return@onSuccess
                    }
                    // When the key fetch fails, the KYC result is not saved; the page gets the
                    // error screen and an OTHER state carrying the key request's code and message.
                    ARouter.getInstance()
                        .build("/adw_common/CommonErrorActivity")
                        .withString("errorCode", getKeyResponse.errorCode)
                        .withString("errorMsg", getKeyResponse.errorMsg)
                        .navigation()
                    livenessEvent.postValue(
                        VerifyLivenessUiState(
                            action = VerifyLivenessActionType.OTHER,
                            errorCode = getKeyResponse.errorCode,
                            errorMsg = getKeyResponse.errorMsg,
                            result = null
                        )
                    )
                }
                onCommonFailed { errorCode, errorMsg, result ->
                    livenessEvent.postValue(
                        VerifyLivenessUiState(
                            action = VerifyLivenessActionType.OTHER,
                            errorCode = errorCode,
                            errorMsg = errorMsg,
                            result = null
                        )
                    )
                    onQueryResult(result)
                }
                onFailed { errorCode, errorMsg, result ->
                    val actionType = try {
                        // Same mapping as in applyKycAccount: an unknown or empty code becomes
                        // OTHER.
                        VerifyLivenessActionType.valueOf(errorCode)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        VerifyLivenessActionType.OTHER
                    }
                    livenessEvent.postValue(
                        VerifyLivenessUiState(
                            action = actionType,
                            errorCode = errorCode,
                            errorMsg = errorMsg,
                            result = null
                        )
                    )
                    onQueryResult(result)
                }
                onError {
                    // A request error has no server code, so both code and message are empty
                    // strings.
                    livenessEvent.postValue(
                        VerifyLivenessUiState(
                            action = VerifyLivenessActionType.OTHER,
                            errorCode = "",
                            errorMsg = "",
                            result = null
                        )
                    )
                }
            },
        )
    }


    private fun onQueryResult(result: BaseRpcNetworkResult?) {}

    /**
     * Stores the cache that applyKyc and submitApplyKycFromCache read later: photo, guid, session
     * key, safe-verify session, mobile number, and the view model's accountNumber rather than
     * anything from the response. Only after that does it post SUCCESS with the result attached.
     */
    private fun saveKycInfoAndPostSuccess(
        facePhoto: String,
        safeVerifySession: String?,
        result: QueryKycInfoResult
    ) {
        EtbApplyKycHelper.saveFacePhoto(facePhoto)
        EtbApplyKycHelper.saveFacePhotoGuid(result.facePhotoGuid)
        EtbApplyKycHelper.saveKycInfoSession(result.kycInfoSessionKey)
        EtbApplyKycHelper.saveAccountNo(accountNumber)
        EtbApplyKycHelper.saveSafeVerifySession(safeVerifySession)
        EtbApplyKycHelper.savePhoneNumber(result.mobileNo)

        val livenessState = VerifyLivenessUiState(
            action = VerifyLivenessActionType.SUCCESS,
            errorCode = "",
            errorMsg = "",
            result = result
        )
        livenessEvent.postValue(livenessState)
    }

    /**
     * Sets isRequest before the network call, so a page rebuilt mid-request does not submit again.
     * The flag is cleared only on failure, so after success it stays true until setRequesting
     * resets it.
     */
    suspend fun submitApplyKyc(
        facePhotoGuid: String?,
        facePhotoSessionId: String?,
        safeVerifySession: String?,
        complete: () -> Unit,
        fail: (String, String) -> Unit
    ) {
        val request = ApplyKycRequest()
        request.facePhotoGuid = facePhotoGuid
        request.kycInfoSessionKey = facePhotoSessionId
        request.safeVerifySession = safeVerifySession
        isRequest = true
        val response = repository.applyKycByEtb(request)
        if (!response.isSuccess()) {
            isRequest = false
            MonitorWrapperUtil.recordEventFull(
                "etbKycApplyFail",
                "ETBKyc",
                response.errorCode, response.data?.traceId
            )
            // A null code or message becomes "", which the callers' enum mapping turns into OTHER.
            fail(response.errorCode ?: "", response.errorMsg ?: "")
            return
        }
        // On success the helper's start-and-check runs and its cache is cleared before complete
        // runs, so the page is dismissed last.
        startApplyKycResult()
        complete()
    }

    fun setRequesting(isRequest: Boolean) {
        this.isRequest = isRequest
    }

    /**
     * applyKyc also calls this when isRequest is already true, so a rebuilt page finishes the flow
     * without a second submit; clearAll runs only after startKycAndCheck returns.
     */
    suspend fun startApplyKycResult() {
        EtbApplyKycHelper.startKycAndCheck()
        EtbApplyKycHelper.clearAll()
    }

    /**
     * Reads the three cached values as they are, without the empty checks applyKyc makes, and maps
     * failures the same way as applyKycAccount.
     */
    suspend fun submitApplyKycFromCache() {
        submitApplyKyc(
            facePhotoGuid = EtbApplyKycHelper.facePhotoGuid,
            facePhotoSessionId = EtbApplyKycHelper.kycInfoSession,
            safeVerifySession = EtbApplyKycHelper.safeVerifySession,
            complete = {
                dismissEvent.postValue(true)
            },
            fail = { errorCode, errorMsg ->
                val actionType = try {
                    VerifyLivenessActionType.valueOf(errorCode)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    VerifyLivenessActionType.OTHER
                }
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = actionType,
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        result = null
                    )
                )
            }
        )
    }

    private fun applyKyc(
        bankAccountNumber: String,
        safeVerifySession: String?,
        complete: () -> Unit,
        fail: (String, String) -> Unit
    ) {
        // Chooses one of three paths, in order. If a submit already started, it finishes without
        // submitting; if both guid and session are cached, it submits from cache; otherwise it
        // queries again after registration and submits with the fresh values.
        launchWithoutLoading {
            if (isRequest) {//防止页面重建后继续执行 appyKyc 方法
                LogUtil.logDebug(TAG, "Rebuilding, stop 'applyKyc'")
                startApplyKycResult()
                return@launchWithoutLoading
            }
            LogUtil.logDebug(TAG, "Continue 'appyKyc'")
            // Both values must be non-empty; a cached guid without a session still triggers a
            // fresh query.
            if (!EtbApplyKycHelper.facePhotoGuid.isNullOrEmpty() &&
                !EtbApplyKycHelper.kycInfoSession.isNullOrEmpty()
            ) {//通过缓存获取guid和sessionid
                LogUtil.logDebug(TAG, "Cache exists")
                submitApplyKyc(
                    facePhotoGuid = EtbApplyKycHelper.facePhotoGuid,
                    facePhotoSessionId = EtbApplyKycHelper.kycInfoSession,
                    safeVerifySession,
                    complete,
                    fail
                )
                return@launchWithoutLoading
            }
            // Uses the cached face photo, or "" when none is stored, together with the account
            // number passed in rather than the field.
            val request = QueryKycInfoRequest(
                scene = null,
                requestData = null,
                bankAccountNumber = bankAccountNumber,
                facePhoto = EtbApplyKycHelper.facePhoto ?: "",
                safeVerifySession = safeVerifySession
            )
            LogUtil.logDebug(TAG, "Request 'queryKycInfoAfterRegister'")
            val response = repository.queryKycInfoAfterRegister(request)
            if (response.isSuccess()) {
                val result = response.data as QueryKycInfoResult
                submitApplyKyc(
                    facePhotoGuid = result.facePhotoGuid,
                    facePhotoSessionId = result.kycInfoSessionKey,
                    safeVerifySession, complete, fail
                )
            } else {
                // A query failure goes straight to fail; isRequest is untouched because
                // submitApplyKyc never ran.
                fail(response.errorCode ?: "", response.errorMsg ?: "")
            }
        }
    }


    /**
     * With no replay and no buffer, a value emitted while nobody collects is dropped, and with
     * collectors emit suspends until each has taken it, so the page must collect before
     * checkDfpType runs.
     */
    private val dfpLoadingChannel = MutableSharedFlow<Boolean>()

    val dfpLoadingFlow = dfpLoadingChannel.asSharedFlow()

    /**
     * Same emission rules as the DFP flow; checkDfpType emits true here before the DFP request and
     * false after it.
     */
    private val kycLoadingChannel = MutableSharedFlow<Boolean>()

    val kycLoadingFlow = kycLoadingChannel.asSharedFlow()


    fun updateLivenessLoading(state: Boolean) {
        viewModelScope.launch {
            // Each call waits 300 ms in its own coroutine and none is cancelled, so two quick
            // calls both post their values, each about 300 ms after its call.
            delay(300)
            loadingEvent4.postValue(state)
        }
    }
}
