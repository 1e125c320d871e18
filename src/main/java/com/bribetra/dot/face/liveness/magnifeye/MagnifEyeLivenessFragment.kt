/*
 * Hosts a face-and-eye liveness capture screen: it shows the camera preview, runs a liveness
 * analyzer, turns the analyzer's states into overlay, placeholder, instruction and animation
 * updates, and passes detections and the final result to the abstract callbacks. The configuration
 * is resolved in onCreate, and the analyzer is built lazily the first time it is read. Building it
 * also launches two collectors: one lays out the screen geometry and creates the animator from
 * analyzer results, and one handles UI states. Rendering and callbacks stay off until the first
 * START state activates the analyzer, and each handled detection state is acknowledged back
 * through setHandler.
 */
package com.bribetra.dot.face.liveness.magnifeye

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.BaseLivenessFragment
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.CredentialStore
import com.bribetra.dot.camera2.FrameConverter
import com.bribetra.dot.capture2.CameraSessionConfig
import com.bribetra.dot.capture2.InstructionMessages
import com.bribetra.dot.capture2.MagnifEyeAnimator
import com.bribetra.dot.capture2.MagnifEyeLivenessAnalyzer
import com.bribetra.dot.capture2.OverlayModel
import com.bribetra.dot.capture2.PlaceholderHolder
import com.bribetra.dot.capture2.PlaceholderView2
import com.bribetra.dot.capture2.TextViewColorizer
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.commons.ui.PlaceholderView
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.facecapture.CaptureMode2
import com.bribetra.dot.facecapture.CaptureState
import com.bribetra.dot.facecapture.CaptureState.DetectionState
import com.bribetra.dot.facecapture.CaptureViewModel
import com.bribetra.dot.image.scaleRelativeToWidth
import com.bribetra.dot.support.LibraryId
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

abstract class MagnifEyeLivenessFragment : BaseLivenessFragment() {
    /**
     * Called for each UI state that carries a detection, but only after analysis has been
     * activated.
     */
    abstract fun onFaceDetected(detection: FaceAutoCaptureDetection)
    /**
     * Called with the state's result whenever a UI state contains COMPLETE while analysis is
     * active.
     */
    abstract fun onLivenessResult(result: MagnifEyeLivenessResult)

    companion object {
        // Argument key under which provideConfiguration looks for a
        // MagnifEyeLivenessConfiguration.
        const val CONFIGURATION = "configuration"
    }

    /**
     * Null until onCreate; cameraConfig, onViewCreated, createAnalyzer and renderState all
     * dereference it with !!, so they throw if used before onCreate.
     */
    private var configuration: Configuration? = null
    /**
     * Starts true so that activate runs only for the first START state; startIfPending clears it.
     */
    private var pendingStart = true

    /**
     * Whether processing states are rendered and passed to the callbacks. Turned on
     * when a pending start is consumed on the analyzer's START state.
     */
    private var analysisActive = false

    data class Configuration(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val isVideoCaptureEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
        val isDetectionLayerVisible: Boolean = false,
        val query: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null,
        val isCameraPreviewVisible: Boolean = true
    ) {
        /**
         * Computed in the constructor from the fields above with libraryId FACE, so a copy() with
         * changed fields gets a matching cameraConfig.
         */
        val cameraConfig: CameraConfig = CameraConfig(
            libraryId = LibraryId.FACE,
            cameraFacing = cameraFacing,
            cameraPreviewScaleType = cameraPreviewScaleType,
            isTorchEnabled = isTorchEnabled,
            isVideoCaptureEnabled = isVideoCaptureEnabled,
            isCameraPreviewVisible = isCameraPreviewVisible
        )
    }

    /**
     * Reads the serializable configuration from the fragment arguments, using the typed
     * getSerializable on API 33 and later and a safe cast before that. Only facing, scale type,
     * torch, face size interval, detection layer visibility and session token are copied; the
     * other fields keep their defaults. Missing arguments or a value of another type end in
     * IllegalArgumentException.
     */
    protected open fun provideConfiguration(): Configuration {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(CONFIGURATION, MagnifEyeLivenessConfiguration::class.java)
            } else {
                it.getSerializable(CONFIGURATION) as? MagnifEyeLivenessConfiguration
            }
        }?.let {
            Configuration(
                cameraFacing = it.cameraFacing,
                cameraPreviewScaleType = it.cameraPreviewScaleType,
                isTorchEnabled = it.torchEnabled,
                faceSizeRatioInterval = it.faceSizeRatioInterval,
                isDetectionLayerVisible = it.isDetectionLayerVisible,
                sessionToken = it.sessionToken
            )
        } ?: throw IllegalArgumentException("Missing `Configuration'. You should override `provideConfiguration()` method" +
            " or you can set fragment arguments with `MagnifEyeLivenessConfiguration` instance under `MagnifEyeLivenessFragment.CONFIGURATION` key.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved here so the configuration exists before onViewCreated and before the analyzer
        // is first read.
        configuration = provideConfiguration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dot_face_fragment_magnifeye_liveness, container, false)
    }

    /**
     * The Lazy is kept as its own field so onDestroy can ask isInitialized and skip building an
     * analyzer just to release it.
     */
    private val analyzerDelegate = lazy { createAnalyzer() }
    private val analyzer by analyzerDelegate
    private var animation: MagnifEyeAnimator? = null

    /**
     * Reading any of these three properties builds the analyzer through createAnalyzer if it does
     * not exist yet.
     */
    override val credentialStore: CredentialStore get() = analyzer
    override val cameraConfig: CameraConfig get() = configuration!!.cameraConfig
    override val cameraExecutor: Executor get() = analyzer.getCaptureExecutor()

    fun getCameraPreviewView(): PreviewView = previewView

    override fun onDestroy() {
        super.onDestroy()
        // Releases the analyzer only if it was ever created.
        if (analyzerDelegate.isInitialized()) {
            analyzer.release()
        }
    }

    /**
     * Set in onViewCreated; the state handlers and renderState read them, so they must not run
     * before the view exists.
     */
    internal lateinit var contentView: ConstraintLayout
    internal lateinit var detectionLayer: OverlayModel
    internal lateinit var facePlaceholder: PlaceholderHolder
    internal lateinit var eyePlaceholder: PlaceholderView2
    internal lateinit var instruction: TextViewColorizer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView = view.findViewById(R.id.content)

        // The camera facing is passed in so renderState can mirror face positions for the front
        // camera.
        detectionLayer = OverlayModel(
            view.findViewById(R.id.detection),
            configuration!!.cameraConfig.cameraFacing
        )

        facePlaceholder = PlaceholderHolder(
            view.findViewById<PlaceholderView>(R.id.face_placeholder)
        )

        instruction = TextViewColorizer(requireContext(), view.findViewById(R.id.instruction))
        eyePlaceholder = PlaceholderView2(requireContext(), view.findViewById(R.id.eye), view.findViewById(R.id.eye_placeholder))
    }

    private fun createAnalyzer(): CaptureViewModel<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>> {
        saveSharpnessEvaluationMetadata()

        // Bundles the image size, configuration values and this fragment's lifecycleScope for the
        // analyzer.
        val sessionConfig = CameraSessionConfig(requireContext(), imageSize, configuration!!.cameraConfig.cameraPreviewScaleType, configuration!!.faceSizeRatioInterval, configuration!!.query, configuration!!.sessionToken, lifecycleScope)
        // Null when videoCapture is null, in which case the analyzer gets no recorder.
        val recorder = videoCapture?.output
        val analyzer = MagnifEyeLivenessAnalyzer(
            FrameConverter(),
            Executors.newSingleThreadExecutor(),
            sessionConfig.scope,
            sessionConfig.context,
            sessionConfig.faceSizeRatioInterval,
            sessionConfig.imageSize,
            sessionConfig.cameraPreviewScaleType,
            sessionConfig.query,
            sessionConfig.sessionToken,
            recorder
        )

        // Both observers are registered before the analyzer is returned, so no early emissions are
        // missed once the lifecycle reaches STARTED.
        observeInitializationState(analyzer)
        observeProcessingState(analyzer)

        return analyzer
    }

    private fun observeInitializationState(analyzer: CaptureViewModel<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>>) {
        // Collection is cancelled when the fragment stops and restarted when it starts again.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
            analyzer.results.collect {
                if (it != null) {
                    // Each non-null result resizes the detection overlay and face placeholder and
                    // replaces the animator with a new one.
                    updateDetectionContainer(it.getBounds())
                    updatePlaceholderSize(it.ratio)
                    createAnimation()
                }
            }
        }}
    }

    /**
     * Turns analysis on and starts the analyzer.
     */
    private fun activate() {
        // The flag is set before start so states that follow the start are already rendered.
        analysisActive = true
        analyzer.start()
    }

    private fun createAnimation() {
        animation = MagnifEyeAnimator(
            this,
            requireView().findViewById(R.id.instruction_anchor),
            requireView().findViewById(R.id.target_eye_placeholder_anchor)
        ) {
            // When the animator invokes this callback, the analyzer is reset.
            analyzer.reset()
        }
    }

    private fun observeProcessingState(analyzer: CaptureViewModel<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>>) {
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
            // handleDetectionState runs first, so the state that carries START is itself rendered
            // and forwarded once activation flips analysisActive.
            analyzer.uiStates.collect {
                // The START state is handled even while analysis is not active yet.
                handleDetectionState(it)

                if (analysisActive) {
                    handleAnimationState(it)
                    renderState(it)
                    it.detection?.let { detection ->
                        onFaceDetected(detection)
                    }
                }
            }
        }}
    }

    private fun handleDetectionState(state: CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>) {
        // START is acknowledged with setHandler on every such state, even after the pending start
        // has been consumed.
        if (state.detectionStates.contains(DetectionState.START)) {
            startIfPending()
            analyzer.setHandler(DetectionState.START)
        }
    }

    private fun handleAnimationState(state: CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>) {
        // Several flags can arrive in one state; they are handled in the order RESET, ANIMATE,
        // ADJUST_MARGIN, COMPLETE. All four branches use animation!! or result!!, so an animator
        // must exist from an earlier non-null result before these states appear.
        if (state.detectionStates.contains(DetectionState.RESET)) {
            animation!!.resetViews()
            analyzer.setHandler(DetectionState.RESET)
        }

        if (state.detectionStates.contains(DetectionState.ANIMATE)) {
            // Captured in a local so the coroutine keeps this animator even if a later result
            // replaces the field.
            val progressAnimation = animation!!
            // Runs on the view's lifecycle scope, so it is cancelled with the view, and setHandler
            // below is reached without waiting for it.
            viewLifecycleOwner.lifecycleScope.launch {
                progressAnimation.showProgress()
            }
            analyzer.setHandler(DetectionState.ANIMATE)
        }

        if (state.detectionStates.contains(DetectionState.ADJUST_MARGIN)) {
            val id = animation!!.containerView.id

            // Re-anchors the instruction's bottom to the top of the animator's container, then
            // applies the changed constraints to the content layout.
            ConstraintSet().run {
                clone(contentView)
                connect(instruction.textView.id, ConstraintSet.BOTTOM, id, ConstraintSet.TOP)
                applyTo(contentView)
            }

            animation!!.setBottomMargin(8f)
            analyzer.setHandler(DetectionState.ADJUST_MARGIN)
        }

        if (state.detectionStates.contains(DetectionState.COMPLETE)) {
            // A COMPLETE state is expected to carry a non-null result; otherwise !! throws.
            onLivenessResult(state.result!!)
            analyzer.setHandler(DetectionState.COMPLETE)
        }
    }

    /**
     * Runs activate at most once; later calls do nothing.
     */
    private fun startIfPending() {
        if (pendingStart) {
            activate()
            pendingStart = false
        }
    }

    private fun updateDetectionContainer(container: RectangleDouble) {
        // Bounds are stored only while the layer is shown, and renderState also checks getBounds
        // for null before drawing.
        if (configuration!!.isDetectionLayerVisible) {
            detectionLayer.setBounds(container)
        }
    }

    private fun updatePlaceholderSize(placeholderDiameterToContainerWidthRatio: Double) {
        // The ratio is the placeholder diameter over the container width, for example 0.5 for a
        // diameter half the container width.
        facePlaceholder.view.setup(placeholderDiameterToContainerWidthRatio)
    }

    private fun renderState(state: CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>) {
        if (configuration!!.isDetectionLayerVisible) {
            // Indicators are drawn only in FACE mode when bounds and a detection exist; in any
            // other case the layer is hidden.
            if (detectionLayer.getBounds() != null && state.detection != null && state.mode == CaptureMode2.FACE) {
                val detection = state.detection!!
                val position = detection.face?.position

                if (position == null) {
                    detectionLayer.view.setVisibility(View.GONE)
                } else {
                    val faceRect = position.center
                    // For the front camera the center is mirrored horizontally to match the
                    // preview before being mapped into the overlay bounds.
                    val rebasedToFaceRect = if (detectionLayer.getFacing() == CameraFacing.FRONT) faceRect.flipHorizontally().rebaseTo(detectionLayer.getBounds()!!) else faceRect.rebaseTo(detectionLayer.getBounds()!!)

                    // Scaled face size over overlay width, times 4: a scaled value of 50 in bounds
                    // 200 wide gives 50 / 200 * 4 = 1.0.
                    val size = detection.bgrRawImage.size.scaleRelativeToWidth(position.size) / detectionLayer.getBounds()!!.width * 4

                    detectionLayer.view.setIndicators(rebasedToFaceRect, size)
                    detectionLayer.view.setVisibility(View.VISIBLE)
                }
            } else {
                detectionLayer.view.setVisibility(View.GONE)
            }
        }

        // The placeholder is highlighted only while a candidate is being chosen and no result
        // exists yet.
        if (state.isSelectingCandidate && state.result == null) {
            facePlaceholder.view.applyHighlightStyle()
        } else {
            facePlaceholder.view.applyNormalStyle()
        }

        eyePlaceholder.updateState(state)

        // Validator-based instructions apply only outside EYE mode and while neither choosing a
        // candidate nor centering the eye. The text is set only when colorConfig.update returns
        // true, and instructionId!! assumes a non-null id in that case.
        if (state.detection != null && state.mode != CaptureMode2.EYE && !state.isSelectingCandidate && !state.isCenteringEye) {
            val instructionId = InstructionMessages.resolveInstruction(state.detection!!.validatorIdentifiers, setOf())
            if (instruction.colorConfig.update(instructionId)) {
                instruction.textView.setText(instructionId!!)
                instruction.textView.setVisibility(View.VISIBLE)
            }
        } else {
            // Otherwise a fixed message is shown for candidate selection or eye centering while no
            // result exists; in every other case the color config is reset and the instruction is
            // hidden.
            if (state.isSelectingCandidate && state.result == null) {
                instruction.textView.setText(R.string.dot_face_face_auto_capture_instruction_candidate_selection)
                instruction.textView.setVisibility(View.VISIBLE)
            } else if (!state.isSelectingCandidate && state.result == null && state.isCenteringEye) {
                instruction.textView.setText(R.string.dot_face_magnifeye_liveness_instruction_eye_centering)
                instruction.textView.setVisibility(View.VISIBLE)
            } else {
                instruction.colorConfig.reset()
                instruction.textView.setVisibility(View.GONE)
            }
        }

        // The candidate-selection palette is used while choosing a candidate, and the default
        // palette at all other times.
        if (state.isSelectingCandidate) {
            instruction.applyColors(com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_text, com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_background)
        } else if (!state.isSelectingCandidate) {
            instruction.applyColors(com.bribetra.dot.ui.R.color.dot_instruction_text, com.bribetra.dot.ui.R.color.dot_instruction_background)
        }
    }
}
