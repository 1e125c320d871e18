package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy

/** The frame processor of a [CameraFragment]: told when a session starts, changes or stops, and given each frame. */
interface FileUtil2 {
    fun submit(im: ImageCaptureConfig)

    fun clear()

    fun onImage(image: ImageProxy)

    fun retry(im: ImageCaptureConfig)

    fun onCaptureResult(capture: TotalCaptureResult)
}
