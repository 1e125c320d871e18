/*
 * Session event carrying only the id of a newly started session.
 */
package com.bribetra.dot.capture

data class SessionStartedEvent(
    val sessionId: String
) : SessionEvent()
