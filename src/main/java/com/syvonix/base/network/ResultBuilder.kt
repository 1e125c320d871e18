package com.syvonix.base.network

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.mobile.common.rpc.RpcException

/**
 * 描述 : Response回调类
 */
class ResultBuilder<T : BaseRpcNetworkResult> {
    var onSuccess: suspend (T) -> Unit
    var onFailed: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit
    var onCommonFailed: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit
    var onCommonFailedAfter: suspend (errorCode: String, errorMsg: String, result: BaseRpcNetworkResult?) -> Unit
    var onError: suspend (t: RpcException?) -> Unit
    var onComplete: suspend () -> Unit
    var onDataEmpty: suspend () -> Unit

    /**
     * Every callback starts as a no-op, so the caller only sets the ones it needs.
     */
    init {
        onSuccess = { }
        onFailed = { _, _, _ -> }
        onError = {}
        onDataEmpty = {}
        onComplete = {}
        // By default, opens the common error page and then calls onCommonFailedAfter. Replacing
        // onCommonFailed skips both.
        onCommonFailed = { errorCode: String, errorMsg: String, result: BaseRpcNetworkResult? ->
            ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                .withString("errorCode", errorCode)
                .withString("errorMsg", errorMsg)
                .navigation()
            onCommonFailedAfter(errorCode, errorMsg, result)
        }
        onCommonFailedAfter = { _, _, _ -> }
    }
}
