// Stand-in for the capture engine's internal class CaptureFrame (of the document capture), which is not in the tree.
// One camera frame as the document capture reads it: its time in milliseconds, its BGRA image, the camera's capture
// result and the frame itself.
package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.image.BgraRawImage

internal data class CaptureFrame(
    val timestamp: Long,
    val image: BgraRawImage,
    val captureResult: TotalCaptureResult?,
    val imageProxy: ImageProxy?,
)
