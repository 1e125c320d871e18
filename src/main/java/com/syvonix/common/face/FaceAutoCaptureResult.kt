/*
 * Holds one face auto-capture outcome: a captured bitmap, which is required, plus optional
 * confidence, face aspects, quality, passive liveness attribute and raw content bytes.
 */
package com.syvonix.common.face

import android.graphics.Bitmap

import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceQuality

data class FaceAutoCaptureResult(val bitmap: Bitmap,
                                 val confidence: Double?,
                                 val faceAspects: FaceAspects?,
                                 val faceQuality: FaceQuality?,
                                 val passiveLivenessFaceAttribute: FaceAttribute?,
                                 val content: ByteArray?,)
