/*
 * Runs one suspending RPC call as a single-emission flow and passes each response to parseData
 * with the caller's result-builder block. The view-model variants launch in viewModelScope on the
 * IO dispatcher, while launchAndCollectIn collects under a lifecycle owner. launchFlow builds the
 * flow with optional start and completion hooks. The loading variants use those hooks to post
 * loadingEvent before the request and navigateBackEvent after it.
 */
package com.syvonix.base.network

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun <T : BaseRpcNetworkResult> BaseViewModel.launchAndCollect(
    requestBlock: suspend () -> RpcResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit,
) {
    // Launching on Dispatchers.IO means the collect block, including the parseData call, starts on
    // the IO dispatcher rather than the main thread.
    viewModelScope.launch(Dispatchers.IO) {
        launchFlow(requestBlock).collect {
            it.parseData(listenerBuilder)
        }
    }
}

fun <T : BaseRpcNetworkResult> Flow<RpcResponse<T>>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    listenerBuilder: ResultBuilder<T>.() -> Unit,
) {
    // A fragment is scoped to its view lifecycle, so collection stops when the view is destroyed
    // even if the fragment itself lives on. Reading viewLifecycleOwner before the view exists
    // throws IllegalStateException.
    if (owner is Fragment) {
        val fragment = owner as Fragment
        val fragmentViewLifecycleOwner = fragment.viewLifecycleOwner
        fragmentViewLifecycleOwner.lifecycleScope.launch {
            // 在协程中重新获取Fragment的viewLifecycleOwner
            fragment.viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
                this@launchAndCollectIn.collect {
                    it.parseData(listenerBuilder)
                }
            }
        }
    } else {
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection below minActiveState and starts it again on
            // re-entry. A cold flow, such as one from launchFlow, therefore sends its request
            // again on each restart.
            owner.repeatOnLifecycle(minActiveState) {
                this@launchAndCollectIn.collect {
                    it.parseData(listenerBuilder)
                }
            }
        }
    }
}

fun <T : BaseRpcNetworkResult> launchFlow(
    requestBlock: suspend () -> RpcResponse<T>,
    startCallback: (() -> Unit)? = null,
    completeCallback: (() -> Unit)? = null,
): Flow<RpcResponse<T>> {
    // The flow emits exactly one response. If requestBlock throws, the exception reaches the
    // collector, and onCompletion still runs completeCallback.
    return flow { emit(requestBlock.invoke()) }
        .onStart { startCallback?.invoke() }
        .onCompletion { completeCallback?.invoke() }
}

/**
 * 在ViewModel中使用协程
 * @param loadingMessage 在请求数据前，可以展示加载框，直接改变loadingEvent的值就行了
 * @param requestBlock 请求代码块
 */
fun BaseViewModel.launchWithLoading(
    loadingMessage: String = "",
    requestBlock: suspend CoroutineScope.() -> Unit,
) {
    viewModelScope.launch(Dispatchers.IO) {
        flow {
            requestBlock()
            // The Unit emission only lets collect() drive the block. onCompletion posts
            // navigateBackEvent after success, failure or cancellation alike.
            emit(Unit)
        }.onStart {
            // 在请求数据之前加载数据
            loadingEvent.postValue(loadingMessage)
        }.onCompletion {
            // 请求数据结束
            navigateBackEvent.postValue(true)
        }.collect()
    }
}

/**
 * 在ViewModel中使用协程
 * @param loadingMessage 在请求数据前，可以展示加载框，直接改变loadingEvent的值就行了
 * @param requestBlock 请求代码块
 */
fun <T : BaseRpcNetworkResult> BaseViewModel.launchWithLoadingAndCollect(
    loadingMessage: String = "",
    requestBlock: suspend () -> RpcResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit,
) {
    viewModelScope.launch(Dispatchers.IO) {
        launchFlow(requestBlock, {
            /*在请求数据前执行*/
            loadingEvent.postValue(loadingMessage)
        }, {
            /*在请求数据后执行*/
            navigateBackEvent.postValue(true)
        }).collect {
            it.parseData(listenerBuilder)
        }
    }
}

/**
 * 在ViewModel中使用协程，不展示Loading
 */
fun BaseViewModel.launchWithoutLoading(
    requestBlock: suspend CoroutineScope.() -> Unit,
) {
    viewModelScope.launch(Dispatchers.IO) {
        // This uses the same pattern as launchWithLoading, but its empty onStart and onCompletion
        // hooks post no events.
        flow<Unit> {
            requestBlock()
            emit(Unit)
        }.onStart { /*在请求数据前执行*/ }.onCompletion { /*在请求数据后执行*/ }.collect()
    }
}

/**
 * 在ViewModel中使用协程，不展示Loading
 */
fun <T : BaseRpcNetworkResult> BaseViewModel.launchWithoutLoadingAndCollect(
    requestBlock: suspend () -> RpcResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit,
) {
    viewModelScope.launch(Dispatchers.IO) {
        // The empty lambdas behave the same as launchFlow's null defaults, so no hook does
        // anything.
        launchFlow(requestBlock, {
            /*在请求数据前执行*/
        }, {
            /*在请求数据后执行*/
        }).collect {
            it.parseData(listenerBuilder)
        }
    }
}
