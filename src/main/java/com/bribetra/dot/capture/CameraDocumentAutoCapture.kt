/*
 * Builds document auto-capture sessions from autocapture settings, turns camera image proxies into
 * timestamped frames and drives center focus on the camera. startAutoCapture assembles an ordered
 * list of detection validators from the configured thresholds, validation mode and MRZ policy. It
 * packs that list and the placeholder bounds into a controller configuration, then hands it to a
 * factory with the recorder, the output size and a session starter chosen by license state.
 * createFrame pairs each converted image with whatever capture metadata lastCaptureResult holds at
 * that moment. The listener starts as an AppComponents built from this object and can later be
 * swapped through setListener.
 */
package com.bribetra.dot.capture

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageProxy
import com.bribetra.dot.animation.Tracker
import com.bribetra.dot.camera.image.BgraRawImageFactory
import com.bribetra.dot.camera2.CaptureLifecycle2
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.camera2.fromSizeInfo
import com.bribetra.dot.capture2.SessionTag
import com.bribetra.dot.capture2.Sink
import com.bribetra.dot.facecapture.CaptureListener
import com.bribetra.dot.facecapture.UiStateListener
import com.bribetra.dot.core.DotSdk
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureController
import com.bribetra.dot.document.autocapture.MrzValidation
import com.bribetra.dot.document.autocapture.ValidationMode
import com.bribetra.dot.document.autocapture.evaluate.BrightnessTooHighValidator
import com.bribetra.dot.document.autocapture.evaluate.BrightnessTooLowValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureDetectionValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentDoesNotFitPlaceholderValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentNotDetectedValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentOutOfBoundsValidator
import com.bribetra.dot.document.autocapture.evaluate.HotspotsScoreTooHighValidator
import com.bribetra.dot.document.autocapture.evaluate.MrzNotPresentValidator
import com.bribetra.dot.document.autocapture.evaluate.MrzNotValidValidator
import com.bribetra.dot.document.autocapture.evaluate.SharpnessTooLowValidator
import com.bribetra.dot.document.autocapture.evaluate.SizeTooSmallValidator
import com.bribetra.dot.support.RectangleFitter
import com.bribetra.dot.support.SessionFactory2
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

internal class CameraDocumentAutoCapture(
    val camera: CaptureLifecycle2,
    resultCallback: UiStateListener<SessionTag>,
    private val context: Context,
    private val settings: AutocaptureConfig,
    val options: PreviewMapper,
    val analyzer: Tracker
) : Sink {

    /**
     * Stores last camera result metadata.
     */
    val lastCaptureResult = AtomicReference<TotalCaptureResult?>(null)

    /**
     * Dispatches image capture results on the main thread.
     */
    val resultCallback: UiStateListener<SessionTag>

    /**
     * Current capture listener. Replaced by setListener().
     */
    @JvmField var listener: CaptureListener

    /**
     * The property is declared without an initializer, so it is assigned here before this is
     * passed to AppComponents, which therefore sees resultCallback already set.
     */
    init {
        this.resultCallback = resultCallback
        listener = AppComponents(this, options)
    }

    /**
     * Starts new autocapture session.
     */
    fun startAutoCapture(
        config: ImageCaptureConfig,
        detectionRectangles: DetectionRectangles
    ): DocumentAutoCaptureSession {
        // Both the recorder and the output size come from the selector carried by config, not from
        // the autocapture settings.
        val imageRecorder = config.selector.recorder
        val outputSize = fromSizeInfo(config.selector.format)

        val mode = settings.mode
        val thresholds = settings.thresholds
        val mrzValidation = settings.mrzValidation

        // Build auto-capture configuration.
        val detectionValidators =
            ArrayList<DocumentAutoCaptureDetectionValidator>()

        // Error => DocumentNotDetected
        if (thresholds.minConfidence != null)
            // Apart from DocumentOutOfBoundsValidator, which is added on every call, each optional
            // threshold adds its validator only when set, and a null threshold means that check is
            // not run at all.
            detectionValidators.add(
                DocumentNotDetectedValidator(
                    thresholds.minConfidence!!.toDouble()
                )
            )

        // Error => DocumentOutOfBounds
        detectionValidators.add(DocumentOutOfBoundsValidator())

        // Error => SizeTooSmall
        if (thresholds.minSize != null)
            detectionValidators.add(
                SizeTooSmallValidator(
                    thresholds.minSize!!.toDouble()
                )
            )

        // Error => DocumentDoesNotFitPlaceholder
        if (mode === ValidationMode.STRICT) {

            // Only STRICT mode adds the placeholder check: textBounds is fitted into innerBounds,
            // and the fitted rectangle becomes the area the document must fit; other modes skip
            // it.
            val rdTransformed: RectangleDouble = RectangleFitter.fit(
                detectionRectangles.textBounds,
                detectionRectangles.innerBounds

            )

            detectionValidators.add(DocumentDoesNotFitPlaceholderValidator(rdTransformed))
        }

        // Error => SharpnessTooLow
        if (thresholds.minSharpness != null)
            detectionValidators.add(
                SharpnessTooLowValidator(
                    thresholds.minSharpness!!.toDouble()
                )
            )

        // The brightness validators share one interval, with min feeding the too-low check and max
        // the too-high check, so a single non-null interval adds both.
        if (thresholds.brightnessInterval != null)
        // Error => BrightnessTooLow
            detectionValidators.add(
                BrightnessTooLowValidator(thresholds.brightnessInterval!!.min)
            )

        if (thresholds.brightnessInterval != null)
        // Error => BrightnessTooHigh
            detectionValidators.add(
                BrightnessTooHighValidator(thresholds.brightnessInterval!!.max)
            )

        // Error => HotspotsScoreTooHigh
        if (thresholds.maxHotspotsScore != null)
            detectionValidators.add(
                HotspotsScoreTooHighValidator(thresholds.maxHotspotsScore!!.toDouble())
            )

        // Error => MrzNotValid
        // Error => MrzNotPresent
        val mrzAutoCaptureValidators: MutableList<DocumentAutoCaptureDetectionValidator> =
            ArrayList<DocumentAutoCaptureDetectionValidator>()
        // VALIDATE_IF_PRESENT adds only the validity check, VALIDATE_ALWAYS also requires an MRZ
        // to be present, and any other value adds no MRZ validators.
        when (mrzValidation) {
            MrzValidation.VALIDATE_IF_PRESENT -> mrzAutoCaptureValidators.add(
                MrzNotValidValidator()
            )

            MrzValidation.VALIDATE_ALWAYS -> {
                mrzAutoCaptureValidators.add(MrzNotValidValidator())
                mrzAutoCaptureValidators.add(MrzNotPresentValidator())
            }

            else -> {}
        }

        // The MRZ validators are appended after all the others, so they always come last in the
        // list.
        detectionValidators.addAll(mrzAutoCaptureValidators)

        // toList copies the validators into a new read-only list, so the configuration keeps the
        // order built above.
        val documentAutoCaptureConfiguration: DocumentAutoCaptureController.Configuration =
            DocumentAutoCaptureController.Configuration(
                context, detectionValidators.toList(),
                settings.sampleCount,
                settings.maxSamples,
                detectionRectangles.innerBounds,
                settings.language
            )

        // A licensed SDK session gets a DefaultSessionStarter wrapping a session created from its
        // data store and scope; otherwise NoSessionStarter is passed.
        return DocumentCaptureFactory.create(
            documentAutoCaptureConfiguration,
            imageRecorder,
            outputSize,
            if (DotSdk.getSession().isLicensed()) {
                DefaultSessionStarter(
                    SessionFactory2.createSession(
                        DotSdk.getSession().dataStore,
                        DotSdk.getSession().scope
                    )

                )
            } else {
                NoSessionStarter
            }
        )
    }

    /**
     * Create camera frame.
     */
    fun createFrame(proxy: ImageProxy): CaptureFrame {
        // The CameraX image timestamp is in nanoseconds, so dividing by 1,000,000 gives
        // milliseconds, for example 5,000,000,000 ns becomes 5000.
        val timestamp = proxy.imageInfo.timestamp / 1000000L
        val image = BgraRawImageFactory.convert(proxy)

        // The metadata is read from lastCaptureResult without waiting, so the frame carries null
        // when nothing has been stored yet.
        return CaptureFrame(timestamp, image, lastCaptureResult.get(), proxy)
    }

    /**
     * Camera focus on center.
     */
    fun focusOnCenter(config: ImageCaptureConfig, rectangle: RectangleDouble) {
        // The focus point is the center of config.size, for example (960, 540) for a 1920x1080
        // size, independent of where the rectangle lies.
        val width = config.size.width
        val height = config.size.height

        // Only the rectangle's smaller side is used as the metering size, so a 300x200 rectangle
        // gives 200f.
        val size = min(rectangle.width, rectangle.height).toFloat()
        val focusPoint =
            config.meteringPointFactory.createPoint(width / 2f, height / 2f, size)
        val builder = FocusMeteringAction.Builder(focusPoint, 2)
        // Disabling auto-cancel keeps this focus and metering action in place instead of letting
        // CameraX cancel it after its default duration.
        builder.disableAutoCancel()
        config.selector.camera.cameraControl.startFocusAndMetering(builder.build())
    }

    fun setListener(listener: CaptureListener) {
        this.listener = listener
    }
}
