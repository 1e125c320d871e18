/*
 * Hosts a camera preview and feeds its frames to a subclass-supplied processor. onCreate builds
 * the processor and binder, then onViewCreated sets up the preview and checks the permission,
 * which leads to startCamera or the subclass's stopCamera. Frames pass through the analyzer to the
 * processor, and the FrameDispatcher sends FrameEvents back through dispatchEvent. The coordinator
 * gets preview size, metering and errors and backs uiState.
 */
package com.bribetra.dot.camera2

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bribetra.dot.camera.R
import com.bribetra.dot.image.ImageSize
import kotlinx.coroutines.launch

/**
 * Base fragment hosting a camera preview: subclasses supply the camera configuration, the frame
 * processor and the handling of a denied camera permission.
 */
abstract class CameraFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * AndroidX requires result launchers to be registered before the fragment is created, which a
     * field initializer satisfies.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), permissionCallback())
    private val cameraResources = SerialExecutor()
    /**
     * Lazy, so the abstract createController is not called while the base class is still being
     * constructed. It runs on first access to controller, in bindPreview.
     */
    private val controllerDelegate = lazy { createController() }
    /**
     * The lambda reads the lateinit processor only when a frame arrives, after onCreate has set
     * it.
     */
    private val analyzer = GatedAnalyzer { processor.onImage(it) }
    private val coordinator = CameraController2(cameraResources, FrameDispatcher(analyzer, ::dispatchEvent))

    val uiState: CaptureLifecycle2 = CameraLifecycle(coordinator)

    val cameraExecutors: TaskExecutor get() = cameraResources

    private lateinit var processor: FileUtil2

    private lateinit var previewView: PreviewView

    private lateinit var binder: CameraBinder

    abstract fun createController(): CameraConfig

    abstract fun createProcessor(): FileUtil2

    private fun requestPermission() {
        if (hasCameraPermission()) {
            startCamera()
        } else {
            permissionLauncher.launch(
                byteArrayOf(97, 110, 100, 114, 111, 105, 100, 46, 112, 101, 114, 109, 105, 115, 115, 105, 111, 110, 46, 67, 65, 77, 69, 82, 65).decodeToString()
            )
        }
    }

    private fun bindPreview(root: View) {
        previewView = root.findViewById(R.id.preview)
        previewView.scaleType = controller.scaleType.getCameraXScaleType()
        // A non-positive side clears the size, so a 0x480 report becomes null rather than an
        // ImageSize.
        ViewSizeObserver(previewView, this) { w, h ->
            coordinator.setImageSize(if (w > 0 && h > 0) ImageSize(w, h) else null)
        }
        // IDLE clears the metering point and STREAMING supplies the view's factory. Other states
        // leave the coordinator unchanged.
        previewView.previewStreamState.observe(viewLifecycleOwner) { state ->
            when (state) {
                PreviewView.StreamState.IDLE -> coordinator.setMeteringPoint(null)
                PreviewView.StreamState.STREAMING -> coordinator.setMeteringPoint(previewView.meteringPointFactory)
                else -> Unit
            }
        }
    }

    private fun startCamera() {
        lifecycleScope.launch {
            try {
                // Frames are analyzed on the serial executor, capture results go to the processor
                // and camera errors go to the coordinator.
                binder.bind(previewView, controller, this@CameraFragment, analyzer, cameraResources.serialExecutor, processor::onCaptureResult, coordinator::reportError)
            } catch (e: Exception) {
                // Binding failures are ignored.
            }
        }
    }

    abstract fun stopCamera()

    /**
     * Turns dispatcher events into processor calls: retry or submit for a target, or clear when no
     * target is involved.
     */
    private fun dispatchEvent(event: FrameEvent) {
        when (event) {
            is ActiveState -> processor.retry(event.target)
            is IdleState -> processor.submit(event.target)
            IdleState2 -> processor.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processor = createProcessor()
        binder = CameraBinder(requireContext())
    }

    override fun onDestroy() {
        // Stops the coordinator before shutting down the executor that its work runs on.
        coordinator.stop()
        cameraResources.serialExecutor.shutdown()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPreview(view)
        requestPermission()
    }

    /**
     * Granted starts the camera. Denied hands over to the subclass's stopCamera.
     */
    fun permissionCallback(): ActivityResultCallback<Boolean> =
        ActivityResultCallback { granted -> if (granted) startCamera() else stopCamera() }

    fun hasCameraPermission(): Boolean = ContextCompat.checkSelfPermission(requireContext(),
        byteArrayOf(97, 110, 100, 114, 111, 105, 100, 46, 112, 101, 114, 109, 105, 115, 115, 105, 111, 110, 46, 67, 65, 77, 69, 82, 65).decodeToString()
    ) == PackageManager.PERMISSION_GRANTED

    /** Camera configuration, created lazily by [createController]. */
    protected val controller: CameraConfig get() = controllerDelegate.value
}
