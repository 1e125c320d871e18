/*
 * Draws a dimmed overlay over the whole view except a circular hole, plus a stroked ring around
 * that hole, centered in the view. A radius ratio from callers and the view size from layout
 * together give the circle, which is turned into two paths that onDraw paints. Selection changes
 * only the ring's color and thickness. animateCircle scales and shifts the circle with three
 * animators, but only the radius animator rebuilds the paths and requests a redraw, so center
 * changes reach the screen on its next update.
 */
package com.bribetra.dot.face.commons.ui.newarchitecture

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
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide
import com.bribetra.dot.support.ScoredPoint
import com.bribetra.dot.ui.R

class PlaceholderView(context: Context, attrs: AttributeSet): View(context, attrs) {

    private val placeholderColor = ContextCompat.getColor(context, R.color.dot_placeholder)

    private val candidateColor = ContextCompat.getColor(context, R.color.dot_placeholder_candidate_selection)

    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)

    /**
     * With the 3dp base this gives a ring about 4dp thick when selected.
     */
    private val selectedStrokeWidth = strokeWidth * 1.33f

    /**
     * The center is held in point and the radius in pixels in score; animateCircle reads it, so it
     * needs updateCircle to have run first or it throws UninitializedPropertyAccessException.
     */
    private lateinit var circle: ScoredPoint

    /**
     * Stays null until setRadiusRatio is called; it is a diameter relative to size.minSide, which
     * is why computeCircle halves it.
     */
    private var radiusRatio: Double? = null

    private val outlinePath = Path()

    private val strokePaint = createStrokePaint()

    private val overlayPath = Path()

    private val overlayPaint = createOverlayPaint()

    private fun createStrokePaint(): Paint {
        return Paint().apply {
            color = placeholderColor
            style = Paint.Style.STROKE

            strokeWidth = this@PlaceholderView.strokeWidth

            strokeCap = Paint.Cap.SQUARE

            flags = Paint.ANTI_ALIAS_FLAG
        }
    }

    private fun createOverlayPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, R.color.dot_placeholder_overlay)
        }
    }

    private fun computeCircle(size: ImageSize): ScoredPoint {
        val center = PointFloat(size.width / 2f, size.height / 2f)

        // Example: ratio 0.8 with minSide 1080 gives 0.4 × 1080 = 432 px; the !! holds because
        // both callers reach this only after a ratio is set.
        val radius = (radiusRatio!! / 2.toDouble()).toFloat() * size.minSide

        return ScoredPoint(center, radius)
    }

    private fun updateCircle() {
        // Not laid out yet: onSizeChanged places the circle once the view has its size
        if (width == 0 || height == 0) return

        circle = computeCircle(ImageSize(width, height))

        refreshPaths()
    }

    private fun refreshPaths() {
        // Update the outline path
        setOutlineCircle(circle)

        // Update the overlay
        setOverlayCircle(circle)
    }

    private fun setRadius(radius: Float) {
        // Replaces the immutable circle, keeping the center; the setCenter methods likewise keep
        // the radius.
        circle = ScoredPoint(circle.point, radius)
    }

    private fun setCenterX(x: Float) {
        circle = ScoredPoint(PointFloat(x, circle.point.y), circle.score)
    }

    private fun setCenterY(y: Float) {
        circle = ScoredPoint(PointFloat(circle.point.x, y), circle.score)
    }

    private fun setOutlineCircle(circle: ScoredPoint) {
        outlinePath.reset()

        // The ring is drawn clockwise, while the overlay hole below is counter-clockwise.
        outlinePath.addCircle(circle.point.x, circle.point.y, circle.score, Path.Direction.CW)
    }

    private fun setOverlayCircle(circle: ScoredPoint) {
        overlayPath.reset()

        addFullRectToOverlay()

        addCircleToOverlay(circle)
    }

    private fun addCircleToOverlay(circle: ScoredPoint) {
        // Opposite in direction to the clockwise rect, so under the default winding fill the
        // circle is cut out and the overlay covers only the area outside it.
        overlayPath.addCircle(circle.point.x, circle.point.y, circle.score, Path.Direction.CCW)
    }

    private fun addFullRectToOverlay() {
        // Uses the current size, so the overlay must be rebuilt after every size change.
        overlayPath.addRect(0f,0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
    }

    fun setRadiusRatio(ratio: Double) {
        // An equal ratio skips recomputation, leaving any animated circle in place; no invalidate
        // happens here.
        if(radiusRatio != ratio) {
            radiusRatio = ratio

            updateCircle()
        }
    }

    fun updateRatioAndSelection(ratio: Double, selected: Boolean) {
        setRadiusRatio(ratio)

        strokePaint.color = when (selected) {
            true -> candidateColor
            false -> placeholderColor
        }

        strokePaint.strokeWidth = when (selected) {
            true -> selectedStrokeWidth
            false -> strokeWidth
        }

        // Always redraws, since color and width may change even when the ratio does not.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Before any ratio arrives there is no circle to place.
        if (radiusRatio != null) {
            updateCircle()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Overlay first so the ring is painted on top of it.
        canvas.drawPath(overlayPath, overlayPaint)

        canvas.drawPath(outlinePath, strokePaint)
    }

    fun animateCircle(scaleFactor: Float, dx: Float, dy: Float, duration: Long) {
        val animatorSet = AnimatorSet()

        // Example: radius 432 with scaleFactor 1.2 animates to 518.4; each playTogether call adds
        // one animator, so all three run at the same time over the same duration.
        val radiusAnimator = ValueAnimator.ofFloat(circle.score, circle.score * scaleFactor)
        radiusAnimator.addUpdateListener { animation -> onRadiusAnimationUpdate(this, animation) }
        animatorSet.playTogether(radiusAnimator)

        val centerXAnimator = ValueAnimator.ofFloat(circle.point.x, circle.point.x + dx)
        centerXAnimator.addUpdateListener { animation -> onCenterXAnimationUpdate(this, animation) }
        animatorSet.playTogether(centerXAnimator)

        val centerYAnimator = ValueAnimator.ofFloat(circle.point.y, circle.point.y + dy)
        centerYAnimator.addUpdateListener { animation -> onCenterYAnimationUpdate(this, animation) }
        animatorSet.playTogether(centerYAnimator)

        animatorSet.duration = duration

        animatorSet.start()
    }

    companion object {
        private fun onRadiusAnimationUpdate(view: PlaceholderView, animation: ValueAnimator) {
            view.setRadius(animation.animatedValue as Float)
            view.refreshPaths()
            view.postInvalidateOnAnimation()
        }

        private fun onCenterXAnimationUpdate(view: PlaceholderView, animation: ValueAnimator) {
            // Stores the new center only; the paths pick it up when the radius listener next calls
            // refreshPaths.
            view.setCenterX(animation.animatedValue as Float)
        }

        private fun onCenterYAnimationUpdate(view: PlaceholderView, animation: ValueAnimator) {
            view.setCenterY(animation.animatedValue as Float)
        }
    }
}
