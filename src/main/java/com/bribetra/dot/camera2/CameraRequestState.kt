package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

/** Started while the preview size, camera or metering point is still unknown: the session starts once all are set. */
class CameraRequestState(private val host: FrameDispatcher, private val state: MeteringConfig) : CameraState {

    override fun open() {
    }

    override fun release() {
        host.callback = CameraController(host, state)
        host.dispatch(IdleState2)
    }

    override fun setImageSize(size: ImageSize?) {
        CameraController(host, state.copy(imageSize = size)).open()
    }

    override fun setMeteringPoint(factory: MeteringPointFactory?) {
        CameraController(host, state.copy(pointFactory = factory)).open()
    }

    override fun reject(bundle: CameraBundle) {
        CameraController(host, state.copy(region = bundle)).open()
    }
}
