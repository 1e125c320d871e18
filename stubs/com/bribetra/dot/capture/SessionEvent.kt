// Stand-in for the capture engine's internal class SessionEvent, which is not in the tree.
// An event of a document capture session (SessionStartedEvent, SessionStateEvent) for ResultEventHandler.
package com.bribetra.dot.capture

sealed class SessionEvent
