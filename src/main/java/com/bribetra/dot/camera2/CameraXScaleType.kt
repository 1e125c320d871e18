package com.bribetra.dot.camera2

import androidx.camera.view.PreviewView
import com.bribetra.dot.camera.CameraPreviewScaleType

/** The preview view's scale type for a [CameraPreviewScaleType]: the whole preview ([CameraPreviewScaleType.FIT]) or the whole view ([CameraPreviewScaleType.FILL]). */
fun CameraPreviewScaleType.getCameraXScaleType(): PreviewView.ScaleType = when (this) {
    CameraPreviewScaleType.FIT -> PreviewView.ScaleType.FIT_CENTER
    CameraPreviewScaleType.FILL -> PreviewView.ScaleType.FILL_CENTER
}
