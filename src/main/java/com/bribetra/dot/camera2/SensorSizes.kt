/*
 * Swaps a resolution's dimensions when the sensor is a quarter turn from the given rotation,
 * otherwise returns the same instance.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.CameraInfo

internal object SensorSizes {
    fun adjustForRotation(
        resolution: Resolution,
        rotation: Int,
        cameraInfo: CameraInfo
    ): Resolution {
        val degrees = cameraInfo.getSensorRotationDegrees(rotation)
        return if (degrees == 90 || degrees == 270) {
            resolution.swapDimensions()
        } else {
            resolution
        }
    }
}
