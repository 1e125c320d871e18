/*
 * Runs a smile liveness capture screen as an abstract fragment. Subclasses supply the smile,
 * liveness and face callbacks. onCreate reads the configuration, onViewCreated binds the views,
 * and the first read of analyzerInstance lazily builds a FaceCaptureSession. While the fragment is
 * STARTED, two coroutines collect that session's flows. The state flow sizes the detection region,
 * placeholder and animation overlay. The result flow handles the START flag, animation, smile and
 * liveness events and the instruction label, and sends each handled flag back through addFeedback.
 * The configuration must exist before views or the analyzer are touched, because both read it with
 * !!.
 */
package com.bribetra.dot.face.liveness.smile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bribetra.dot.animation.Tracker
import com.bribetra.dot.animation.TrackerFactory
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.AnalysisController
import com.bribetra.dot.camera2.BaseLivenessFragment
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.LifecycleGate
import com.bribetra.dot.capture2.AutoCaptureState2
import com.bribetra.dot.capture2.CameraDetectionConfig
import com.bribetra.dot.capture2.CaptureSettings
import com.bribetra.dot.capture2.ConfigRegistry
import com.bribetra.dot.capture2.DetectionFlag
import com.bribetra.dot.capture2.FaceCaptureSession
import com.bribetra.dot.capture2.FaceModuleBase
import com.bribetra.dot.capture2.InstructionMessages
import com.bribetra.dot.capture2.PlaceholderViewHolder
import com.bribetra.dot.capture2.ScanSettings
import com.bribetra.dot.capture2.SmileAnimationOverlay
import com.bribetra.dot.capture2.StatusLabel
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.R
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.image.scaleRelativeToWidth
import com.bribetra.dot.support.LibraryId
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * Subclasses must implement onSmileDetected, onLivenessResult and onFaceDetected; the rest of the
 * capture flow is wired here.
 */
abstract class SmileLivenessFragment : BaseLivenessFragment() {

    /**
     * Assigned in onCreate; nearly every method dereferences it with !!, so calling them earlier
     * throws a NullPointerException.
     */
    var configuration: SmileLivenessFragment.Configuration? = null
    /**
     * This and the other lateinit views are bound in onViewCreated; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var detectionLayer: CameraDetectionConfig
    lateinit var facePlaceholder: PlaceholderViewHolder
    lateinit var contentView: ConstraintLayout
    /**
     * Replaced by every addOverlay call; handleStateEvents uses it with !!, so an animation flag
     * arriving before the first non-null state value would throw.
     */
    private var placeholderOverlay: SmileAnimationOverlay? = null
    lateinit var instruction: StatusLabel
    /**
     * Gates result handling in observeProcessing; only startAnalysis sets it, and nothing here
     * resets it.
     */
    var started = false
    /**
     * Read once by startPendingAnalysis when START arrives, then cleared, so a repeated START does
     * not restart analysis.
     */
    var pendingStart = false

    /**
     * @see [com.bribetra.dot.face.commons.ui.DetectionView]
     */
    private fun setDetectionRect(containerInDetectionArea: RectangleDouble) {
        // The region is stored only for a visible layer, which keeps updateInstructionState's null
        // check on detectionRegion hiding the box otherwise.
        if (configuration!!.isDetectionLayerVisible) {
            detectionLayer.detectionRegion = containerInDetectionArea
        }
    }

    private fun updatePlaceholderSize(placeholderDiameterToContainerWidthRatio: Double) {
        facePlaceholder.view.setup(placeholderDiameterToContainerWidthRatio)
    }

    private fun startPendingAnalysis() {
        if (pendingStart) {
            startAnalysis()
            pendingStart = false
        }
    }

    private fun startAnalysis() {
        started = true
        // Reading analyzerInstance forces the lazy createAnalyzer call if it has not happened yet.
        analyzerInstance.start()
    }

    override fun provideCameraConfig(): CameraConfig {
        return configuration!!.cameraConfig
    }

    override fun provideAnalyzer(): AnalysisController {
        return analyzerInstance
    }

    /**
     * Like provideAnalyzer, this read can trigger creation of the session on first use.
     */
    override fun provideExecutor(): Executor {
        return analyzerInstance.executor()
    }


    fun addOverlay(placeholderDiameterToContainerWidthRatio: Double) {
        // Removes the previous overlay view so repeated state emissions do not stack overlays in
        // the layout.
        placeholderOverlay?.let { contentView.removeView(it.overlayView) }
        placeholderOverlay = SmileAnimationOverlay(this, contentView, placeholderDiameterToContainerWidthRatio)
        // The overlay is inserted at the placeholder's index plus one so it draws just above it.
        // If the placeholder is missing, indexOfChild gives -1 and the overlay lands at index 0.
        val placeholderIndex = contentView.indexOfChild(facePlaceholder.view)
        contentView.addView(
            placeholderOverlay!!.overlayView,
            placeholderIndex + 1
        )
        // Constraints are applied after addView because ConstraintSet.clone copies only the
        // children present at that moment.
        constrainOverlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuration = createConfiguration()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dot_face_fragment_smile_liveness,
            container,
            false
        )
    }

    /**
     * Constrains the SFL overlay
     */
    fun constrainOverlay() {
        // Cloning the current layout, then connecting all four edges of the overlay to the content
        // view with zero margins, pins it to the full container before applyTo writes the layout
        // params back.
        val constraints = ConstraintSet()
        constraints.clone(contentView)
        constraints.connect(
            placeholderOverlay!!.overlayView.id,
            ConstraintSet.LEFT,
            contentView.id,
            ConstraintSet.LEFT,
            0
        )
        constraints.connect(
            placeholderOverlay!!.overlayView.id,
            ConstraintSet.TOP,
            contentView.id,
            ConstraintSet.TOP,
            0
        )
        constraints.connect(
            placeholderOverlay!!.overlayView.id,
            ConstraintSet.RIGHT,
            contentView.id,
            ConstraintSet.RIGHT,
            0
        )
        constraints.connect(
            placeholderOverlay!!.overlayView.id,
            ConstraintSet.BOTTOM,
            contentView.id,
            ConstraintSet.BOTTOM,
            0
        )
        constraints.applyTo(contentView)
    }

    private fun createAnalyzer(): FaceModuleBase {
            // Called before anything reads configuration or image size for the settings.
            ensureInitialized()
            val settings = CaptureSettings(
            requireContext(),
            getImageSize(),
            configuration!!.cameraConfig.scaleType,
            configuration!!.faceSizeRatioInterval,
            configuration!!.qualityAttributeThresholds,
            configuration!!.query,
            configuration!!.sessionToken,
            lifecycleScope
        )
        // The recorder is null whenever getVideoCapture returns null, and the session receives it
        // as is.
        val recorder = getVideoCapture()?.output
        val gate = LifecycleGate()
        // A new single-thread executor is made per analyzer; because the analyzer is lazy, that is
        // once per fragment instance.
        val executor = Executors.newSingleThreadExecutor()
        val tracker = TrackerFactory.create(Tracker.TrackerOptions())
        val registry = ConfigRegistry(tracker)
        // Settings values are passed through field by field, with the LifecycleGate acting as the
        // analysis controller and the registry built around a fresh tracker.
        val analyzer = FaceCaptureSession(
            analysisController = gate,
            executor = executor,
            scope = settings.scope,
            context = settings.context,
            imageSize = settings.imageSize,
            previewScaleType = settings.previewScaleType,
            range = settings.range,
            callback = settings.callback,
            detectionQuery = settings.detectionQuery,
            sessionId = settings.sessionId,
            recorder = recorder,
            configRegistry = registry
        )
        // Both observers are launched before the analyzer is returned, but they collect only once
        // the lifecycle reaches STARTED.
        observeInitialization(analyzer)
        observeProcessing(analyzer)
        return analyzer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content and instruction ids come from the shared commons resources; detection and
        // placeholder come from this module's layout.
        contentView = view.findViewById(com.bribetra.dot.face.commons.R.id.content)
        detectionLayer = CameraDetectionConfig(
            view.findViewById(R.id.detection),
            configuration!!.cameraConfig.facing
        )
        facePlaceholder = PlaceholderViewHolder(view.findViewById(R.id.placeholder))
        instruction = StatusLabel(view.findViewById(com.bribetra.dot.face.commons.R.id.instruction))
    }

    /**
     * Destroys the fragment and analyzer
     */
    override fun onDestroy() {
        super.onDestroy()

        // Checking the lazy first avoids building an analyzer only to release it.
        if (analyzerLazy.isInitialized()) {
            analyzerInstance.release()
        }
    }

    private fun handleStartState(state: AutoCaptureState2) {
        // START is handled even before started is true, since it is what can set started.
        if (state.flags.contains(DetectionFlag.START)) {
            startPendingAnalysis()
            (analyzerInstance as FaceCaptureSession).addFeedback(DetectionFlag.START)
        }
    }
    private fun handleStateEvents(state: AutoCaptureState2) {
        // Each flag is checked independently, so one state can trigger several handlers, and each
        // one is acknowledged to the session with addFeedback.
        if (state.flags.contains(DetectionFlag.ANIMATION_READY)) {
            placeholderOverlay!!.startObservingState()
            (analyzerInstance as FaceCaptureSession).addFeedback(DetectionFlag.ANIMATION_READY)
        }
        if (state.flags.contains(DetectionFlag.ANIMATION_RESTART)) {
            placeholderOverlay!!.startObservingState()
            (analyzerInstance as FaceCaptureSession).addFeedback(DetectionFlag.ANIMATION_RESTART)
        }
        if (state.flags.contains(DetectionFlag.SMILE_DETECTED)) {
            onSmileDetected()
            (analyzerInstance as FaceCaptureSession).addFeedback(DetectionFlag.SMILE_DETECTED)
        }
        if (state.flags.contains(DetectionFlag.LIVENESS_RESULT)) {
            // smileResult is assumed non-null whenever LIVENESS_RESULT is present.
            onLivenessResult(state.smileResult!!)
            (analyzerInstance as FaceCaptureSession).addFeedback(DetectionFlag.LIVENESS_RESULT)
        }
    }

    private fun observeInitialization(analyzer: FaceModuleBase) {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so a
            // value received after restarting runs the layout updates again, including re-adding
            // the overlay.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceCaptureSession).state.collect { regionScore ->
                    if (regionScore != null) {
                        // bounds becomes the detection region, and score is used as the
                        // placeholder diameter-to-container-width ratio for both the placeholder
                        // and the overlay.
                        setDetectionRect(regionScore.bounds)
                        updatePlaceholderSize(regionScore.score)
                        addOverlay(regionScore.score)
                    }
                }
            }
        }
    }

    private fun observeProcessing(analyzer: FaceModuleBase) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceCaptureSession).result.collect { state ->
                    handleStartState(state)

                    // Until started is true, only START is acted on; animation flags, instructions
                    // and face callbacks from earlier results are dropped.
                    if (started) {
                        handleStateEvents(state)
                        updateInstructionState(state)
                        state.detection?.let { onFaceDetected(it) }
                    }
                }
            }
        }
    }

    /**
     * Called when a smile is detected.
     */
    abstract fun onSmileDetected()

    /**
     * Called when the result of smile liveness check is available.
     */
    abstract fun onLivenessResult(result: SmileLivenessResult)

    /**
     * Called when face was detected
     */
    abstract fun onFaceDetected(detection: FaceAutoCaptureDetection)

    /**
     * Creates SFL configuration from fragment's arguments.
     */
    open fun createConfiguration(): Configuration {
        // On API 33 and later, the typed getSerializable is used. Older versions cast with as?, so
        // a value of the wrong type becomes null and leads to the exception below.
        val configuration: SmileLivenessConfiguration? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("configuration", SmileLivenessConfiguration::class.java)
        } else {
            arguments?.getSerializable("configuration") as? SmileLivenessConfiguration
        }
        val threshold = configuration ?: throw IllegalArgumentException(
            "Missing `Configuration'. You should override `provideConfiguration()` method " +
                "or you can set fragment arguments with `SmileLivenessConfiguration` instance under " +
                "`SmileLivenessFragment.CONFIGURATION` key."
        )
        // Video capture is forced off here, while query and isCameraPreviewVisible keep their
        // defaults.
        return Configuration(
            cameraFacing = threshold.cameraFacing,
            cameraPreviewScaleType = threshold.cameraPreviewScaleType,
            isTorchEnabled = threshold.torchEnabled,
            isVideoCaptureEnabled = false,
            faceSizeRatioInterval = threshold.faceSizeRatioInterval,
            isDetectionLayerVisible = threshold.isDetectionLayerVisible,
            sessionToken = threshold.sessionToken,
            qualityAttributeThresholds = threshold.qualityAttributeThresholds
        )
    }

    /**
     * Updates instruction label based on feedback computed in the module.
     */
    private fun updateInstructionState(state: AutoCaptureState2) {
        // Detection rect.
        if (configuration!!.isDetectionLayerVisible) {
            // The box shows only while a region is set, a detection exists and no smile result has
            // arrived yet; otherwise the layer is hidden.
            if (detectionLayer.detectionRegion != null && state.detection != null && state.smileResult == null) {
                val facePosition = state.detection!!.face?.position
                if (facePosition == null) {
                    detectionLayer.view.visibility = View.GONE
                } else {
                    val faceWithLandmarksPositionTransformed = facePosition.center

                    // For the front camera, the position is flipped horizontally to match the
                    // mirrored preview before being rebased onto the detection region.
                    val faceRectMirroredTransformed = if (detectionLayer.facing == CameraFacing.FRONT) {
                        faceWithLandmarksPositionTransformed.flipHorizontally()
                    } else {
                        faceWithLandmarksPositionTransformed
                    }

                    val faceRect = faceRectMirroredTransformed.rebaseTo(detectionLayer.detectionRegion!!)

                    // The stroke is the scaled face size divided by the region width, times 4; for
                    // example, 0.05 over a region width of 0.5 gives 0.4.
                    val strokeWidth = state.detection!!.bgrRawImage.size.scaleRelativeToWidth(facePosition.size) / detectionLayer.detectionRegion!!.width * 4

                    detectionLayer.view.setDetection(
                        faceRect,
                        strokeWidth
                    )

                    detectionLayer.view.visibility = View.VISIBLE
                }
            } else {
                detectionLayer.view.visibility = View.GONE
            }
        }

        // Instruction.
        if (state.detection == null || state.isTerminal) {
            // Resetting the holder makes the next detection show its message again, even if it
            // matches the last one.
            instruction.holder.reset()
            instruction.label.visibility = View.GONE
        } else {
            val messageId = InstructionMessages.resolveInstruction(state.detection!!.validatorIdentifiers, state.set)
            // The label text and visibility change only when update returns true.
            if (instruction.holder.update(messageId)) {
                instruction.label.setText(messageId!!)
                instruction.label.visibility = View.VISIBLE
            }
        }
    }

    companion object

    /**
     * SFL feature default configuration values.
     */
    data class Configuration constructor(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val isVideoCaptureEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
        val isDetectionLayerVisible: Boolean = false,
        val query: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null,
        val isCameraPreviewVisible: Boolean = true,
        val qualityAttributeThresholds: ScanSettings = ScanSettings()
    ) {
        /**
         * Derived once when the configuration is built, with the library id fixed to
         * SMILE_LIVENESS; copy() on the data class builds a new one.
         */
        val cameraConfig: CameraConfig = CameraConfig(
            libraryId = LibraryId.SMILE_LIVENESS,
            facing = cameraFacing,
            scaleType = cameraPreviewScaleType,
            enableTorch = isTorchEnabled,
            recordVideo = isVideoCaptureEnabled,
            showPreview = isCameraPreviewVisible
        )

    }

    /**
     * Kept as a separate Lazy so onDestroy can test isInitialized without creating the analyzer.
     */
    private val analyzerLazy = lazy { createAnalyzer() }

    /**
     * The first read anywhere runs createAnalyzer and starts both observers.
     */
    val analyzerInstance by analyzerLazy
}
