/*
 * A full-size overlay that paints itself with one solid colour, claims every touch event that
 * reaches it, and hosts a single child view placed next to an anchor rectangle. Callers fade it in
 * with startGuide, which animates alpha from 0 to 1, then call addTargetView to replace any
 * current child with a new one. That child's margins come from layoutParamsLtr or layoutParamsRtl,
 * chosen by the configured layout direction. finishGuide fades alpha back to 0 and cleanup drops
 * the child. Both animations report progress only through the listener the caller passes in.
 */
package com.syvonix.home.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.syvonix.base.ext.getScreenWidth

class GuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, @ColorInt backgroundColor: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, normally the first onDraw, from the colour given to the
     * constructor; the colour cannot change afterwards.
     */
    private val backgroundPaint: Paint by lazy { createPaint(backgroundColor) }

    init {
        // A ViewGroup skips onDraw by default, so without this the background fill below would
        // never be painted.
        setWillNotDraw(false)
        // Draws the overlay into a hardware layer, so the alpha animations fade the fill and its
        // child together as one composited image.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * 开始引导，执行状态过度动画
     */
    fun startGuide(duration: Long, interpolator: TimeInterpolator, listener: Animator.AnimatorListener) {
        // Targets the View "alpha" property by name, so each frame goes through setAlpha; the
        // caller's listener is the only signal for when the fade ends.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addListener(listener)
        animator.start()
    }

    fun startTarget(target: GuideTarget) {
        throw NullPointerException()
    }

    /**
     * 结束引导，执行状态切换的过度动画
     */
    fun finishGuide(duration: Long, interpolator: TimeInterpolator, listener: Animator.AnimatorListener) {
        // Mirror of startGuide: fades from fully opaque to transparent but does not remove the
        // view or its child; cleanup must be called separately.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addListener(listener)
        animator.start()
    }

    fun finishTarget(listener: Animator.AnimatorListener) {

    }

    fun addTargetView(anchor: RectF, view: View, anchorExt: AnchorExt?) {
        // Only one target view is shown at a time; any earlier child is removed before the new one
        // is added.
        this.removeAllViews()

        view.layoutDirection = view.resources.configuration.layoutDirection
        val childWidthMeasureSpec = this.getMeasuredWidthAndState()
        val childHeightMeasureSpec = this.measuredHeight
        // Measuring before addView gives the child a measured size, which is passed as viewWH so
        // the placement code can centre the child or offset it by its own size.
        this.measureChild(view, childWidthMeasureSpec, childHeightMeasureSpec)

        // The branch follows the overlay context's layout direction, not the child's, although the
        // child copied its direction from its own resources just above.
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // The child must already carry FrameLayout.LayoutParams; this cast throws otherwise,
            // including when it has none. The same params object is changed and then re-attached.
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            this.addView(
                view, layoutParamsRtl(
                    layoutParams, anchor, anchorExt, Point(view.measuredWidth, view.measuredHeight)
                )
            )
        } else {
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            this.addView(
                view, layoutParamsLtr(
                    layoutParams, anchor, anchorExt, Point(view.measuredWidth, view.measuredHeight)
                )
            )
        }
    }

    fun cleanup() {
        this.removeAllViews()
    }

    /**
     * Mutates and returns the passed params; a null anchorExt leaves them untouched. Each
     * direction is a separate if, but one enum value can match only one branch. Offsets are added
     * after the anchor-based position is computed.
     */
    fun layoutParamsLtr(
        layoutParams: FrameLayout.LayoutParams, anchor: RectF, anchorExt: AnchorExt?, viewWH: Point
    ): FrameLayout.LayoutParams {
        if (anchorExt != null) {
            if (anchorExt.direction == AnchorExt.Direction.START_CENTER) {
                layoutParams.gravity = Gravity.START
                layoutParams.marginStart = (anchor.right + anchorExt.offsetX).toInt()
                // Vertically centres the child on the anchor: top 100, bottom 200 and child height
                // 40 give 150 - 20 = 130, plus offsetY.
                layoutParams.topMargin = ((anchor.top + anchor.bottom) / 2.0F - viewWH.y / 2.0F + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.START_TOP) {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.marginStart = (anchor.right + anchorExt.offsetX).toInt()
                // Unlike START_CENTER, the child's top edge sits on the anchor's vertical midpoint
                // rather than being centred on it.
                layoutParams.topMargin = ((anchor.top + anchor.bottom) / 2.0F + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.END) {
                layoutParams.gravity = Gravity.END
                // The margin is counted from the screen width, so the child's end edge lands at
                // anchor.left + offsetX: screen 1080, left 300, offsetX 10 gives 770, and the end
                // edge is at 310 when the overlay spans the screen.
                layoutParams.marginEnd = (context.getScreenWidth() - anchor.left - anchorExt.offsetX).toInt()
                layoutParams.topMargin = ((anchor.top + anchor.bottom) / 2.0F - viewWH.y / 2.0F + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.TOP) {
                layoutParams.gravity = Gravity.TOP
                // Centres the child horizontally on the anchor, with its top at the anchor's
                // bottom, so the child appears below the anchor.
                layoutParams.marginStart =
                    ((anchor.right + anchor.left) / 2.0F - viewWH.x / 2.0F + anchorExt.offsetX).toInt()
                layoutParams.topMargin = (anchor.bottom + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.BOTTOM) {
                layoutParams.gravity = Gravity.TOP
                layoutParams.marginStart =
                    ((anchor.right + anchor.left) / 2.0F - viewWH.x / 2.0F + anchorExt.offsetX).toInt()
                // Places the child's bottom edge on the anchor's top, so the child appears above
                // it: anchor top 500 and child height 120 give 380.
                layoutParams.topMargin = (anchor.top - viewWH.y + anchorExt.offsetY).toInt()
            }
        }
        return layoutParams
    }

    /**
     * In RTL, start and end are the right and left edges. So screenWidth - x turns a left-based
     * anchor coordinate into a distance from the right edge. As in the LTR version, the params are
     * mutated in place and a null anchorExt changes nothing.
     */
    fun layoutParamsRtl(
        layoutParams: FrameLayout.LayoutParams, anchor: RectF, anchorExt: AnchorExt?, viewWH: Point
    ): FrameLayout.LayoutParams {
        if (anchorExt != null) {
            if (anchorExt.direction == AnchorExt.Direction.START_CENTER) {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                // The child's right (start) edge lands at anchor.left: screen 1080 and left 800
                // give 280, so the start edge sits at 800, and a positive offsetX moves it further
                // left.
                layoutParams.marginStart = (context.getScreenWidth() - anchor.left + anchorExt.offsetX).toInt()
                layoutParams.topMargin = ((anchor.top + anchor.bottom) / 2.0F - viewWH.y / 2.0F + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.START_TOP) {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.marginStart = (context.getScreenWidth() - anchor.left + anchorExt.offsetX).toInt()
                layoutParams.topMargin = ((anchor.top + anchor.bottom) / 2.0F + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.END) {
                layoutParams.gravity = Gravity.END or Gravity.TOP
                // In RTL the end edge is the left one, so a margin of anchor.right puts the
                // child's left edge on the anchor's right edge.
                layoutParams.marginEnd = (anchor.right + anchorExt.offsetX).toInt()
                layoutParams.topMargin = ((anchor.top + anchor.bottom) / 2.0F - viewWH.y / 2.0F + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.TOP) {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                // Horizontally centres the child on the anchor from the right: screen 1080, anchor
                // 400–600 and width 200 give 1080 - 500 - 100 = 480, so the right edge is at 600.
                layoutParams.marginStart =
                    (context.getScreenWidth() - (anchor.right + anchor.left) / 2.0F - viewWH.x / 2.0F + anchorExt.offsetX).toInt()
                layoutParams.topMargin = (anchor.bottom + anchorExt.offsetY).toInt()
            }
            if (anchorExt.direction == AnchorExt.Direction.BOTTOM) {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.marginStart =
                    (context.getScreenWidth() - (anchor.right + anchor.left) / 2.0F - viewWH.x / 2.0F + anchorExt.offsetX).toInt()
                layoutParams.topMargin = (anchor.top - viewWH.y + anchorExt.offsetY).toInt()
            }
        }
        return layoutParams
    }


    /**
     * Children are drawn after onDraw, so the fill always sits beneath the target view.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fill the background
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
    }

    /**
     * Returning true consumes every touch that no child handled, so views behind the overlay never
     * receive it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    companion object {
        /**
         * Only the colour is set, so the paint keeps its default fill style for drawRect.
         */
        fun createPaint(@ColorInt color: Int): Paint {
            val p = Paint()
            p.color = color
            return p
        }
    }
}
