package com.bribetra.dot.support

import kotlinx.coroutines.c1
import kotlinx.coroutines.i_2
import kotlinx.coroutines.j0
import kotlinx.coroutines.m0

internal class EventDispatcher(
    val source: DataStore,
    val scope: m0,
) : Listener {
    val dispatcher: j0 = c1.b()

    override fun onStateChanged(event: DataStore.Event) {
        i_2.d(scope, dispatcher, null, ProviderCallTask(this, event, null), 2, null)
    }
}
