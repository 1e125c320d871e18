/*
 * State in a callback-swapping state machine: each setter installs a fresh CameraController on the
 * host, copying the metering config with one field replaced. open starts capture only when the
 * config reports complete; otherwise it moves the host to CameraRequestState.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

data class CameraController(
    private val host: FrameDispatcher,
    private val state: MeteringConfig,
) : CameraState {

    override fun open() {
        // The non-null assertions hold only if isComplete implies that imageSize, region and
        // pointFactory are all set; any one missing would throw here.
        when (state.isComplete) {
            true -> start(
                host,
                ImageCaptureConfig(state.imageSize!!, state.region!!, state.pointFactory!!)
            )

            false -> host.callback = CameraRequestState(host, state)
        }
    }

    override fun setMeteringPoint(factory: MeteringPointFactory?) {
        host.callback = CameraController(host, state.copy(pointFactory = factory))
    }

    override fun release() {
        host.dispatch(IdleState2)
    }

    override fun reject(bundle: CameraBundle) {
        host.callback = CameraController(host, state.copy(region = bundle))
    }

    override fun setImageSize(size: ImageSize?) {
        host.callback = CameraController(host, state.copy(imageSize = size))
    }
}
