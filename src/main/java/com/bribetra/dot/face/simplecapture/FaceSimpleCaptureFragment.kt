/*
 * Deprecated abstract fragment that runs face capture on camera frames and hands the result to
 * subclasses. onCreate resolves a Configuration, whose CameraConfig feeds the base fragment. The
 * FaceCaptureAnalyzer2 is built lazily the first time analysisController, executor or another
 * analyzer read needs it. Two flows from the analyzer are collected while the fragment is STARTED:
 * state supplies the detection area bounds, and selection drives the start, the result callback
 * and the face marker overlay. The started, startPending and capturePending flags record how far
 * the capture has progressed, and detectionLayer must be set in onViewCreated before any selection
 * emission reaches updateDetection.
 */
package com.bribetra.dot.face.simplecapture

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.AnalysisController
import com.bribetra.dot.camera2.BaseLivenessFragment
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.LifecycleGate
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.camera3.PreviewCropperFactory
import com.bribetra.dot.capture2.CaptureConfig
import com.bribetra.dot.capture2.CaptureObserver
import com.bribetra.dot.capture2.CaptureSnapshot2
import com.bribetra.dot.capture2.FaceCaptureAnalyzer2
import com.bribetra.dot.capture2.FaceTemplateDetector
import com.bribetra.dot.capture2.FrameConverter
import com.bribetra.dot.capture2.OverlayConfig
import com.bribetra.dot.capture2.SelectionAction
import com.bribetra.dot.capture2.ServiceLocator
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.R
import com.bribetra.dot.face.commons.ui.DetectionView
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.facecapture.BlendProcessorFactory
import com.bribetra.dot.image.scaleRelativeToWidth
import com.bribetra.dot.sam.bridge.ModuleRegistry
import com.bribetra.dot.sam.bridge.SamDetectorProvider
import com.bribetra.dot.support.LibraryId
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * A base fragment to capture a face.
 *
 * You might define [FaceSimpleCaptureConfiguration] as fragment arguments or you might override [provideConfiguration] method to
 * customize the configuration of the capture engine.
 *
 * To handle a capture result you should override [onCaptureResult].
 */
@Suppress("unused")
@Deprecated("Use `FaceAutoCaptureFragment` with `FaceAutoCaptureFragment.Configuration.Presets.simple` instead.")
abstract class FaceSimpleCaptureFragment : BaseLivenessFragment() {

  companion object {
    /**
     * Argument key under which provideConfiguration looks for a serialized
     * FaceSimpleCaptureConfiguration.
     */
    const val CONFIGURATION = "configuration"
  }

  /**
   * Settings for one capture session; the defaults give the front camera, FIT scaling, torch off
   * and a face size ratio interval of 0.1 to 0.3.
   */
  data class Configuration constructor(
    val cameraFacing: CameraFacing = CameraFacing.FRONT,
    val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
    val isTorchEnabled: Boolean = false,
    val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
    val query: FaceDetectionQuery = FaceDetectionQuery(),
    val sessionToken: String? = null,
  ) {
    /**
     * Built from the camera fields when the Configuration is constructed; horizontal flipping is
     * always off and liveness visualization always on, whatever the input.
     */
    internal val engineConfig = CameraConfig (
      libraryId = LibraryId.DEFAULT_TARGET,
      facing = cameraFacing,
      scaleType = cameraPreviewScaleType,
      torchEnabled = isTorchEnabled,
      flipHorizontally = false,
      livenessVisualizationEnabled = true,
    )
  }

  /**
   * Null until onCreate; cameraConfig, onViewCreated and createAnalyzer read it with !! and throw
   * if used earlier.
   */
  private var configuration: Configuration? = null

  private lateinit var detectionLayer: OverlayConfig

  /**
   * The Lazy is kept as its own field so onDestroy can check isInitialized and avoid building an
   * analyzer only to release it.
   */
  private val delegate = lazy { createAnalyzer() }
  private val analyzer: CaptureObserver by delegate

  private var started = false
  /**
   * Starts true, so startIfPending calls start() at most once even if finishCapture runs on many
   * emissions.
   */
  private var startPending = true
  private var capturePending = false

  override fun cameraConfig(): CameraConfig = configuration!!.engineConfig
  override fun analysisController(): AnalysisController = analyzer
  /**
   * Both accessors force lazy creation of the analyzer, which reads configuration, so they only
   * work after onCreate.
   */
  override fun executor(): Executor = analyzer.executor()

  @Suppress("MemberVisibilityCanBePrivate")
  protected lateinit var contentLayout: ConstraintLayout

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      inflater.inflate(R.layout.dot_face_fragment_face_simple_capture, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Resolved before any view or analyzer work because later steps dereference it with !!.
    configuration = provideConfiguration()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    contentLayout = view.findViewById(R.id.content)

    val detectionView: DetectionView = view.findViewById(R.id.detection)
    // The overlay keeps the camera facing so updateDetection can mirror face positions for the
    // front camera.
    detectionLayer = OverlayConfig(detectionView, configuration!!.engineConfig.facing)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the analyzer only if it was created.
    if (delegate.isInitialized()) analyzer.release()
  }

  /**
   * Provides [Configuration] object.
   * Provide the configuration to this fragment either by overriding this method or using [FaceSimpleCaptureConfiguration] fragment arguments.
   */
  open fun provideConfiguration(): Configuration {
    // On API 33 and above the type-checked getSerializable overload is used; older versions cast
    // with as?, so a value of another type becomes null. Missing arguments, a missing key or a
    // wrong type all end in the IllegalArgumentException below, and query is not copied, so it
    // keeps its default.
    return (arguments?.let {
          if (Build.VERSION.SDK_INT >= 33) it.getSerializable(CONFIGURATION, FaceSimpleCaptureConfiguration::class.java)
          else it.getSerializable(CONFIGURATION) as? FaceSimpleCaptureConfiguration
        })?.run {
          Configuration(
            cameraFacing = cameraFacing,
            cameraPreviewScaleType = cameraPreviewScaleType,
            isTorchEnabled = torchEnabled,
            faceSizeRatioInterval = faceSizeRatioInterval,
            sessionToken = sessionToken,
          )
        }
        ?: throw IllegalArgumentException("Missing `Configuration'. You should override `provideConfiguration()` method or you can set fragment arguments with `FaceSimpleCaptureConfiguration` instance under `FaceSimpleCaptureFragment.CONFIGURATION` key.")
  }

  /**
   * Called when the result of the capture is ready.
   */
  protected abstract fun onCaptureResult(result: FaceSimpleCaptureResult)

  /**
   * Starts the capture if a start is pending and resumes a pending capture.
   */
  protected fun finishCapture() {
    // Starts the analyzer first, then sets its pending capture flag if one was waiting.
    startIfPending()
    resumePendingCapture()
  }

  private fun start() {
    // Set before analyzer.start() so that selection emissions arriving afterwards pass the started
    // check and reach result handling.
    started = true
    analyzer.start()
  }

  private fun startIfPending() {
    if (startPending) {
      start()
      startPending = false
    }
  }

  private fun resumePendingCapture() {
    if (capturePending) {
      analyzer.pendingCapture.set(true)
      capturePending = false
    }
  }

  private fun setDetectionArea(containerInDetectionArea: RectangleDouble) {
    // Null until the first non-null state emission; until then updateDetection keeps the marker
    // hidden.
    detectionLayer.bounds = containerInDetectionArea
  }

  private fun createAnalyzer(): CaptureObserver {
    prepareCamera()
    // prepareCamera runs before previewSize() is read for the capture image size.
    val captureConfig = CaptureConfig(
      imageSize = previewSize(),
      scaleType = configuration!!.engineConfig.scaleType,
      sizeRatioInterval = configuration!!.faceSizeRatioInterval,
      query = configuration!!.query,
      tag = configuration!!.sessionToken,
      scope = lifecycleScope,
    )
    // The analyzer gets its own single-thread executor, which executor() passes to the base
    // fragment.
    return FaceCaptureAnalyzer2(
      LifecycleGate(),
      Executors.newSingleThreadExecutor(),
      captureConfig.scope,
      captureConfig.imageSize,
      captureConfig.scaleType,
      captureConfig.sizeRatioInterval,
      captureConfig.query,
      captureConfig.tag,
      FrameConverter(),
      JpegEncoder(),
      BlendProcessorFactory.create(),
      FaceTemplateDetector(
        PreviewCropperFactory.create(
          ModuleRegistry.resolve(ServiceLocator.detectorProvider.value as SamDetectorProvider),
          null,
        )
      ),
    ).apply {
      // Both collectors are launched once, when the analyzer is created, and follow the fragment
      // lifecycle from then on.
      observeInitializationState(this)
      observeProcessingState(this)
    }
  }

  private fun observeInitializationState(analyzer: CaptureObserver) {
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        (analyzer as FaceCaptureAnalyzer2).state.collect {
          it?.run { setDetectionArea(area) }
        }
      }
    }
  }

  private fun observeProcessingState(analyzer: CaptureObserver) {
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        (analyzer as FaceCaptureAnalyzer2).selection.collect {
          // Runs on every emission, even before start, because the FINISH flag is what triggers
          // the start; result handling and overlay updates wait until started is true.
          handleInitState(it)
          if (started) {
            handleResultState(it)
            updateDetection(it)
          }
        }
      }
    }
  }

  private fun updateDetection(state: CaptureSnapshot2) {
    detectionLayer.run {
      // The marker is hidden while bounds are unknown, when there is no detection, or once a
      // capture result exists.
      if (bounds == null || state.detection == null || state.captureResult != null) {
        view.visibility = View.GONE
        return
      }
      state.detection.face?.position.let {
        if (it == null) {
          view.visibility = View.GONE
        } else {
          // For the front camera the face center is flipped horizontally before it is rebased into
          // the detection bounds.
          val center = it.center().let { c ->
            if (facing == CameraFacing.FRONT) c.flipHorizontally() else c
          }
          val position = center.rebaseTo(bounds!!)
          // Face width is scaled relative to the image width, divided by the bounds width and
          // multiplied by 4.0; for example 0.2 and a bounds width of 0.8 give 0.2 / 0.8 * 4.0 =
          // 1.0.
          val faceRatio = state.detection.bgrRawImage.size.scaleRelativeToWidth(it.width()) / bounds!!.width * 4.0
          view.updatePosition(position, faceRatio)
          view.visibility = View.VISIBLE
        }
      }
    }
  }

  private fun handleInitState(state: CaptureSnapshot2) {
    // If the FINISH flag persists across emissions, finishCapture runs again each time; the
    // startPending flag keeps start() from repeating. The action is then passed back with
    // addSelection(FINISH).
    if (state.flags.contains(SelectionAction.FINISH)) {
      // call `finishCapture()` method only after `SelectionAction.FINISH` action is flagged
      finishCapture()
      analyzer.addSelection(SelectionAction.FINISH)
    }
  }

  private fun handleResultState(state: CaptureSnapshot2) {
    if (state.flags.contains(SelectionAction.RESULT)) {
      // Assumes captureResult is non-null whenever RESULT is flagged; otherwise !! throws. The
      // subclass callback runs before RESULT is passed back with addSelection.
      val result = state.captureResult!!
      // call `onCaptureResult()` after `SelectionAction.RESULT` action is flagged
      onCaptureResult(result)
      analyzer.addSelection(SelectionAction.RESULT)
    }
  }
}
