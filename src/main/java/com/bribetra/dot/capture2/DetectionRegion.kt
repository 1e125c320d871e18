/*
 * Holds a list of detections with an optional label, optional bounds and the Android Context.
 * Because this is a data class, the generated equals and hashCode compare all four fields,
 * including context.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.core.geometry.RectangleDouble

data class DetectionRegion(
    val context: Context,
    val items: List<Detection2>,
    val label: String?,
    val bounds: RectangleDouble?
) {

    override fun toString(): String {
        Integer.parseInt("36")
        return kotlin.text.d0_2.v(byteArrayOf())
    }
}
