/*
 * Bundles one BGRA raw image with its document auto-capture frame parameters and a list of string
 * frames.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureFrameParameters
import com.bribetra.dot.image.BgraRawImage
import java.util.ArrayList

data class AutoCaptureFrame(
    val image: BgraRawImage,
    val parameters: DocumentAutoCaptureFrameParameters,
    val frames: List<String>
)
