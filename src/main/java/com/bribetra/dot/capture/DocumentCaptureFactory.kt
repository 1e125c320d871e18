package com.bribetra.dot.capture

import android.content.Context
import androidx.camera.video.Recorder
import com.bribetra.dot.camera2.CaptureControllerFactory
import com.bribetra.dot.camera2.RecorderFactory
import com.bribetra.dot.camera2.RotatedImageSize
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.camera3.PreviewCropperFactory
import com.bribetra.dot.core.DotSdk
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureController
import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureDetectionValidator
import com.bribetra.dot.document.detection.DocumentDetectorFactory
import com.bribetra.dot.document.mrz.MrzReader
import com.bribetra.dot.document.mrz.MrzReaderFactory
import com.bribetra.dot.proto.CodecFactory
import com.bribetra.dot.sam.bridge.DocumentMetricsCalculatorFactory
import com.bribetra.dot.sam.bridge.SamDetectorProvider
import com.bribetra.dot.support.LapTimer
import com.bribetra.dot.support.SessionProvider
import com.bribetra.dot.support.SnapshotSourceFactory

internal object DocumentCaptureFactory {

    /**
     * Builds the whole capture session. A null recorder only leaves recording out; every other
     * part is always created.
     */
    fun create(
        configuration: DocumentAutoCaptureController.Configuration,
        recorder: Recorder?,
        rotatedImageSize: RotatedImageSize,
        sessionStarter: SessionStarter,
    ): DocumentAutoCaptureSession {

        // The detection rectangle from the configuration goes to both the frame processor and
        // frame capture, so both work on the same region.
        val processor = DocumentAutoCaptureProcessor(
            context = configuration.context,
            minValidFramesInRowToStartCandidateSelection = configuration.minValidFramesInRowToStartCandidateSelection,
            candidateSelectionDurationMillis = configuration.candidateSelectionDurationMillis,

            frameProcessor = createFrameProcessor(
                context = configuration.context,
                normalizedRectangle = configuration.detectionNormalizedRectangle,
                validators = configuration.validators,
            ),

            recorder = recorder?.let {
                // A recording wrapper exists only when a recorder is given; otherwise the
                // processor gets null.
                RecorderFactory.instance.create(it)
            },
            jpegEncoder = JpegEncoder(),
            frameCapture = CaptureControllerFactory.instance.create(configuration.sessionToken, rotatedImageSize, configuration.detectionNormalizedRectangle),
            cameraSessionHolder = CameraSessionHolder(
                codec = CodecFactory.instance.create(4)
            ),
            chronometer = LapTimer(),
            previewCropper = PreviewCropperFactory.instance.create(
                    SamDetectorProvider.instance.createDetector(detectorHolder.engine)
            ),
            sessionStarter = sessionStarter,
        )

        val snapshotSource = SnapshotSourceFactory.instance.create()
        val coroutineSnapshotSource = CoroutineLauncher(źródło = snapshotSource)

        // The session is read once, and both telemetry and the capture session holder come from
        // it.
        val session = DotSdk.getSession()

        return DocumentAutoCaptureSession(
            processor,
            coroutineSnapshotSource = coroutineSnapshotSource,
            resultEventHandler = ResultEventHandler(
                session.telemetry,
                captureSessionHolder = CaptureSessionHolder(
                    session = SessionProvider(session)
                )
            )
        )

    }

    /**
     * Builds the per-frame detection pipeline for the given rectangle. With an empty validator
     * list, the MRZ reader is always the no-op one.
     */
    private fun createFrameProcessor(
        context: Context,
        normalizedRectangle: RectangleDouble,
        validators: List<DocumentAutoCaptureDetectionValidator>,
    ): DocumentFrameProcessor {
        val metrics = DocumentMetricsCalculatorFactory.instance.create(detectorHolder.engine)
        val documentDetector = DocumentDetectorFactory.createDocumentDetector()

        // A real MRZ reader is only needed when one of the validators works with the MRZ.
        val mrzReader = if (validators.any { MRZ_VALIDATOR_IDENTIFIERS.contains(it.identifier) }) {
            MrzReaderFactory.create(configuration = MrzReader.Configuration(
                context = context
            ))
        } else {
            // A no-op reader still fills the parameter, so the frame processor always gets a
            // reader.
            MrzReaderFactory.createNoOp()
        }

        // The validators decide the reader above and are also registered here.
        return DocumentFrameProcessor(
            normalizedRectangle = normalizedRectangle,
            documentMetricsCalculator = metrics,
            documentDetector = documentDetector,
            mrzReader = mrzReader,
            options = DocumentAutoCaptureOptions(
                validatorsToRegister = validators,
            ),
        )
    }

}
