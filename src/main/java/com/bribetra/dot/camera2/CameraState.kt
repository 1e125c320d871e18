package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

/** A state of the camera state machine held by [FrameDispatcher]; [CameraController2] forwards each call to the current one. */
interface CameraState {
    fun open()

    fun release()

    fun setImageSize(size: ImageSize?)

    fun setMeteringPoint(factory: MeteringPointFactory?)

    fun reject(bundle: CameraBundle)
}
