/*
 * Runs local biometric checks for a screen. verifyBiometric sends a security ID to the repository
 * and turns each outcome into one VerifyLocalBioUiState posted on uiState. updateBiometric sends
 * the switch state and posts nothing. Both calls share one lazily created VerifyRepository. Failed
 * results are sorted by error code, so only the frozen-user and missing-device codes get their own
 * action types.
 */
package com.syvonix.lib.verify.local

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.lib.verify.bean.request.VerifyLocalBioRpcRequest
import com.syvonix.lib.verify.network.VerifyRepository
import com.syvonix.lib.verify.ui.VerifyLocalBioActionType
import com.syvonix.lib.verify.ui.VerifyLocalBioUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalBioViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The repository is built on first use by whichever method runs first, then reused for the
     * life of the view model.
     */
    private val repository by lazy {
        VerifyRepository()
    }

    private val mutableUiState = SingleLiveEvent<VerifyLocalBioUiState>()

    /**
     * uiState hands out the same object as mutableUiState, so observers read the states posted
     * below.
     */
    val uiState: SingleLiveEvent<VerifyLocalBioUiState> = mutableUiState

    // 冻结code
    private val userFrozenCode: String = "USER_IS_FREEZED"

    // 设备不存在code
    private val deviceNotExistCode: String = "DEVICE_NOT_EXIST"

    /**
     * 更新生物识别开关状态
     * */
    fun updateBiometric(enableBiometric: Boolean) {
        viewModelScope.launch {
            // The request runs on the IO dispatcher inside viewModelScope, so it is cancelled when
            // the view model is cleared. Its result is not read, so the screen gets no success or
            // failure state from this call.
            withContext(Dispatchers.IO) {

                val request = UpdateBioRpcRequest().apply {
                    this.enableBiometric = enableBiometric
                }

                repository.updateBiometric(request)
            }
        }
    }

    /**
     * 校验生物密码
     * @param securityId 安全校验ID
     * */
    fun verifyBiometric(
        securityId: String?
    ) {
        launchWithLoadingAndCollect(
            loadingMessage = "",
            requestBlock = {
                VerifyLocalBioRpcRequest().apply {
                    // securityId may be null and is passed on as it is.
                    this.securityId = securityId
                }.let {
                    repository.verifyLocalBiometric(it)
                }
            },
            listenerBuilder = {
                setOnSuccess {
                    // A success posts only the success action type, with no code or message.
                    uiState.postValue(
                        VerifyLocalBioUiState(
                            actionType = VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_SUCCESS,
                            errorCode = "",
                            errorMsg = ""
                        )
                    )
                }

                setOnCommonFailed { errCode, errMsg, _ ->
                    uiState.postValue(
                        VerifyLocalBioUiState(
                            actionType = VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR,
                            errorCode = errCode,
                            errorMsg = errMsg
                        )
                    )
                }
                // 失败
                setOnFailed { errCode, errMsg, _ ->
                    when (errCode) {
                        // Codes match by exact string. For example, a failure whose code is
                        // USER_IS_FREEZED posts ACTION_VERIFY_LOCAL_BIO_ERROR_FROZEN, along with
                        // the message that came with it.
                        userFrozenCode -> {
                            // 冻结
                            uiState.postValue(
                                VerifyLocalBioUiState(
                                    actionType = VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR_FROZEN,
                                    errorCode = errCode,
                                    errorMsg = errMsg
                                )
                            )
                        }

                        // DEVICE_NOT_EXIST maps to the dialog action type. Any other code falls
                        // through to the generic error state, the same one the common-failure
                        // handler posts.
                        deviceNotExistCode -> {
                            // 设备不存在
                            uiState.postValue(
                                VerifyLocalBioUiState(
                                    actionType = VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR_DIALOG,
                                    errorCode = errCode,
                                    errorMsg = errMsg
                                )
                            )
                        }

                        else -> {
                            // 通用错误处理
                            uiState.postValue(
                                VerifyLocalBioUiState(
                                    actionType = VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR,
                                    errorCode = errCode,
                                    errorMsg = errMsg
                                )
                            )
                        }
                    }
                }
                // 通讯异常
                setOnError {
                    // Communication errors post the network action type with no code or message.
                    uiState.postValue(
                        VerifyLocalBioUiState(
                            actionType = VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR_NETWORK,
                            errorCode = "",
                            errorMsg = ""
                        )
                    )

                }
            }
        )
    }
}
