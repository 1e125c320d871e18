package com.bribetra.dot.face.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.ui.R

/**
 * Draws the detected face as a circle outline. [updatePosition] takes the face centre normalized to
 * the view and the face width as a ratio where 4.0 is the view's whole width.
 */
class DetectionView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dot_detection_layer)
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)
    }

    private var center: PointDouble? = null
    private var faceRatio = 0.0

    fun updatePosition(center: PointDouble, faceRatio: Double) {
        this.center = center
        this.faceRatio = faceRatio
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = center ?: return
        val radius = (faceRatio / 4.0 * width / 2.0).toFloat()
        canvas.drawCircle((center.x * width).toFloat(), (center.y * height).toFloat(), radius, strokePaint)
    }
}
