/*
 * Each state change launches a new coroutine in the given scope on the IO dispatcher, running a
 * ProviderCallTask built from this dispatcher and the event.
 */
package com.bribetra.dot.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EventDispatcher(
    val source: DataStore,
    val scope: CoroutineScope,
) : Listener {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun onStateChanged(event: DataStore.Event) {
        // The cast lets the task object serve as the coroutine body. Launch returns at once, so
        // events are neither awaited nor kept in order.
        @Suppress("UNCHECKED_CAST")
        scope.launch(dispatcher, block = ProviderCallTask(this, event, null) as suspend CoroutineScope.() -> Unit)
    }
}
