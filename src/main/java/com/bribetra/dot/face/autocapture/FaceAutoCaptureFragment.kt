/*
 * Hosts face auto capture on the camera screen and feeds its state changes to the subclass and to
 * on-screen overlays. The configuration is read lazily, by default from fragment arguments, and
 * builds a CameraCallbackAdapter around an AutoCaptureController. Each state reaches handleState,
 * which passes detections and results to the abstract hooks, then updates the detection layer, the
 * instruction text and the placeholder. stop() queues callbacks in a TrackingHolder until a
 * StoppedUiState arrives. The views are bound in onViewCreated, before handleState can draw on
 * them.
 */
package com.bribetra.dot.face.autocapture

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.capture2.AutoCaptureController
import com.bribetra.dot.capture2.CameraCallbackAdapter
import com.bribetra.dot.capture2.FaceDetectionConfig2
import com.bribetra.dot.capture2.SessionSerializer
import com.bribetra.dot.capture2.FaceDetectionSettings
import com.bribetra.dot.capture2.FeatureType
import com.bribetra.dot.capture2.InstructionPresenter
import com.bribetra.dot.capture2.ModuleId
import com.bribetra.dot.capture2.ModuleValidator2
import com.bribetra.dot.capture2.PhaseCaptureState
import com.bribetra.dot.capture2.PlaceholderState
import com.bribetra.dot.capture2.SessionTag
import com.bribetra.dot.capture2.StoppedUiState
import com.bribetra.dot.capture2.TrackingHolder
import com.bribetra.dot.core.autocapture.CaptureMode
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.commons.ui.DetectionView
import com.bribetra.dot.face.commons.ui.newarchitecture.PlaceholderView
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.facecapture.ChallengeFragment
import com.bribetra.dot.facecapture.MainThreadListener
import com.bribetra.dot.facecapture.PreviewLayoutFactory
import com.bribetra.dot.facecapture.TiltListener
import com.bribetra.dot.support.LibraryId

abstract class FaceAutoCaptureFragment : ChallengeFragment(R.layout.dot_face_fragment_face_auto_capture) {

    /**
     * Returns the [Configuration] to set up Auto Capture.
     *
     * The default implementation reads a [FaceAutoCaptureConfiguration] instance from this
     * [FaceAutoCaptureFragment] arguments by `"configuration"` key. If not found, throws
     * [IllegalArgumentException].
     * Override this method to provide the configuration in a different way.
     */
    protected open fun provideConfiguration() =
        requireNotNull(
            arguments?.let {
                // From API 33 the typed overload is used. Older versions use a safe cast, so a
                // value of another type becomes null and fails requireNotNull with the message
                // below.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable("configuration", FaceAutoCaptureConfiguration::class.java)
                } else {
                    it.getSerializable("configuration") as? FaceAutoCaptureConfiguration
                }
            }
        ) {
            "Missing `Configuration'. You should override `provideConfiguration()` method or you can set " +
                "fragment arguments with `FaceAutoCaptureConfiguration` instance under " +
                "`FaceAutoCaptureFragment.CONFIGURATION` key."
        }.run {
            // Fields not copied here, such as captureMode, query, isPlaceholderVisible and the
            // candidate-selection counts, take the defaults of Configuration.
            Configuration(
                cameraFacing = cameraFacing,
                cameraPreviewScaleType = cameraPreviewScaleType,
                isTorchEnabled = torchEnabled,
                faceSizeRatioInterval = faceSizeRatioInterval,
                qualityAttributeThresholds = qualityAttributeThresholds,
                isDetectionLayerVisible = isDetectionLayerVisible,
                sessionToken = sessionToken
            )
        }

    /**
     * The first read calls provideConfiguration once. Arguments or an override must therefore be
     * ready before any member below touches it.
     */
    protected val configuration: Configuration by lazy { provideConfiguration() }

    /**
     * These three are set in onViewCreated. handleState reaches them only while a view exists.
     */
    private lateinit var detectionLayer: SessionSerializer
    private lateinit var instruction: InstructionPresenter
    private lateinit var facePlaceholder: PlaceholderState

    /**
     * Passed to AutoCaptureController as cameraConfig, so the controller's states come back into
     * handleState through this listener.
     */
    private val uiStateObserver = MainThreadListener<SessionTag>(::handleState)
    /**
     * Keeps the latest state and the callbacks waiting for the capture to stop.
     */
    private val uiStateHolder = TrackingHolder()
    /**
     * Reading this creates cameraImageProcessor, which needs an attached context and the
     * configuration.
     */
    override fun tiltHandler(): TiltListener = cameraImageProcessor

    /**
     * Built on first use. requireContext throws if the fragment is not attached at that moment.
     */
    private val cameraImageProcessor: CameraCallbackAdapter by lazy {
        val context = requireContext()
        // With AUTO_CAPTURE and the defaults, minFaces is 2 and maxFaces is 2000. With
        // WAIT_FOR_REQUEST, minFaces becomes Int.MAX_VALUE.
        val config = FaceDetectionSettings(
            thresholds = configuration.qualityAttributeThresholds,
            // Waiting for a request never starts candidate selection on its own
            minFaces = if (configuration.captureMode == CaptureMode.WAIT_FOR_REQUEST) Int.MAX_VALUE else configuration.minValidFramesInRowToStartCandidateSelection,
            maxFaces = configuration.candidateSelectionDurationMillis,
            label = configuration.sessionToken,
            sizeRange = configuration.faceSizeRatioInterval,
            query = configuration.query
            )

        CameraCallbackAdapter(
            camera = AutoCaptureController(
                sizeInterval = configuration.faceSizeRatioInterval,
                callbacks = uiState,
                context = context,
                cameraConfig = uiStateObserver,
                qualitySettings = config,
              frameAnalyzer = PreviewLayoutFactory.create(configuration.cameraPreviewScaleType)
            )
        )
    }

    /**
     * Subclass hooks run first, then UI updates. The state is recorded next, and pending stop
     * callbacks are flushed last.
     */
    private fun handleState(uiState: SessionTag) {
        if (uiState is PhaseCaptureState) {
            uiState.detection?.also { onDetection(it) }
            uiState.result?.also { onResult(it) }
        }

        // The view is null before creation or after it is destroyed. The hooks above still run,
        // but the lateinit views are not touched.
        view?.also {
            detectionLayer.updateState(uiState)
            instruction.onStateChanged(uiState)
            // The placeholder is marked as selected only during candidate selection before a
            // result exists. Otherwise it gets the same scale with false.
            if (facePlaceholder.enabled && uiState !is StoppedUiState && uiState is PhaseCaptureState) {
                if (uiState.phase == Phase.CANDIDATE_SELECTION && uiState.result == null) {
                    facePlaceholder.placeholder.updateRatioAndSelection(uiState.session.scale, true)
                } else {
                    facePlaceholder.placeholder.updateRatioAndSelection(uiState.session.scale, false)
                }
            }
        }

        // The state is stored before the callbacks run. A stop() called inside one of them then
        // sees StoppedUiState and runs at once, instead of adding to the list being iterated.
        uiStateHolder.current = uiState

        // Run the callbacks that waited for the capture to stop
        if (uiState is StoppedUiState) {
            // Each queued callback runs once. Clearing the list afterwards keeps it from firing
            // again on a later stop.
            uiStateHolder.links.forEach { it() }
            uiStateHolder.links.clear()
        }
    }

    protected abstract fun onDetection(detection: FaceAutoCaptureDetection)

    protected abstract fun onResult(result: FaceAutoCaptureResult)

    protected fun initFacePlaceholder(view: View) {
        val placeholderView = view.findViewById<PlaceholderView>(R.id.placeholder)
        facePlaceholder = PlaceholderState(placeholderView, configuration.isPlaceholderVisible)
    }

    /**
     * The module checks come before the controller is told to start.
     */
    fun start2() {
        configureChecks()
        uiState.start()
    }

    /**
     * If capture already stopped, onStopped runs now. Otherwise it waits for the next
     * StoppedUiState. The stop request is sent in both cases.
     */
    fun stop(onStopped: () -> Unit) {
        if (uiStateHolder.current is StoppedUiState) onStopped()
        else uiStateHolder.links += onStopped
        uiState.stop()
    }

    /**
     * FACE is always required. The background-uniformity and mask checks apply only when their
     * thresholds are non-null.
     */
    private fun configureChecks() {
        ModuleValidator2.requireCategory(FeatureType.FACE)

        if (configuration.qualityAttributeThresholds.minBackgroundUniformity != null) {
            ModuleValidator2.requireCategory(FeatureType.BACKGROUND_UNIFORMITY)
        }

        if (configuration.qualityAttributeThresholds.maxMaskPresenceScore != null) {
            ModuleValidator2.requireModule(ModuleId.FACE_MASK)
        }
    }

    /**
     * The detection layer, instruction and placeholder must exist before handleState draws on
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDetectionLayer(view)
        initInstruction(view)
        initFacePlaceholder(view)
    }

    /**
     * Returns the CameraConfig that Configuration derives in its init block.
     */
    override fun createController() =
        configuration.cameraConfig

    private fun initDetectionLayer(view: View) {
        val detectionView = view.findViewById<DetectionView>(R.id.detection)
        detectionLayer = SessionSerializer(
            configuration.cameraConfig.facing,
            detectionView,
            configuration.isDetectionLayerVisible
        )
    }

    private fun initInstruction(view: View) {
        val instructionView = view.findViewById<TextView>(R.id.instruction)
        // The boolean is true only in AUTO_CAPTURE mode.
        instruction = InstructionPresenter(requireContext(), configuration.captureMode == CaptureMode.AUTO_CAPTURE, instructionView)
    }

    /**
     * Constructor values are checked in init. Bad values throw IllegalArgumentException when the
     * object is built.
     */
    data class Configuration(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val isVideoCaptureEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = FaceDetectionConfig2.DEFAULT_INTERVAL,
        val captureMode: CaptureMode = CaptureMode.AUTO_CAPTURE,
        val qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.defaultThresholds(),
        val minValidFramesInRowToStartCandidateSelection: Int = 2,
        val candidateSelectionDurationMillis: Int = 2000,
        val isPlaceholderVisible: Boolean = true,
        val isDetectionLayerVisible: Boolean = false,
        val query: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null,
        val isCameraPreviewVisible: Boolean = true
    ) {

        /**
         * Declared in the body, so equals, hashCode and toString ignore it. copy runs init again,
         * so the value is rebuilt from the copied fields.
         */
        val cameraConfig: CameraConfig

        init {
            cameraConfig = CameraConfig(
                LibraryId.FACE,
                cameraFacing,
                cameraPreviewScaleType,
                isTorchEnabled,
                isVideoCaptureEnabled,
                isCameraPreviewVisible
            )

            // A value of 0 throws here, while 1 means a single valid frame suffices.
            require(minValidFramesInRowToStartCandidateSelection >= 1) {
                "'minValidFramesInRowToStartCandidateSelection' must be greater than or equal to '1'."
            }

            // A value of 0 is accepted, while negative durations throw.
            require(candidateSelectionDurationMillis >= 0) {
                "'candidateSelectionDurationMillis' must be greater than or equal to '0'."
            }
        }
    }

    /**
     * Declares no members.
     */
    companion object
}
