package com.bribetra.dot.support

import kotlinx.coroutines.m0

internal object SessionFactory2 {
    fun createSession(
        source: DataStore,
        scope: m0,
    ): Listener = EventDispatcher(source, scope)
}
