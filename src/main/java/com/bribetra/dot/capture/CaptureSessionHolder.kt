/*
 * Holds a SessionProvider as a read-only property; the factory passes it to ResultEventHandler.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.support.SessionProvider

internal class CaptureSessionHolder(val session: SessionProvider)
