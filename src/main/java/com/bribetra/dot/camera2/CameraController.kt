package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

data class CameraController(
    private val host: FrameDispatcher,
    private val state: MeteringConfig,
) : CameraState {

    override fun start() {
        when (state.isComplete()) {
            true -> CameraStarter.start(
                host,
                ImageCaptureConfig(state.imageSize!!, state.region!!, state.pointFactory!!)
            )

            false -> host.setCallback(CameraRequestState(host, state))
        }
    }

    override fun setMeteringPoint(pointFactory: MeteringPointFactory) {
        host.setCallback(CameraController(host, state.copy(pointFactory = pointFactory)))
    }

    override fun release() {
        host.dispatch(IdleState2)
    }

    override fun setCamera(camera: CameraBundle) {
        host.setCallback(CameraController(host, state.copy(region = camera)))
    }

    override fun setPreviewSize(imageSize: ImageSize) {
        host.setCallback(CameraController(host, state.copy(imageSize = imageSize)))
    }
}
