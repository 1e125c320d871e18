/*
 * Builds a Listener for a store and scope. Each call returns a new EventDispatcher.
 */
package com.bribetra.dot.support

import kotlinx.coroutines.CoroutineScope

internal object SessionFactory2 {
    fun createSession(
        source: DataStore,
        scope: CoroutineScope,
    ): Listener = EventDispatcher(source, scope)
}
