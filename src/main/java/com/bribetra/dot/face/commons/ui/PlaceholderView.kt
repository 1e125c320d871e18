/*
 * Draws a circular placeholder outline over a filled overlay that covers the whole view except the
 * inside of the circle, and can animate the circle's size and position. `setup` stores a scale and
 * places the circle at the view's center with a radius based on the width; `onSizeChanged` redoes
 * this once a scale exists. The circle is kept as a `ScoredPoint` whose point is the center and
 * whose score is the radius. `updatePaths` rebuilds both paths from it, and `onDraw` paints them.
 * `animateTo` needs `circle` to be set first.
 */
package com.bribetra.dot.face.commons.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.support.ScoredPoint
import com.bribetra.dot.ui.R

internal class PlaceholderView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object

    private val placeholderColor = ContextCompat.getColor(context, R.color.dot_placeholder)
    private val candidateColor = ContextCompat.getColor(context, R.color.dot_placeholder_candidate_selection)
    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    /**
     * The highlight outline is a third thicker, e.g. 3dp becomes about 4dp.
     */
    private val highlightStrokeWidth = strokeWidth * 1.33f

    private val circlePath: Path = Path()
    private val strokePaint = createStrokePaint()
    private val overlayPath: Path = Path()
    private val overlayPaint = createOverlayPaint()

    /**
     * Holds the current center and radius. It stays unset until `initCircle` runs, so calling
     * `animateTo` before that throws.
     */
    private lateinit var circle: ScoredPoint

    /**
     * Stays null until `setup`, and `onSizeChanged` uses it to tell whether the circle can be
     * computed yet.
     */
    var scale: Double? = null

    fun setup(scale: Double)
    {
        this.scale = scale

        initCircle()
    }

    fun applyNormalStyle()
    {
        strokePaint.color = placeholderColor
        strokePaint.strokeWidth = strokeWidth

        invalidate()
    }

    fun applyHighlightStyle()
    {
        strokePaint.color = candidateColor
        strokePaint.strokeWidth = highlightStrokeWidth

        invalidate()
    }

    /**
     * The targets are relative to the current circle: the radius is multiplied by `radiusScale`
     * and the center moves by the offsets. All three animators share one duration and start
     * together.
     */
    fun animateTo(radiusScale: Float, targetDX: Float, targetDY: Float, duration: Long)
    {
        val animSet = AnimatorSet()

        // radius animation
        ValueAnimator.ofFloat(circle.score, circle.score * radiusScale).let {
            it.addUpdateListener(this::onRadiusUpdate)
            animSet.playTogether(it)
        }

        // x-position animation
        ValueAnimator.ofFloat(circle.point.x, circle.point.x + targetDX).let {
            it.addUpdateListener(this::onCenterXUpdate)
            animSet.playTogether(it)
        }

        // y-position animation
        ValueAnimator.ofFloat(circle.point.y, circle.point.y + targetDY).let {
            it.addUpdateListener(this::onCenterYUpdate)
            animSet.playTogether(it)
        }

        animSet.duration = duration
        animSet.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)

        // `computeCircle` dereferences `scale` with `!!`, so resizing before `setup` must skip it.
        if (scale != null) {
            initCircle()
        }
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)

        // The overlay is drawn first so the outline sits on top of its edge.
        canvas.drawPath(overlayPath, overlayPaint)
        canvas.drawPath(circlePath, strokePaint)
    }

    private fun setCenterX(x: Float)
    {
        circle = ScoredPoint(PointFloat(x, circle.point.y), circle.score)
    }

    private fun setCenterY(y: Float)
    {
        circle = ScoredPoint(PointFloat(circle.point.x, y), circle.score)
    }

    private fun setRadius(radius: Float)
    {
        circle = ScoredPoint(circle.point, radius)
    }

    private fun initCircle()
    {
        circle = computeCircle(width, height)
        updatePaths()
    }

    private fun computeCircle(width: Int, height: Int): ScoredPoint
    {
        val center = PointFloat(width / 2f, height / 2f)
        // The diameter is `scale` times the width. For example, width 1000 and scale 0.8 give
        // radius 400 and diameter 800.
        val radius = (width * (scale!! / 2.0)).toFloat()

        return ScoredPoint(center, radius)
    }

    private fun updatePaths()
    {
        setCirclePath(circle)
        setOverlayCircle(circle)
    }

    private fun setCirclePath(point: ScoredPoint)
    {
        circlePath.apply {
            reset()
            addCircle(point.point.x, point.point.y, point.score, Path.Direction.CW)
        }
    }

    /**
     * The rectangle is added clockwise and the circle counter-clockwise. Under the default
     * non-zero winding fill, the two cancel inside the circle, which leaves a transparent hole
     * there.
     */
    private fun setOverlayCircle(point: ScoredPoint)
    {
        overlayPath.apply {
            reset()

            buildOverlayRect()
            addCircleToOverlay(point)
        }
    }

    private fun buildOverlayRect()
    {
        overlayPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
    }

    private fun addCircleToOverlay(point: ScoredPoint)
    {
        overlayPath.addCircle(point.point.x, point.point.y, point.score, Path.Direction.CCW)
    }

    private fun createStrokePaint(): Paint = Paint().apply {
        color = placeholderColor
        style = Paint.Style.STROKE
        strokeWidth = this@PlaceholderView.strokeWidth
        strokeCap = Paint.Cap.SQUARE
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private fun createOverlayPaint(): Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.dot_placeholder_overlay)
    }

    /**
     * Only this listener rebuilds the paths and requests a redraw. The center listeners only
     * update `circle`, so the new center is drawn when the next radius update rebuilds the paths.
     */
    private fun onRadiusUpdate(animator: ValueAnimator)
    {
        (animator.animatedValue as Float).let {
            setRadius(it)
            updatePaths()
            postInvalidateOnAnimation()
        }
    }

    private fun onCenterXUpdate(animator: ValueAnimator)
    {
        (animator.animatedValue as Float).let {
            setCenterX(it)
        }
    }

    private fun onCenterYUpdate(animator: ValueAnimator)
    {
        (animator.animatedValue as Float).let {
            setCenterY(it)
        }
    }
}
