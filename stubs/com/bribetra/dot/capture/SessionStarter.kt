// Stand-in for the capture engine's internal class SessionStarter, which is not in the tree.
// Told once when a document capture selects its frame (DefaultSessionStarter reports it as a transaction).
package com.bribetra.dot.capture

internal interface SessionStarter {
    fun start()
}

// The starter of a capture whose licence counts no transactions (CameraDocumentAutoCapture's other branch): reports nothing.
internal object NoSessionStarter : SessionStarter {
    override fun start() {}
}
