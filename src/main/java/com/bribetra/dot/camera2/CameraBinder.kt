package com.bribetra.dot.camera2

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.image.ImageSize
import java.util.concurrent.Executor

/** Binds the camera of the configured facing, with its frame analysis, to the owner's lifecycle and reports the bound camera. */
class CameraBinder(private val context: Context) {

    fun bind(
        previewView: PreviewView,
        config: CameraConfig,
        owner: LifecycleOwner,
        analyzer: ImageAnalysis.Analyzer,
        executor: Executor,
        onCaptureResult: (TotalCaptureResult) -> Unit,
        onBound: (CameraBundle) -> Unit,
    ) {
        val builder = ImageAnalysis.Builder()
        Camera2Interop.Extender<ImageAnalysis>(builder).setSessionCaptureCallback(CaptureListener(onCaptureResult))
        val analysis = builder.build().also { it.setAnalyzer(executor, analyzer) }
        val selector = if (config.facing == CameraFacing.FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        val camera = ProcessCameraProvider.getInstance(context).get().bindToLifecycle(owner, selector, analysis)
        onBound(CameraBundle(PreviewFormat(ImageSize(previewView.width, previewView.height), previewView.display?.rotation ?: 0), camera, null))
    }
}
