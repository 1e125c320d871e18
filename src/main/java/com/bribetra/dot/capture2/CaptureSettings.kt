/*
 * Read-only bundle of the inputs a capture session needs, with value equality over all eight
 * properties, including the coroutine scope. The lifecycle scope passed in is exposed typed as a
 * plain CoroutineScope.
 */
package com.bribetra.dot.capture2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.image.ImageSize
import kotlinx.coroutines.CoroutineScope

class CaptureSettings(
   val context: Context,
   val imageSize: ImageSize,
   val previewScaleType: CameraPreviewScaleType,
   val range: IntervalDouble,
   val callback: ScanSettings,
   val detectionQuery: FaceDetectionQuery,
   val sessionId: String?,
   scope: LifecycleCoroutineScope
) {
   val scope: CoroutineScope = scope

   /**
    * Compares every property in turn and returns false at the first mismatch, so two settings are
    * equal only when all eight match.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CaptureSettings) return false
      if (context != other.context) return false
      if (imageSize != other.imageSize) return false
      if (previewScaleType != other.previewScaleType) return false
      if (range != other.range) return false
      if (callback != other.callback) return false
      if (detectionQuery != other.detectionQuery) return false
      if (sessionId != other.sessionId) return false
      if (scope != other.scope) return false
      return true
   }

   /**
    * Combines exactly the fields equals compares, so equal settings hash equally. Each step
    * multiplies by 31 before adding, and a null sessionId adds 0; for example, a running result of
    * 7 becomes 217 at that step.
    */
   override fun hashCode(): Int {
      var result = context.hashCode()
      result = 31 * result + imageSize.hashCode()
      result = 31 * result + previewScaleType.hashCode()
      result = 31 * result + range.hashCode()
      result = 31 * result + callback.hashCode()
      result = 31 * result + detectionQuery.hashCode()
      result = 31 * result + (sessionId?.hashCode() ?: 0)
      result = 31 * result + scope.hashCode()
      return result
   }

   override fun toString(): String {
      "95".toInt()
      return byteArrayOf().decodeToString()
   }
}
