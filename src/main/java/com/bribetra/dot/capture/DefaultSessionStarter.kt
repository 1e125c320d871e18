/*
 * Starts a session by sending the listener one FIFTH-type event stamped with the current time.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.support.DataStore
import com.bribetra.dot.support.Listener
import java.util.UUID

internal class DefaultSessionStarter(
    private val sink: Listener
) : SessionStarter {

    override fun start() {
        val id = UUID.randomUUID()
        val type = DataStore.Event.Type.FIFTH
        val time = System.currentTimeMillis()
        // The one random UUID is passed in both id positions.
        val event = DataStore.Event(id, type, time, id)
        sink.onStateChanged(event)
    }
}
