/*
 * Wraps one CameraFacingMapper reference in an immutable holder.
 */
package com.bribetra.dot.camera2

class SessionHolder(
    val session: CameraFacingMapper
)
