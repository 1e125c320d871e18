/*
 * Holds the settings a camera capture session is built from: the Android context, image size,
 * preview scale type, a double interval, a face detection query, an optional label and a lifecycle
 * coroutine scope.
 */
package com.bribetra.dot.capture2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.image.ImageSize

data class CameraSessionConfig(
    @JvmField val context: Context,

    @JvmField val imageSize: ImageSize,

    @JvmField val scaleType:CameraPreviewScaleType,

    @JvmField val interval: IntervalDouble,

    @JvmField val query: FaceDetectionQuery,

    @JvmField val label: String?,

    @JvmField val scope: LifecycleCoroutineScope,


) {
    /**
     * The returned text comes from kotlin.text.d0_2.v on an empty byte array, not from the field
     * values.
     */
    override fun toString(): String {
        Integer.parseInt("11")
        return kotlin.text.d0_2.v(ByteArray(0))
    }
}
