/*
 * Session event carrying a session id plus its current document context.
 */
package com.bribetra.dot.capture

data class SessionStateEvent(
    val sessionId: String,
    val state: DocumentContext
) : SessionEvent()
