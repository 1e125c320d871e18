/*
 * Runs a document auto capture session on top of CameraFragment and turns each session state into
 * subclass callbacks and on-screen feedback. The Configuration, built lazily by
 * provideConfiguration, supplies the camera settings returned by createController and the
 * parameters of the image processor returned by createProcessor. That processor emits SessionTag
 * states through mainThreadUiStateListener into handleState. handleState first calls
 * onDetectionUpdated and onCaptureResult, then redraws the detection overlay, the instruction text
 * and the placeholder, and finally records the state in stateHolder. The view bindings are created
 * in onViewCreated, and handleState touches them only while the fragment has a view.
 */
package com.bribetra.dot.document.autocapture

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

import com.bribetra.dot.support.RectangleFitter
import com.bribetra.dot.support.PointMath
import com.bribetra.dot.support.Vector2D
import com.bribetra.dot.support.requireActivated
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.CameraFragment
import com.bribetra.dot.camera2.FileUtil2
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.capture.PreviewMapper
import com.bribetra.dot.capture.CameraDocumentAutoCapture
import com.bribetra.dot.facecapture.MainThreadListener
import com.bribetra.dot.capture.CameraEventForwarder
import com.bribetra.dot.capture.AutocaptureConfig
import com.bribetra.dot.capture.DetectionViewConfig
import com.bribetra.dot.capture.TextColorStyler
import com.bribetra.dot.capture.PlaceholderBinding
import com.bribetra.dot.capture2.TrackingHolder
import com.bribetra.dot.capture2.StoppedUiState
import com.bribetra.dot.capture.DocumentAutoCaptureSnapshot
import com.bribetra.dot.capture2.SessionTag
import com.bribetra.dot.facecapture.UiStateListener
import com.bribetra.dot.capture.CandidateRegistry
import com.bribetra.dot.capture.InstructionTexts
import com.bribetra.dot.document.autocapture.ui.DetectionView
import com.bribetra.dot.document.autocapture.ui.PlaceholderView
import com.bribetra.dot.animation.TrackerFactory
import com.bribetra.dot.document.R

import java.util.Collections

import kotlin.text.d0_2

/**
 * Fragment performing document auto capture.
 *
 * When extending this class make sure to override `provideConfiguration()`
 * to provide configuration, or set fragment arguments with a
 * [DocumentAutoCaptureConfiguration] instance under the `configuration` key.
 *
 * The layout used with this class must include views with the following IDs:
 * - detection - [DetectionView],
 * - instruction - [TextView],
 * - placeholder - [PlaceholderView].
 */
abstract class DocumentAutoCaptureFragment : CameraFragment(R.layout.dot_document_fragment_document_auto_capture) {
    /**
     * Configuration class wrapping parameters for [DocumentAutoCaptureFragment].
     */
    data class Configuration(
        val cameraFacing: CameraFacing = CameraFacing.BACK,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val isVideoCaptureEnabled: Boolean = false,
        val validationMode: ValidationMode = ValidationMode.STANDARD,
        val qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.defaultThresholds,
        val minValidFramesInRowToStartCandidateSelection: Int = 2,
        val candidateSelectionDurationMillis: Int = 2000,
        val isDetectionLayerVisible: Boolean = false,
        val mrzValidation: MrzValidation = MrzValidation.NONE,
        val sessionToken: String? = null,
        val placeholderType: PlaceholderType = PlaceholderType.CORNERS_ONLY,
        val isCameraPreviewVisible: Boolean = true
    ) {

        /**
         * Built once per Configuration from the constructor values. createController returns this
         * instance, and bindDetectionView reads its facing, so the camera and the overlay
         * mirroring always agree on which camera is used.
         */
        val cameraSettings = CameraConfig(
            LibraryId.DOT_DOCUMENT,
            cameraFacing,
            cameraPreviewScaleType,
            isTorchEnabled,
            isVideoCaptureEnabled,
            isCameraPreviewVisible
        )

        /**
         * Runs at construction, so a bad value throws IllegalArgumentException before any
         * processor or camera setup sees it; for example,
         * minValidFramesInRowToStartCandidateSelection = 0 or candidateSelectionDurationMillis =
         * -1 both fail here.
         */
        init {
            require(minValidFramesInRowToStartCandidateSelection >= 1) { "'minValidFramesInRowToStartCandidateSelection' must be greater than or equal to '1'." }
            require(candidateSelectionDurationMillis >= 0) { "'candidateSelectionDurationMillis' must be greater than or equal to '0'." }
        }

        /**
         * Lists all thirteen constructor properties by name and leaves out the derived
         * cameraSettings.
         */
        override fun toString(): String {
            return "Configuration(cameraFacing=${cameraFacing}, cameraPreviewScaleType=${cameraPreviewScaleType}, isTorchEnabled=${isTorchEnabled}, isVideoCaptureEnabled=${isVideoCaptureEnabled}, validationMode=$validationMode, qualityAttributeThresholds=$qualityAttributeThresholds, minValidFramesInRowToStartCandidateSelection=$minValidFramesInRowToStartCandidateSelection, candidateSelectionDurationMillis=$candidateSelectionDurationMillis, isDetectionLayerVisible=$isDetectionLayerVisible, mrzValidation=$mrzValidation, sessionToken=$sessionToken, placeholderType=$placeholderType, isCameraPreviewVisible=$isCameraPreviewVisible)"
        }
    }

    /**
     * handleState is the callback wrapped here, and this listener is the one passed to
     * CameraDocumentAutoCapture below, so every state that processor emits reaches handleState
     * through it.
     */
    private val mainThreadUiStateListener = MainThreadListener(UiStateListener<SessionTag>(::handleState))

    /**
     * Evaluated on first access, which can come from createController, createProcessor or the bind
     * methods. The fragment arguments, or an overriding provideConfiguration, must be ready by
     * then, and the result is fixed for the fragment's lifetime.
     */
    private val configuration: Configuration by lazy { provideConfiguration() }

    /**
     * Assigned in bindDetectionView during onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why handleState reads it only when view is
     * non-null.
     */
    private lateinit var detectionLayer: DetectionViewConfig

    /**
     * Assigned in bindInstructionView; wraps the instruction TextView together with the tint state
     * and the color application used by handleState.
     */
    private lateinit var instruction: TextColorStyler

    /**
     * Assigned in bindPlaceholderView; pairs the placeholder view with the configured
     * placeholderType read back in handleState.
     */
    private lateinit var placeholder: PlaceholderBinding

    /**
     * Holds the latest state and a list of links. handleState updates it for every state, even
     * without a view, and drains the links on StoppedUiState.
     */
    private val stateHolder: TrackingHolder = TrackingHolder()

    /**
     * Built on first access, so requireContext() needs the fragment attached at that moment. Every
     * processing value comes from the lazily built configuration, and uiState comes from the base
     * fragment.
     */
    private val documentAutoCaptureCameraImageProcessor: CameraEventForwarder by lazy {
        CameraEventForwarder(
            CameraDocumentAutoCapture(
                uiState,
                mainThreadUiStateListener,
                requireContext(),
                AutocaptureConfig(
                    configuration.validationMode,
                    configuration.qualityAttributeThresholds,
                    configuration.mrzValidation,
                    configuration.minValidFramesInRowToStartCandidateSelection,
                    configuration.candidateSelectionDurationMillis,
                    configuration.sessionToken
                ),
                PreviewMapper(configuration.cameraPreviewScaleType),
                TrackerFactory.create()
            ),
        )
    }

    /**
     * @suppress
     */
    final override fun createController(): CameraConfig {
        // Returns the same CameraConfig instance on every call, because configuration is computed
        // only once.
        return configuration.cameraSettings
    }

    final override fun createProcessor(): FileUtil2 {
        // The first call here constructs the forwarder, which also triggers configuration and
        // requireContext if they have not run yet.
        return documentAutoCaptureCameraImageProcessor
    }

    /**
     * Start auto capture flow.
     */
    fun startCapture() {
        // The activation check runs first, so uiState.start() is reached only after
        // requireActivated returns.
        requireActivated(LibraryId.DOT_DOCUMENT)

        uiState.start()
    }

    /**
     * Callback when the detection state changes.
     *
     * @param detection Detection result.
     */
    abstract fun onDetectionUpdated(detection: DocumentAutoCaptureDetection)

    /**
     * Callback when the capture result has been received.
     *
     * @param captureResult Capture result.
     */
    abstract fun onCaptureResult(captureResult: DocumentAutoCaptureResult)

    /**
     * The base class sets up first. The three bindings then look up the ids detection, instruction
     * and placeholder, which the layout must contain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindDetectionView(view)
        bindInstructionView(view)
        bindPlaceholderView(view)
    }

    /**
     * @suppress
     */
    internal fun bindDetectionView(view: View) {
        // The facing stored here decides later whether detected corners are mirrored, and the
        // visibility flag hides the overlay for every state when false.
        detectionLayer = DetectionViewConfig(
            view.findViewById<DetectionView>(R.id.detection),
            configuration.cameraSettings.facing,
            configuration.isDetectionLayerVisible
        )
    }

    /**
     * @suppress
     */
    internal fun bindInstructionView(view: View) {
        // The context is needed for resolving colors and strings when the styler tints and fills
        // the instruction view.
        instruction = TextColorStyler(
            requireContext(),
            view.findViewById<TextView>(R.id.instruction)
        )
    }

    /**
     * @suppress
     */
    internal fun bindPlaceholderView(view: View) {
        // Each handleState refresh passes this stored placeholderType back to the view.
        placeholder =
            PlaceholderBinding(
                view.findViewById<PlaceholderView>(R.id.placeholder),
                configuration.placeholderType
            )
    }

    /**
     * Works in a fixed order: subclass callbacks for any detection and result, then UI updates
     * only while a view exists, then stateHolder bookkeeping for every state.
     */
    private fun handleState(state: SessionTag) {
        if (state is DocumentAutoCaptureSnapshot) {
            val detection = state.detection
            if (detection != null) {
                onDetectionUpdated(detection)
            }

            val result = state.result
            if (result != null) {
                onCaptureResult(result)
            }
        }

        // Fragment.view is null before onCreateView and after onDestroyView. The view updates are
        // skipped then, but the callbacks above and the stateHolder step below still run.
        if (view != null) {
            with(detectionLayer) {
                // The configured visibility overrides everything. A stopped state hides the
                // overlay, a snapshot decides from its detection, and any other state leaves
                // visibility unchanged.
                if (!isVisible) {
                    view.isVisible = false
                } else if (state == StoppedUiState) {
                    view.isVisible = false
                } else if (state is DocumentAutoCaptureSnapshot) {
                    val detection = state.detection
                    if (detection != null) {
                        // The overlay can only be visible when the detection's
                        // validatorIdentifiers lack the identifier returned by d0_2.v for this
                        // byte table and the phase is PRE_CANDIDATE_SELECTION; in every other case
                        // visible is false.
                        val visible =
                            if (!detection.validatorIdentifiers.contains(
                                    d0_2.v(Integer.parseInt("-39").let { seed ->
                                        byteArrayOf(
                                            (seed + 107).toByte(), (seed + 118).toByte(), (seed + 106).toByte(),
                                            (seed + 124).toByte(), (seed + 116).toByte(), (seed + 108).toByte(),
                                            (seed + 117).toByte(), (seed + 123).toByte(), (seed + 134).toByte(),
                                            (seed + 117).toByte(), (seed + 118).toByte(), (seed + 123).toByte(),
                                            (seed + 134).toByte(), (seed + 107).toByte(), (seed + 108).toByte(),
                                            (seed + 123).toByte(), (seed + 108).toByte(), (seed + 106).toByte(),
                                            (seed + 123).toByte(), (seed + 108).toByte(), (seed + 107).toByte()
                                        )
                                    })
                                ) && (state.phase == Phase.PRE_CANDIDATE_SELECTION)
                            ) {
                                val documentDetection = detection
                                val sessionData = state.session
                                val document = documentDetection.document

                                if (document != null) {
                                    // The front camera's corners are mirrored horizontally before
                                    // mapping, while the back camera's are used as detected.
                                    val detectedPosition = document.position
                                    val mirroredPosition =
                                        if (facing == CameraFacing.FRONT) {
                                            detectedPosition.mirrorHorizontally()
                                        } else {
                                            detectedPosition
                                        }

                                    // relativeTo expresses the corners relative to the session's
                                    // innerBounds, and each coordinate is then scaled by the view
                                    // size. For example, a relative topLeft of (0.25, 0.1) on an
                                    // 800x600 view becomes (200, 60).
                                    val relativePosition = mirroredPosition.relativeTo(sessionData.innerBounds)
                                    with(view) {
                                        position =
                                            DetectionPosition(
                                                PointDouble(
                                                    relativePosition.topLeft.x * width,
                                                    relativePosition.topLeft.y * height
                                                ),
                                                PointDouble(
                                                    relativePosition.topRight.x * width,
                                                    relativePosition.topRight.y * height
                                                ),
                                                PointDouble(
                                                    relativePosition.bottomRight.x * width,
                                                    relativePosition.bottomRight.y * height
                                                ),
                                                PointDouble(
                                                    relativePosition.bottomLeft.x * width,
                                                    relativePosition.bottomLeft.y * height
                                                )
                                            )
                                    }

                                    // Lengths of the left, top, right and bottom edges of the
                                    // quadrilateral just stored in view.position, in view pixels.
                                    val documentEdgeDistances =
                                        listOf(
                                            Vector2D(
                                                view.position!!.bottomLeft,
                                                view.position!!.topLeft
                                            ).length(),
                                            Vector2D(
                                                view.position!!.topLeft,
                                                view.position!!.topRight
                                            ).length(),
                                            Vector2D(
                                                view.position!!.topRight,
                                                view.position!!.bottomRight
                                            ).length(),
                                            Vector2D(
                                                view.position!!.bottomRight,
                                                view.position!!.bottomLeft
                                            ).length()
                                        )

                                    // The bracket arm length is 24% of the shortest edge, the same
                                    // for all four corners. For example, edges of 400, 250, 400
                                    // and 250 give min 250 * 0.24 = 60 px. Because two arms on one
                                    // edge add up to at most 0.48 of the shortest edge, brackets
                                    // on opposite ends of an edge stay apart.
                                    val cornerDistanceFromPath =
                                        Collections.min(documentEdgeDistances).toDouble() * 0.24

                                    // Clears the previous frame's path, so only the current
                                    // corners are drawn.
                                    view.path.reset()

                                    // top left corner
                                    with(view.position!!) {
                                        // Each corner becomes a bracket: a start point on one
                                        // adjacent edge, the corner itself, and a point on the
                                        // other adjacent edge. Here the arms run toward bottomLeft
                                        // and topRight.
                                        val cornerVertex = PointMath.moveTowards(
                                            topLeft,
                                            bottomLeft,
                                            cornerDistanceFromPath
                                        )
                                        val cornerVertexOnTopEdge = PointMath.moveTowards(
                                            topLeft,
                                            topRight,
                                            cornerDistanceFromPath
                                        )

                                        // moveTo starts a new subpath, so the four brackets stay
                                        // separate instead of joining into a closed outline.
                                        view.path.moveTo(
                                            cornerVertex.x.toFloat(),
                                            cornerVertex.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            topLeft.x.toFloat(),
                                            topLeft.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            cornerVertexOnTopEdge.x.toFloat(),
                                            cornerVertexOnTopEdge.y.toFloat()
                                        )
                                    }

                                    // top right corner
                                    with(view.position!!) {
                                        val cornerVertex = PointMath.moveTowards(
                                            topRight,
                                            topLeft,
                                            cornerDistanceFromPath
                                        )
                                        // Despite the variable name, this second arm runs down the
                                        // right edge toward bottomRight.
                                        val cornerVertexOnTopEdge = PointMath.moveTowards(
                                            topRight,
                                            bottomRight,
                                            cornerDistanceFromPath
                                        )

                                        view.path.moveTo(
                                            cornerVertex.x.toFloat(),
                                            cornerVertex.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            topRight.x.toFloat(),
                                            topRight.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            cornerVertexOnTopEdge.x.toFloat(),
                                            cornerVertexOnTopEdge.y.toFloat()
                                        )
                                    }

                                    // bottom right corner
                                    with(view.position!!) {
                                        val cornerVertex = PointMath.moveTowards(
                                            bottomRight,
                                            topRight,
                                            cornerDistanceFromPath
                                        )
                                        // For the bottom right corner the second arm runs along
                                        // the bottom edge toward bottomLeft.
                                        val cornerVertexOnTopEdge = PointMath.moveTowards(
                                            bottomRight,
                                            bottomLeft,
                                            cornerDistanceFromPath
                                        )

                                        view.path.moveTo(
                                            cornerVertex.x.toFloat(),
                                            cornerVertex.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            bottomRight.x.toFloat(),
                                            bottomRight.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            cornerVertexOnTopEdge.x.toFloat(),
                                            cornerVertexOnTopEdge.y.toFloat()
                                        )
                                    }

                                    // bottom left corner
                                    with(view.position!!) {
                                        val cornerVertex = PointMath.moveTowards(
                                            bottomLeft,
                                            bottomRight,
                                            cornerDistanceFromPath
                                        )
                                        // For the bottom left corner the second arm runs up the
                                        // left edge toward topLeft, which completes the fourth
                                        // bracket.
                                        val cornerVertexOnTopEdge = PointMath.moveTowards(
                                            bottomLeft,
                                            topLeft,
                                            cornerDistanceFromPath
                                        )

                                        view.path.moveTo(
                                            cornerVertex.x.toFloat(),
                                            cornerVertex.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            bottomLeft.x.toFloat(),
                                            bottomLeft.y.toFloat()
                                        )
                                        view.path.lineTo(
                                            cornerVertexOnTopEdge.x.toFloat(),
                                            cornerVertexOnTopEdge.y.toFloat()
                                        )
                                    }

                                    // Asks the view to redraw with the new position and path. The
                                    // true result then makes it visible.
                                    view.invalidate()
                                    true
                                } else {
                                    // A detection without a document hides the overlay even in
                                    // PRE_CANDIDATE_SELECTION.
                                    false
                                }
                            } else {
                                false
                            }

                        view.isVisible = visible
                    } else {
                        // A snapshot that carries no detection hides the overlay.
                        view.isVisible = false
                    }
                }
            }

            // Instruction handling: hidden and reset on stop; for snapshots, the text depends on
            // phase and result, and colors depend only on phase.
            with(instruction) {
                if (state == StoppedUiState) {
                    tintState.reset()
                    textView.isVisible = false
                } else if (state is DocumentAutoCaptureSnapshot) {
                    val detection = state.detection
                    when {
                        // Before candidate selection, and only while there is no result and a
                        // detection exists, the text is taken from the first validator identifier,
                        // so list order sets which issue the user sees.
                        state.phase == Phase.PRE_CANDIDATE_SELECTION && state.result == null && detection != null -> {
                            val text =
                                when {
                                    // An empty identifier list yields a null text, which goes to
                                    // shouldShow like any other text.
                                    detection.validatorIdentifiers.isEmpty() ->
                                        null

                                    else ->
                                        CandidateRegistry
                                            .valueOf(detection.validatorIdentifiers.first())
                                            .let {
                                                // When excludedPhases contains the validator's name,
                                                // optionalValue is preferred and value is used if it
                                                // is null; otherwise value is always used.
                                                val isExcluded = state.excludedPhases.contains(it.name)
                                                // The !! means every validator that can come first
                                                // must have an entry in
                                                // InstructionTexts.byValidator, or a
                                                // NullPointerException is thrown here.
                                                val instructionText = InstructionTexts.byValidator[it]!!
                                                when (isExcluded) {
                                                    true -> instructionText.optionalValue ?: instructionText.value
                                                    else -> instructionText.value
                                                }
                                            }
                                }

                            // only changed instructions are shown
                            if (tintState.shouldShow(text)) {
                                // Runs only when shouldShow approves this text; otherwise the view
                                // keeps its previous text and visibility.
                                textView.setText(text!!)
                                textView.isVisible = true
                            }
                        }

                        // During candidate selection, and while there is still no result, a fixed
                        // instruction is set and shown on every state.
                        state.phase == Phase.CANDIDATE_SELECTION && state.result == null -> {
                            textView.setText(R.string.dot_document_auto_capture_instruction_candidate_selection)
                            textView.isVisible = true
                        }

                        else -> {
                            // Reached once a result exists or in any other phase. Resetting
                            // tintState lets a later instruction show again even if it equals the
                            // last one shown.
                            tintState.reset()
                            textView.isVisible = false
                        }
                    }

                    // Colors are applied for every snapshot, even when the text was just hidden:
                    // candidate selection colors during CANDIDATE_SELECTION, default instruction
                    // colors otherwise.
                    val tintedState = state.phase == Phase.CANDIDATE_SELECTION

                    when {
                        tintedState -> {
                            applyColors(
                                com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_text,
                                com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_background
                            )
                        }

                        else -> {
                            applyColors(
                                com.bribetra.dot.ui.R.color.dot_instruction_text,
                                com.bribetra.dot.ui.R.color.dot_instruction_background
                            )
                        }
                    }
                }
            }

            with(placeholder) {
                // Every snapshot refreshes the placeholder; stopped and other states leave it as
                // it was.
                if (state !is StoppedUiState && state is DocumentAutoCaptureSnapshot) {
                    // The text bounds are fitted into the inner bounds. The last argument is true
                    // only during candidate selection while no result has arrived yet.
                    view.refresh(
                        RectangleFitter.fit(state.session.textBounds, state.session.innerBounds),
                        placeholderType,
                        state.phase == Phase.CANDIDATE_SELECTION && state.result == null
                    )
                }
            }
        }

        // Runs whether or not a view exists. On StoppedUiState every queued link is invoked and
        // the list is cleared, so each registered link runs once.
        with(stateHolder) {
            current = state
            if (state is StoppedUiState) {
                links.forEach { it() }
                links.clear()
            }
        }
    }

    /**
     * Provide configuration for [DocumentAutoCaptureFragment]. This method is
     * executed lazily. The default implementation of this method looks for the
     * value with key `configuration` in Fragment's arguments
     * and asserts the value is of type [DocumentAutoCaptureConfiguration].
     *
     * Should you need custom configuration, you can override this method and provide
     * your configuration there.
     *
     * @throws IllegalArgumentException If the default configuration is used and the
     * value with key `configuration` is not present.
     * @return The configuration for this Fragment.
     */
    open fun provideConfiguration(): Configuration {
        // Null arguments give a null config and lead to the requireNotNull failure below.
        val config = arguments?.let {
            // API 33 and later use the typed getSerializable. Older versions use the untyped call
            // with a safe cast, so a value of another type also becomes null and fails the same
            // way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "configuration",
                    DocumentAutoCaptureConfiguration::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("configuration") as? DocumentAutoCaptureConfiguration
            }
        }

        // Throws IllegalArgumentException with this message when no
        // DocumentAutoCaptureConfiguration was found.
        return requireNotNull(config) {
            "Missing `Configuration'. You should override `provideConfiguration()` method or you can set fragment arguments with `DocumentAutoCaptureConfiguration` instance under `DocumentAutoCaptureFragment.CONFIGURATION` key."
        }.run {
            // Copies the listed fields. isVideoCaptureEnabled,
            // minValidFramesInRowToStartCandidateSelection, candidateSelectionDurationMillis and
            // isCameraPreviewVisible keep their defaults of false, 2, 2000 and true. The
            // Configuration init checks still run on the result.
            Configuration(
                cameraFacing = cameraFacing,
                cameraPreviewScaleType = cameraPreviewScaleType,
                isTorchEnabled = torchEnabled,
                validationMode = validationMode,
                qualityAttributeThresholds = qualityAttributeThresholds,
                isDetectionLayerVisible = isDetectionLayerVisible,
                // validation type
                mrzValidation = mrzValidation,
                // session token
                sessionToken = sessionToken,
                // placeholder type
                placeholderType = placeholderType
            )
        }
    }

    companion object
}
