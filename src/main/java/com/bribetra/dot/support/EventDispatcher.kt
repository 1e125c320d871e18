package com.bribetra.dot.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.i_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class EventDispatcher(
    val source: DataStore,
    val scope: CoroutineScope,
) : Listener {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO()

    override fun onStateChanged(event: DataStore.Event) {
        i_2.d(scope, dispatcher, null, ProviderCallTask(this, event, null), 2, null)
    }
}
