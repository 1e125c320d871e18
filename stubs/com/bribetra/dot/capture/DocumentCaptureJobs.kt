// Stand-in for the capture engine's internal jobs processImageJob, readDocumentJob and detectionJob, which are not in
// the tree: the three parts DocumentCaptureSuspendLambda builds the document result message from, each taken from the
// processor's own parts: the frame as JPEG, the recorder's data (null without a recorder) and the frame sink's answer
// for the cropped document.
package com.bribetra.dot.capture

import com.bribetra.dot.camera2.CaptureCallback
import com.bribetra.dot.image.BgraRawImage

internal fun processImageJob(engine: DocumentAutoCaptureProcessor, rawImage: BgraRawImage): ByteArray =
    engine.frameConverter.encodeBgra(rawImage)

internal fun readDocumentJob(engine: DocumentAutoCaptureProcessor): ByteArray? = engine.listener?.getData()

internal fun detectionJob(
    engine: DocumentAutoCaptureProcessor,
    listener: CaptureCallback.CaptureRequest2,
): CaptureCallback.DetectionResult? = engine.resultSink.capture(listener)
