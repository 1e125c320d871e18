/*
 * A base repository that runs suspend RPC calls and turns their outcome into RpcResponse variants.
 * A returned result is classified by its resultCode into a success, common-failure or
 * plain-failure response. A thrown exception, other than coroutine cancellation, becomes an
 * RpcErrorResponse and may trigger a throttled network toast plus monitoring events. Which events
 * are recorded depends on remote config lists that fall back to built-in defaults and are re-read
 * on every access. The toastShown flag links the two paths: a crypto result code sets it, and it
 * suppresses the network toast for a following RpcException until the next result arrives.
 */
package com.syvonix.base.basemvvm

import androidx.collection.arrayMapOf
import com.syvonix.base.network.entity.RpcCommonFailedResponse
import com.syvonix.base.network.entity.RpcEmptyResponse
import com.syvonix.base.network.entity.RpcErrorResponse
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.entity.RpcSuccessResponse
import com.syvonix.base.utils.ToastUtil
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.LogUtil
import com.syvonix.util.MapSplitter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.common.rpc.RpcException
import org.json.JSONArray
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository 基类
 * 统一异常捕获和 rpc_error 上报逻辑
 */
open class BaseRepository(
    private val showNetworkToast: Boolean = true
) {

    /**
     * These codes become RpcCommonFailedResponse only when showNetworkToast is true; otherwise
     * they fall through to RpcFailedResponse.
     */
    private val commonErrorCodes =
        listOf(
            "PARAM_ILLEGAL",
            "UNKNOWN_EXCEPTION",
            "RPC_TIMEOUT",
        )

    /**
     * These codes always become RpcCommonFailedResponse, whatever showNetworkToast is, and they
     * set toastShown.
     */
    private val cryptoErrorCodes =
        listOf(
            "APPICRYPT_EVALUATION_FORBIDDEN",
            "APPICRYPT_KID_NULL",
            "APPICRYPT_EVALUATION_CONFIGURATION_NULL",
            "INVALID_EVALUATION_CONFIGURATION",
            "PARSE_CIPHERTEXT_ERROR",
            "BUILD_PRIVATE_KEYS_ERROR",
            "APPICRYPT_NONCE_NULL",
            "APPICRYPT_CRYPTOGRAM_NULL",
        )

    /**
     * Reset on every received result. The non-RpcException branch of toErrorResponse does not
     * check it.
     */
    private var toastShown = false

    suspend fun <T : BaseRpcNetworkResult> executeRpc(
        block: suspend () -> BaseRpcNetworkResult
    ): RpcResponse<T> {
        // Every Throwable from block except cancellation becomes an error response instead of
        // propagating to the caller.
        runCatching {
            block()
        }.onSuccess {
            // T is not checked at runtime; if the caller's T does not match the actual result
            // type, a ClassCastException surfaces later where the data is used.
            @Suppress("UNCHECKED_CAST")
            return it.toResponse() as RpcResponse<T>
        }.onFailure { err ->
            if (err is CancellationException) throw err
            return err.toErrorResponse()
        }
        return RpcEmptyResponse()
    }

    /**
     * Fallback list of operation types used when the config key supplies no array.
     */
    private val defaultWhiteList =
        JSONArray().apply {
            put("ap.mobile.app.queryUpgradeInfo")
            put("ap.mobile.user.register.consult")
        }

    /**
     * Fallback list of error codes for mPaasErrorList when the config key supplies no array.
     */
    private val defaultErrorCodes =
        JSONArray().apply {
            put(7001)
            put(7002)
            put(7003)
            put(7007)
            put(7014)
        }

    private fun <T : BaseRpcNetworkResult> Throwable.toErrorResponse(): RpcErrorResponse<T> =
        when (val throwable = this) {
            is RpcException -> {
                // Code 2000 skips both the toast and the whitelist event, and code 2 skips only
                // the whitelist event; both still reach the checks below. For example, code 7001
                // on ap.mobile.app.queryUpgradeInfo with the default config, showNetworkToast true
                // and toastShown false shows the toast, records rpc_error_exception and records
                // mpaas_error_exception.
                if (throwable.code != 2000) {
                    if (showNetworkToast && !toastShown) {
                        showNetworkErrorToast()
                    }
                    if (throwable.code != 2) {
                        if (isWhiteListed(throwable.operationType)) {
                            MonitorWrapperUtil.recordEventFull(
                                "rpc_error_exception",
                                throwable.operationType,
                                throwable.code.toString(),
                                throwable.toString(),
                            )
                        }
                    }
                }
                // Failures while reading config or recording events here are only printed, so the
                // caller still receives the error response.
                try {
                    if (mPaasErrorList.contains(throwable.code)) {
                        MonitorWrapperUtil.recordEventWithTag(
                            "mpaas_error_exception",
                            throwable.code.toString(),
                            throwable.operationType,
                        )
                    }
                    if (throwable.code == 10) {
                        MonitorWrapperUtil.recordMapEvent(
                            "rpc_result_exception",
                            MapSplitter.splitLongValues(
                                arrayMapOf(
                                    "scene" to "rpc",
                                    "errorMessage" to throwable.message.orEmpty(),
                                    "errorApi" to throwable.operationType,
                                )
                            ),
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The original RpcException is kept, including its code and operation type.
                RpcErrorResponse(throwable)
            }
            else -> {
                if (showNetworkToast) {
                    showNetworkErrorToast()
                }
                // Any other throwable is rewrapped keeping only its message, so its type and stack
                // trace are not carried in the response.
                RpcErrorResponse(RpcException(throwable.message))
            }
        }

    private fun BaseRpcNetworkResult.toResponse(): RpcResponse<out BaseRpcNetworkResult> {
        // The hook sees every result that did not throw, before it is classified, including
        // failures.
        onResultReceived(this)
        toastShown = false
        return if (resultCode == "SUCCESS") {
            RpcSuccessResponse(this)
        } else {
            // The common list is checked first. For example, RPC_TIMEOUT with showNetworkToast
            // false becomes RpcFailedResponse, and a null resultCode becomes RpcFailedResponse
            // with an empty errorCode.
            if (commonErrorCodes.contains(resultCode) && showNetworkToast) {
                RpcCommonFailedResponse(resultCode, displayMessage)
            } else if (cryptoErrorCodes.contains(resultCode)) {
                toastShown = true
                RpcCommonFailedResponse(resultCode, displayMessage)
            } else {
                RpcFailedResponse(
                    errorCode = resultCode ?: "",
                    errorMsg = displayMessage ?: "",
                    data = this,
                )
            }
        }
    }

    open fun onResultReceived(result: BaseRpcNetworkResult) = Unit

    open fun showNetworkErrorToast() {
        ToastUtil.showNetworkErrorThrottled()
    }

    /**
     * The whitelist is fetched and parsed again from config on each call.
     */
    fun isWhiteListed(actionType: String): Boolean {
        val list = whiteList
        LogUtil.logDebug("======isWhiteList", "actionType:$actionType listSize:${list.size}  list:${list}")
        return list.contains(actionType)
    }

    val whiteList: List<String>
        get() =
            WalletService.getJsonArrayConfigWithDefault(
                "sentry_breadcrumb_http_white_list",
                defaultWhiteList,
            )?.let {
                // The config array is serialized to text and parsed into ArrayList<String> by
                // fastjson. A null config result yields an empty list.
                JSON.parseObject<List<String>>(it.toString(), object : TypeReference<ArrayList<String>>() {}.type)
            } ?: emptyList()

    val mPaasErrorList: List<Int>
        get() =
            WalletService.getJsonArrayConfigWithDefault(
                "mpaas_error_upload_list",
                defaultErrorCodes,
            )?.let {
                // Parsed the same way as whiteList, but into integers that are compared with
                // RpcException.code.
                JSON.parseObject<List<Int>>(it.toString(), object : TypeReference<ArrayList<Int>>() {}.type)
            } ?: emptyList()
}
