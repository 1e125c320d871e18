package com.syvonix.base.network

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A repository's result reaches the page's callback its resultCode calls for. */
class ResultRoutingTest {

    private val repository = BaseRepository(showNetworkToast = false)

    private fun route(resultCode: String): String = runBlocking {
        val result = BaseRpcNetworkResult().apply { this.resultCode = resultCode; displayMessage = "msg-$resultCode" }
        val response: RpcResponse<BaseRpcNetworkResult> = repository.executeRpc { result }
        var called = ""
        response.parseData {
            onSuccess { called = "success:${it.resultCode}" }
            setOnFailed { code, msg, _ -> called = "failed:$code:$msg" }
            onCommonFailed = { code, _, _ -> called = "common:$code" }
        }
        called
    }

    @Test
    fun successFailureAndCommonFailureTakeTheirOwnCallbacks() {
        assertEquals("success:SUCCESS", route("SUCCESS"))
        assertEquals("failed:PIN_WRONG:msg-PIN_WRONG", route("PIN_WRONG"))
        // a crypto error code is a common failure whatever the toast setting
        assertEquals("common:APPICRYPT_NONCE_NULL", route("APPICRYPT_NONCE_NULL"))
        // the common codes are plain failures when the repository shows no toasts
        assertEquals("failed:RPC_TIMEOUT:msg-RPC_TIMEOUT", route("RPC_TIMEOUT"))
    }

    @Test
    fun aCallCancelledInFlightReachesNoCallback() = runBlocking {
        var called = ""
        val page = launch(start = CoroutineStart.UNDISPATCHED) {
            val response: RpcResponse<BaseRpcNetworkResult> = repository.executeRpc {
                delay(60_000)
                BaseRpcNetworkResult().apply { resultCode = "SUCCESS" }
            }
            called = "returned:${response.javaClass.simpleName}"
        }
        // the user leaves the page while the request is still out
        page.cancelAndJoin()
        assertEquals("", called)
    }
}
