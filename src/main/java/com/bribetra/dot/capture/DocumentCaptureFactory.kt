/*
 * Builds a DocumentAutoCaptureSession from the controller configuration. First it assembles a
 * DocumentAutoCaptureProcessor from a detection CaptureSession, a JPEG encoder, a
 * capture-controller result sink, a lap timer, a preview cropper and the caller's session starter.
 * Then it pairs that processor with a CaptureState over a snapshot source and with a
 * ResultEventHandler tied to the current DotSdk session. The configuration's normalized detection
 * rectangle goes to both the detection pipeline and the result sink, so both work on the same
 * region. Both croppers are built from the detector held in DependencyContainer.
 */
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
import com.bribetra.dot.proto.SerializerFactory
import com.bribetra.dot.sam.bridge.CropperFactory
import com.bribetra.dot.sam.bridge.SamDetectorProvider
import com.bribetra.dot.support.LapTimer
import com.bribetra.dot.support.SessionProvider
import com.bribetra.dot.support.SnapshotSourceFactory

internal object DocumentCaptureFactory {

    /**
     * Validator identifiers that make createFrameProcessor build a real MRZ reader instead of the
     * placeholder; they are matched by exact string equality.
     */
    private val MRZ_VALIDATOR_IDENTIFIERS = setOf("MRZ_NOT_VALID", "MRZ_NOT_PRESENT")

    /**
     * The processor, with its detector and MRZ reader, is built first, then the snapshot source,
     * and only then is the SDK session read for the result handler.
     */
    fun create(
        configuration: DocumentAutoCaptureController.Configuration,
        recorder: Recorder?,
        rotatedImageSize: RotatedImageSize,
        sessionStarter: SessionStarter,
    ): DocumentAutoCaptureSession {

        val processor = DocumentAutoCaptureProcessor(
            context = configuration.context,
            requiredStableFrames = configuration.minValidFramesInRowToStartCandidateSelection,
            minDurationMillis = configuration.candidateSelectionDurationMillis,

            documentDetector = createFrameProcessor(
                context = configuration.context,
                normalizedRectangle = configuration.detectionNormalizedRectangle,
                validators = configuration.validators,
            ),

            listener = recorder?.let {
                // The listener is only created when a recorder is given; with a null recorder the
                // processor gets a null listener.
                RecorderFactory.create(it)
            },
            frameConverter = JpegEncoder(),
            resultSink = CaptureControllerFactory.instance.create(configuration.sessionToken, rotatedImageSize, configuration.detectionNormalizedRectangle),
            frameValidatorSet = CameraSessionHolder(
                session = SerializerFactory.create(4)
            ),
            trackingEngine = LapTimer(),
            imageCropper = PreviewCropperFactory.create(
                    SamDetectorProvider.createDetector(DependencyContainer.detectorHolder.detector)
            ),
            lifecycleController = sessionStarter,
        )

        val snapshotSource = SnapshotSourceFactory.INSTANCE.create()

        // This session supplies both the telemetry and the SessionProvider given to the result
        // handler.
        val session = DotSdk.getSession()

        return DocumentAutoCaptureSession(
            processor,
            CaptureState(snapshotSource),
            ResultEventHandler(
                session.telemetry,
                CaptureSessionHolder(
                    session = SessionProvider(session)
                )
            )
        )

    }

    /**
     * Combines the detector, a cropper used as the frame source and an MRZ reader with the
     * optional crop rectangle, which is passed through as-is even when it is null.
     */
    private fun createFrameProcessor(
        context: Context,
        normalizedRectangle: RectangleDouble?,
        validators: List<DocumentAutoCaptureDetectionValidator>,
    ): CaptureSession {
        val metrics = CropperFactory.createCropper(DependencyContainer.detectorHolder.detector)
        val documentDetector = DocumentDetectorFactory.createDocumentDetector()

        // A real MRZ reader is only needed when one of the validators works with the MRZ.
        val mrzReader = if (validators.any { MRZ_VALIDATOR_IDENTIFIERS.contains(it.identifier) }) {
            // For example, a single validator with the identifier MRZ_NOT_PRESENT selects this
            // branch, and the reader is configured with the given context.
            MrzReaderFactory.create(configuration = MrzReader.Configuration(
                context = context
            ))
        } else {
            // An empty validator list also lands here, because any() on an empty list is false.
            MrzReaderFactory.createPlaceholder()
        }

        return CaptureSession(
            cropBounds = normalizedRectangle,
            frameSource = metrics,
            detector = documentDetector,
            mrzReader = mrzReader,
            options = DetectionOptions(
                validators = validators,
            ),
        )
    }

}
