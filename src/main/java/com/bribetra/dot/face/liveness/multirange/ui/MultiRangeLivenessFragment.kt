/*
 * Base fragment for a multi-range liveness screen: a subclass supplies a Configuration, from which
 * a CaptureController is lazily built and wrapped in a CameraCallbackForwarder that also serves as
 * the tilt handler. Controller states come back through handleState, which hands auto-capture
 * detections and liveness results to the subclass callbacks. While a view exists, it also updates
 * the face placeholder, instruction overlay and detection layer. Every state is recorded in
 * stateDispatcher, and actions queued there run once the idle state arrives. onViewCreated must
 * bind the three lateinit views before any state reaches the view-updating branch.
 */
package com.bribetra.dot.face.liveness.multirange.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.bribetra.dot.animation.TrackerFactory
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.capture2.CameraCallbackForwarder
import com.bribetra.dot.capture2.CaptureController
import com.bribetra.dot.capture2.EntryHolder
import com.bribetra.dot.capture2.IdleUiState
import com.bribetra.dot.capture2.LivenessCaptureResult
import com.bribetra.dot.capture2.MainThreadDispatcher
import com.bribetra.dot.capture2.PlaceholderState2
import com.bribetra.dot.capture2.PreviewConfig
import com.bribetra.dot.capture2.PreviewOverlay
import com.bribetra.dot.capture2.StateConverter
import com.bribetra.dot.capture2.UiState
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.face.commons.ui.DetectionView
import com.bribetra.dot.face.liveness.multirange.MultiRangeLivenessResult
import com.bribetra.dot.facecapture.ChallengeFragment
import com.bribetra.dot.facecapture.TiltListener

abstract class MultiRangeLivenessFragment(@LayoutRes contentLayoutId: Int = R.layout.dot_face_fragment_multirange_liveness) : ChallengeFragment(contentLayoutId) {

    data class Configuration(
        val cameraFacing: CameraFacing,
        val cameraPreviewScaleType: CameraPreviewScaleType,
        val isTorchEnabled: Boolean,
        val isVideoCaptureEnabled: Boolean,
        val isDetectionLayerVisible: Boolean,
        val sessionToken: String?,
        val isCameraPreviewVisible: Boolean,
        val challengeSequence: List<MultiRangeLivenessChallengeItem>
    ) {
        // Camera settings derived from this configuration; not part of equality.
        val cameraConfig: CameraConfig = CameraConfig(cameraFacing, cameraPreviewScaleType, isTorchEnabled, isVideoCaptureEnabled, isCameraPreviewVisible)
    }

    lateinit var instruction: PreviewOverlay
    lateinit var placeholder: PlaceholderState2
    lateinit var detectionLayer: PreviewConfig

    /**
     * Handed to the CaptureController as its state target, which is how controller states reach
     * handleState.
     */
    private val uiStateHolder = MainThreadDispatcher(::handleState)

    /**
     * createConfiguration runs once, on first access from createController, the bind methods or
     * the controller setup, so the subclass must be able to build it at any of those points.
     */
    val configuration by lazy { createConfiguration() }
    val cameraImageProcessor by lazy {
        // requireContext throws while the fragment is detached, so the first access to this
        // property must happen while it is attached.
        val context = requireContext()
        val cfg = configuration
        val controller = CaptureController(uiStateHolder, cameraSession, context, cfg.challengeSequence, cfg.sessionToken, cfg.cameraPreviewScaleType, TrackerFactory.create())
        CameraCallbackForwarder(controller)
    }

    final override fun getTiltHandler(): TiltListener {
        // Returns the same forwarder instance, so the first call here is what builds the
        // controller.
        return cameraImageProcessor
    }

    protected val stateDispatcher = EntryHolder()

    abstract fun onAutoCaptureDetection(detection: FaceAutoCaptureDetection)

    abstract fun onLivenessResult(result: MultiRangeLivenessResult)

    /**
     * The subclass callbacks run even when no view exists; only the widget updates depend on the
     * view.
     */
    fun handleState(state: UiState) {
        if (state is LivenessCaptureResult) {
            state.autoCaptureDetection?.let {
                onAutoCaptureDetection(it)
            }
            state.livenessResult?.let {
                onLivenessResult(it)
            }
        }
        if (view != null) {
            if (state == IdleUiState) {
                placeholder.placeholder.visibility = View.GONE
            } else if (state is LivenessCaptureResult) {
                // The first confidence only sets up the placeholder; later ones animate by the
                // ratio to the last value, e.g. 0.8 then 0.6 gives 0.75 over 500 ms, while a
                // repeated value changes nothing.
                placeholder.lastScore.let {
                    if (it == null) {
                        placeholder.lastScore = state.confidence
                        placeholder.placeholder.setup(state.confidence)
                    } else if (it != state.confidence) {
                        // Scale the placeholder relative to the previously shown value.
                        val ratio = state.confidence / placeholder.lastScore!!
                        placeholder.lastScore = state.confidence
                        placeholder.placeholder.animateTo(ratio.toFloat(), 0f, 0f, 500L)
                    }
                }

                val phase = state.options.phase
                // Highlighting applies only during candidate selection before a liveness result
                // exists; any other phase, or an arrived result, restores the normal style.
                if (phase == Phase.CANDIDATE_SELECTION && state.livenessResult == null) {
                    placeholder.placeholder.applyHighlightStyle()
                } else {
                    placeholder.placeholder.applyNormalStyle()
                }
                placeholder.placeholder.visibility = View.VISIBLE
            }
            instruction.controller.render(StateConverter.convert(state))
            detectionLayer.preview.render(StateConverter.convert(state))
        }
        // Stored before the queued actions run, so any action that reads current sees the idle
        // state.
        stateDispatcher.current = state
        // Run the actions that were deferred until the idle state.
        if (state is IdleUiState) {
            stateDispatcher.entries.forEach { it.invoke() }
            // Clearing after the loop means each queued action runs once, on the first idle state
            // after it was added.
            stateDispatcher.entries.clear()
        }
    }

    abstract fun createConfiguration(): Configuration

    /**
     * The bind order does not matter, but all three must finish here because handleState uses them
     * without checking initialization.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInstruction(view)
        bindPlaceholder(view)
        bindDetectionLayer(view)
    }

    final override fun createController(): CameraConfig {
        // Reading configuration here may be the first access, which triggers createConfiguration.
        return configuration.cameraConfig
    }

    private fun bindDetectionLayer(view: View) {
        val detectionView = view.findViewById<DetectionView>(R.id.detection)
        // The detection layer's visibility and camera facing both come from the subclass
        // configuration.
        detectionLayer = PreviewConfig(configuration.cameraFacing, detectionView, configuration.isDetectionLayerVisible)
    }

    private fun bindInstruction(view: View) {
        instruction = PreviewOverlay(requireContext(), view.findViewById(R.id.instruction))
    }

    private fun bindPlaceholder(view: View) {
        placeholder = PlaceholderState2(view.findViewById(R.id.face_placeholder))
    }
}
