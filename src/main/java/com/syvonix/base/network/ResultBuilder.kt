/*
 * Holds the suspend callbacks for each RPC outcome: success, failure, common failure, error, empty
 * data and completion. Each starts as a no-op and can be replaced by assigning the property or by
 * calling the onX or setOnX method. The default common-failure handler opens a shared error screen
 * and then calls onCommonFailedAfter. Replacing onCommonFailed therefore drops both the navigation
 * and that follow-up call.
 */
package com.syvonix.base.network

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.mobile.common.rpc.RpcException

/**
 * 描述 : Response回调类
 */
class ResultBuilder<T : BaseRpcNetworkResult> {
    /**
     * The generated Java setter would be named setOnSuccess and clash with the method of that name
     * below, so each setter is renamed to assignOnX.
     */
    @set:JvmName("assignOnSuccess")
    var onSuccess: suspend (T) -> Unit
    @set:JvmName("assignOnFailed")
    var onFailed: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit
    @set:JvmName("assignOnCommonFailed")
    var onCommonFailed: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit
    @set:JvmName("assignOnCommonFailedAfter")
    var onCommonFailedAfter: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit
    @set:JvmName("assignOnError")
    var onError: suspend (t: RpcException?) -> Unit
    @set:JvmName("assignOnComplete")
    var onComplete: suspend () -> Unit
    @set:JvmName("assignOnDataEmpty")
    var onDataEmpty: suspend () -> Unit

    init {
        onSuccess = { }
        onFailed = { _, _, _ -> }
        onError = {}
        onDataEmpty = {}
        onComplete = {}
        // Opens the common error screen with the code and message as extras. onCommonFailedAfter
        // is read when the lambda runs, so a value assigned to it later is the one called.
        onCommonFailed = { errorCode: String, errorMsg: String, result: BaseRpcNetworkResult? ->
            ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                .withString("errorCode", errorCode)
                .withString("errorMsg", errorMsg)
                .navigation()
            onCommonFailedAfter(errorCode, errorMsg, result)
        }
        // It is initialized after the lambda above, which is fine because that lambda reads it
        // only when invoked.
        onCommonFailedAfter = { _, _, _ -> }
    }

    // Each callback is set by assigning the property or by calling onX { } or setOnX { } below.
    fun onSuccess(callback: suspend (T) -> Unit) { onSuccess = callback }

    fun setOnSuccess(callback: suspend (T) -> Unit) { onSuccess = callback }

    fun onFailed(callback: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit) { onFailed = callback }

    fun setOnFailed(callback: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit) { onFailed = callback }

    fun onCommonFailed(callback: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit) { onCommonFailed = callback }

    fun setOnCommonFailed(callback: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit) { onCommonFailed = callback }

    fun onCommonFailedAfter(callback: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit) { onCommonFailedAfter = callback }

    fun setOnCommonFailedAfter(callback: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit) { onCommonFailedAfter = callback }

    fun onError(callback: suspend (t: RpcException?) -> Unit) { onError = callback }

    fun setOnError(callback: suspend (t: RpcException?) -> Unit) { onError = callback }

    fun onComplete(callback: suspend () -> Unit) { onComplete = callback }

    fun setOnComplete(callback: suspend () -> Unit) { onComplete = callback }

    fun onDataEmpty(callback: suspend () -> Unit) { onDataEmpty = callback }

    fun setOnDataEmpty(callback: suspend () -> Unit) { onDataEmpty = callback }
}
