/*
 * Flags for roll, yaw and pitch, matching HeadPose; all default to false.
 */
package com.bribetra.dot.face.quality

data class HeadPoseQuery(
    val evaluateRoll: Boolean = false,
    val evaluateYaw: Boolean = false,
    val evaluatePitch: Boolean = false
)
