package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig

class AppComponents(
    private val controller: CaptureHost,
    private val analyzer: PreviewMapper,
) : CaptureListener {


    override fun start() {
        val captureHost = controller as CaptureController

        captureHost.resultCallback.onResult(CaptureEvents)
    }

    override fun process(imageCaptureConfig: ImageCaptureConfig) {
        val mappingConfig = analyzer.computeMapping(imageCaptureConfig)
        val captureHost = controller as CaptureController

        captureHost.focusOnCenter(imageCaptureConfig, mappingConfig.region)
        captureHost.setListener(
            DocumentCapturePresenter(
                captureHost,
                imageCaptureConfig,
                mappingConfig,
                captureHost.startAutoCapture(imageCaptureConfig, mappingConfig),
                captureHost.configuration
            )
        )

        captureHost.resultCallback.onResult(
            DocumentAutoCaptureSnapshot(mappingConfig)
        )
    }

    override fun rejectImage(imageProxy: ImageProxy){
        throw IllegalStateException(kotlin.text.d0_2.v(byteArrayOf(85, 110, 101, 120, 112, 101, 99, 116, 101, 100, 32, 111, 110, 78, 101, 119, 73, 109, 97, 103, 101, 70, 114, 97, 109, 101, 40, 41, 32, 105, 110, 32, 73, 100, 108, 101, 83, 116, 97, 116, 101, 46)))
    }
}
