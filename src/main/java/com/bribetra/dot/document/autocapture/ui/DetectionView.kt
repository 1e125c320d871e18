/*
 * Draws the outline of a detected document as a thin stroke with rounded corners. Setting position
 * turns four corner points into one closed path in view pixels and requests a redraw. onDraw only
 * strokes that stored path and does no geometry of its own.
 */
package com.bribetra.dot.document.autocapture.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.bribetra.dot.document.autocapture.DetectionPosition
import com.bribetra.dot.ui.R

class DetectionView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    private val strokePath: Path
    private val strokePaint: Paint

    /**
     * Returns the same Path object that onDraw strokes, not a copy, so anything added to it is
     * drawn on the next invalidate.
     */
    val path: Path get() = strokePath

    // Corners are normalized to the view; the outline is rebuilt and redrawn on each change.
    var position: DetectionPosition? = null
        set(value) {
            field = value
            strokePath.reset()
            if (value != null) {
                // Coordinates are multiplied by the current width and height, so position should
                // be set after layout, because before layout both are 0 and every corner lands at
                // the origin; for example x 0.5 in a 400 px wide view gives 200.
                strokePath.moveTo((value.topLeft.x * width).toFloat(), (value.topLeft.y * height).toFloat())
                strokePath.lineTo((value.topRight.x * width).toFloat(), (value.topRight.y * height).toFloat())
                strokePath.lineTo((value.bottomRight.x * width).toFloat(), (value.bottomRight.y * height).toFloat())
                strokePath.lineTo((value.bottomLeft.x * width).toFloat(), (value.bottomLeft.y * height).toFloat())
                strokePath.close()
            }
            invalidate()
        }

    init {
        val strokeColor = ContextCompat.getColor(context, R.color.dot_detection_layer)
        val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)
        strokePath = Path()

        // The 24 dp CornerPathEffect rounds the joints only at draw time; the path itself keeps
        // sharp corners.
        val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
        val cornerPathEffect = CornerPathEffect(cornerRadius)

        strokePaint = Paint().apply {
            this.color = strokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.SQUARE
            pathEffect = cornerPathEffect
            // Assigning flags replaces every flag set earlier with anti-aliasing alone.
            flags = Paint.ANTI_ALIAS_FLAG
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(strokePath, strokePaint)
    }
}
