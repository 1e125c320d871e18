/*
 * Holds optional roll, yaw and pitch results; each defaults to null.
 */
package com.bribetra.dot.face.quality

data class HeadPose(
    val roll: HeadPoseAttribute? = null,

    val yaw: HeadPoseAttribute? = null,

    val pitch: HeadPoseAttribute? = null
)
