/*
 * Groups one capture's listener, request and config with a fresh random UUID session id and a
 * mutable completion flag that starts false.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.facecapture.CaptureTypes
import com.bribetra.dot.facecapture.SequenceController
import java.util.UUID

internal class CaptureSession(
    val listener: CaptureSettingsHolder,
    val request: CaptureTypes,
    val config: SequenceController,
) {
    val sessionId: String = UUID.randomUUID().toString()
    var completed: Boolean = false
}
