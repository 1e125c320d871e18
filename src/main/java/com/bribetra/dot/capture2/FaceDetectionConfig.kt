/*
 * Value-compared face-detection settings: an Android context, an interval, optional bounds, a
 * detection query and an optional tag.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

data class FaceDetectionConfig(
    val context: Context,
    val interval: IntervalDouble,
    val bounds: RectangleDouble?,
    val query: FaceDetectionQuery,
    val tag: String?,
) {
    override fun toString(): String = kotlin.text.d0_2.v(byteArrayOf())
}
