/*
 * Runs the liveness and KYC (identity check) steps of the verify flow and turns their server
 * replies into one-shot UI states. `queryKycLevel` and `onlineBiometric` each build a request from
 * `VerityInfoManger` data, send it through a lazily created `VerifyRepository`, and map success,
 * failure and exception callbacks onto `userInfoEvent` or `livenessEvent`. Biometric failures are
 * sorted by error code into distinct actions; codes with no own branch also go to monitoring
 * unless a remote-config ignore list names them. `allowRetry` and `_loadingFlow` are mutable state
 * shared between these calls and whatever observes the view model.
 */
package com.syvonix.lib.verify.livenesss

import android.app.Application
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.ext.parseStringList
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.bean.request.QueryKycLevelRequest
import com.syvonix.lib.verify.bean.request.VerifyOnlineBioRpcRequest
import com.syvonix.lib.verify.network.VerifyRepository
import com.syvonix.lib.verify.ui.UserInfoUiState
import com.syvonix.lib.verify.ui.VerifyLivenessActionType
import com.syvonix.lib.verify.ui.VerifyLivenessUiState
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.AdjustUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Holds no request state of its own between calls apart from `allowRetry` and the two events, so
 * each `onlineBiometric` call builds a fresh request from the current `VerityInfoManger` values.
 */
class VerifyLivenessViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val KEY_ONLINE_BIOMETRIC_UNLOGIN_ERROR = "TRUEID_INJECTION_ERROR"
        private const val KEY_ONLINE_BIOMETRIC_CHANGE_NETWORK_ERROR =
            "FACE_ONLINE_BIOMETRIC_FACE_MATCHING_ERROR_DEVICE_CHANGED"
        private const val KEY_CONFIG_IGNORE_ERROR_TYPE = "ignore_monitor_liveness_error_type"
    }

    /**
     * Default ignore list used when the remote config key has no value; any error code in the
     * effective list is still posted to the UI but is not sent to monitoring.
     */
    private val ignoredErrorTypes: JSONArray = JSONArray().apply {
        put(KEY_ONLINE_BIOMETRIC_UNLOGIN_ERROR)
        put(KEY_ONLINE_BIOMETRIC_CHANGE_NETWORK_ERROR)
    }

    /**
     * Created on first use, so a view model that never sends a request never builds a repository.
     */
    private val repository by lazy { VerifyRepository() }

    /**
     * Starts true and is only ever set to false here, on the locked and liveness-check-error
     * codes; nothing in this class sets it back, so it stays false for the life of the view model.
     */
    var allowRetry = true

    /**
     * Public and mutable, and the same object is also exposed read-only as `livenessLiveData`, so
     * both names deliver the same states.
     */
    val livenessEvent = SingleLiveEvent<VerifyLivenessUiState>()
    val livenessLiveData: LiveData<VerifyLivenessUiState> = livenessEvent

    private val userInfoEvent = SingleLiveEvent<UserInfoUiState>()
    val userInfoLiveData: LiveData<UserInfoUiState> = userInfoEvent

    /**
     * Created with no replay and no extra buffer, so an emit while nothing collects is dropped
     * rather than kept for a later collector.
     */
    private val _loadingFlow = MutableSharedFlow<Boolean>()
    val loadingState: SharedFlow<Boolean> = _loadingFlow.asSharedFlow()

    /**
     * Waits 300 ms on `viewModelScope` before emitting, so two quick calls each emit in turn and
     * the last one to finish sets the final state.
     */
    fun updateLoadingState(isShow: Boolean) {
        viewModelScope.launch {
            delay(300)
            _loadingFlow.emit(isShow)
        }
    }

    /**
     * Success posts the KYC result with the flag true; a business failure posts its code and
     * message; an exception posts only the exception message, which may be null.
     */
    fun queryKycLevel() {
        launchWithLoadingAndCollect(
            requestBlock = {
                val request = QueryKycLevelRequest().apply {
                    // Phone number is built as country code, a dash, then the number, for example
                    // "66" and "812345678" give "66-812345678"; the same format is used by
                    // `onlineBiometric`.
                    phoneNumber =
                        VerityInfoManger.resolveCountryCode() + "-" + VerityInfoManger.resolvePhoneNumber()
                }
                repository.queryKycLevel(request)
            },
            listenerBuilder = {
                onSuccess {
                    // `postValue` is used because the callbacks may run off the main thread;
                    // observers get the value on the main thread.
                    userInfoEvent.postValue(UserInfoUiState(true, result = it))
                }
                onFailed { errorCode, errorMsg, _ ->
                    AdjustUtil.trackToken(VerityInfoManger.successAdjustToken)
                    userInfoEvent.postValue(UserInfoUiState(false, errorCode, errorMsg))
                }
                onError {
                    userInfoEvent.postValue(UserInfoUiState(false, errorMsg = it?.message))
                }
                onCommonFailedAfter { _, _, _ ->
                    AdjustUtil.trackToken(VerityInfoManger.successAdjustToken)
                }
            }
        )
    }

    fun onlineBiometric(
        securityId: String?,
        userId: String?,
        photo: String,
        safeVerifySession: String?
    ) {
        // Loading is shown by emitting true directly inside the request block instead of through
        // the loading wrapper, and it is emitted before the request is built.
        launchWithoutLoadingAndCollect(requestBlock = {
            _loadingFlow.emit(true)
            val request = VerifyOnlineBioRpcRequest().apply {
                this.securityId = securityId
                this.phoneNumber =
                    VerityInfoManger.resolveCountryCode() + "-" + VerityInfoManger.resolvePhoneNumber()
                // Falls back to the current user's id when the caller passes null or an empty
                // string; if there is no current user either, the field stays null.
                this.userId =
                    if (userId.isNullOrEmpty()) UserInfoHelper.getCurrentUserBean()?.userId else userId
                this.photo = photo
                this.biometricVersion = VerityInfoManger.biometricVersion
                this.safeVerifySession = safeVerifySession
                // Extra parameters are merged only when `extras` is non-null; keys already present
                // in `extraParams` are overwritten by the values from `extras`.
                VerityInfoManger.extras?.let {
                    extraParams.putAll(it)
                }
            }
            if (isLoggedIn()) {
                // Logged-in users, decided by `isLoggedIn` at request time, go straight to the
                // biometric endpoint with the request as built.
                repository.verifyOnlineBiometric(request)
            } else {
                // Without a login, the request first gets `requestData` from `encodeRdsRequest`,
                // built from the phone number alone, and is then sent to the separate
                // not-logged-in endpoint.
                request.requestData = WalletService.encodeRdsRequest(
                    getApplication(),
                    VerityInfoManger.resolvePhoneNumber(),
                    null,
                    null
                )
                repository.onlineBiometricUnLogin(request)
            }
        }, listenerBuilder = {
            onSuccess {
                // On success the tracking token is the photo. The failure paths track the success
                // adjust token instead.
                AdjustUtil.trackToken(VerityInfoManger.photo)
                // The success state carries the server result and empty strings for the error
                // fields, so observers should not test those fields for null.
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_SUCCESS,
                        errorCode = "",
                        errorMsg = "",
                        result = it
                    )
                )
            }
            onCommonFailed { errorCode, errorMsg, _ ->
                AdjustUtil.trackToken(VerityInfoManger.successAdjustToken)
                // Common failures go through `handleVerifyError`, which only tells apart the
                // locked and biometric-error codes and sends every other code to the common error
                // action.
                handleVerifyError(errorCode, errorMsg)
            }
            onFailed { errorCode, errorMsg, errorData ->
                AdjustUtil.trackToken(VerityInfoManger.successAdjustToken)
                // Each known code maps to its own action. "USER_NOT_EXIST" and
                // "FACE_ONLINE_BIOMETRIC_COMMON_ERROR" reach `handleVerifyError` and end up as the
                // common error action; only the `else` branch reports to monitoring.
                when (errorCode) {
                    "USER_NOT_EXIST" -> handleVerifyError(errorCode, errorMsg)
                    "USER_IS_FREEZED" -> {
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_ERROR_USER_FROZEN,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "TRUEID_SESSION_TOKEN_TIME_OUT" -> {
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.TRUEID_SESSION_TOKEN_TIME_OUT,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "FACE_ONLINE_BIOMETRIC_LOCKED" -> {
                        // A locked account turns off retry before the state is posted, so an
                        // observer reading `allowRetry` while it handles this action sees false.
                        allowRetry = false
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_RETRY_MORE_THAN_THREE_TIMES_ERROR,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "FACE_ONLINE_BIOMETRIC_COMMON_ERROR" -> handleVerifyError(
                        errorCode,
                        errorMsg
                    )

                    "FACE_ONLINE_BIOMETRIC_ERROR" -> {
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_FACE_ONLINE_BIOMETRIC_ERROR,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "FACE_ONLINE_BIOMETRIC_LIVENESS_CHECK_ERROR" -> {
                        // A failed liveness check also turns off retry, while a face-matching
                        // error below leaves `allowRetry` unchanged.
                        allowRetry = false
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_FACE_ONLINE_CHECK_ERROR,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "FACE_ONLINE_BIOMETRIC_FREEZE_PERMANENTLY" -> {
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_LONG_TERM_FROZEN,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "FACE_ONLINE_BIOMETRIC_FACE_MATCHING_ERROR" -> {
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_RETRY_LESS_THAN_THREE_TIMES_ERROR,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    "LOGIN_FAIL_REACH_CEILING" -> {
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_LOGIN_FAIL_REACH_CEILING,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                    }

                    else -> {
                        // Codes with no branch of their own always show the common error first;
                        // the monitoring report below is an extra step that does not change what
                        // the UI receives.
                        livenessEvent.postValue(
                            VerifyLivenessUiState(
                                action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_ERROR_COMMON,
                                errorCode = errorCode,
                                errorMsg = errorMsg,
                                result = null
                            )
                        )
                        // The ignore list is loaded again from config on every unmatched failure,
                        // so a config change takes effect on the next error without recreating the
                        // view model.
                        val ignoreErrorType = loadIgnoredErrorTypes()
                        // 如果错误类型没在忽略列表里，则上报
                        if (ignoreErrorType.contains(errorCode).not()) {
                            // Each field turns null or empty into the literal text "null", so a
                            // missing `traceId` and an empty one both report as "null" and the map
                            // never holds a null value.
                            val errorReport = arrayMapOf(
                                "scene" to "onlineBiometric",
                                "errorMsg" to errorData?.displayMessage.takeIf { !it.isNullOrEmpty() }
                                    .orEmpty().ifEmpty { "null" },
                                "errorValue" to errorData?.resultCode.takeIf { !it.isNullOrEmpty() }
                                    .orEmpty().ifEmpty { "null" },
                                "traceId" to errorData?.traceId.takeIf { !it.isNullOrEmpty() }
                                    .orEmpty().ifEmpty { "null" },
                            )
                            // Sends the report under a fixed event name with "onlineBiometric" as
                            // the scene, so reports from this call can be told apart from other
                            // scenes.
                            MonitorWrapperUtil.recordMapEvent(
                                "ap.mobile.user.onlineBiometric_exception",
                                errorReport
                            )
                        }
                    }
                }
            }
            onError {
                // An exception, as opposed to a server error code, asks the UI to restart the
                // liveness step and sends empty error fields because no code or message exists.
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_LIVENESS_RESTART,
                        errorCode = "",
                        errorMsg = "",
                        result = null
                    )
                )
            }
        })
    }

    // 获取需要忽略上报的错误type
    private fun loadIgnoredErrorTypes(): List<String> =
        WalletService.getJsonArrayConfigWithDefault(KEY_CONFIG_IGNORE_ERROR_TYPE, ignoredErrorTypes).parseStringList()

    /**
     * Repeats the locked and biometric-error branches of `onFailed`, including turning off retry
     * for the locked code, so those two codes act the same whichever callback receives them.
     */
    private fun handleVerifyError(errorCode: String, errorMsg: String) {
        when (errorCode) {
            "FACE_ONLINE_BIOMETRIC_LOCKED" -> {
                allowRetry = false
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = VerifyLivenessActionType.ACTION_VERIFY_RETRY_MORE_THAN_THREE_TIMES_ERROR,
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        result = null
                    )
                )
            }

            "FACE_ONLINE_BIOMETRIC_ERROR" -> {
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_FACE_ONLINE_BIOMETRIC_ERROR,
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        result = null
                    )
                )
            }

            else -> {
                livenessEvent.postValue(
                    VerifyLivenessUiState(
                        action = VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_ERROR_COMMON,
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        result = null
                    )
                )
            }
        }
    }

    /**
     * Looks up the login-state service through ARouter by route path, casts it to `ILoginState`,
     * and treats the user as logged in exactly when a user id can be read from the cookie.
     */
    fun isLoggedIn(): Boolean {
        val iLoginState = ARouter.getInstance()
            .build("/adw_onboarding/LoginState").navigation() as ILoginState
        return iLoginState.getUserIdFromCookie() != null
    }
}
