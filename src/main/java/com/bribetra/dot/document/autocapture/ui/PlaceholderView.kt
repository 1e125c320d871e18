/*
 * Draws a capture guide: a dimmed overlay with a rounded-rectangle hole centered in the view,
 * L-shaped marks at the hole's corners and, for one placeholder type, two rows of small filler
 * glyphs near its bottom. setPlaceholder stores a normalized size and a type; reset scales the
 * size to the view, and updatePaths rebuilds all three cached paths. refresh also switches the
 * paint colours and stroke width between the normal and the selected look. onDraw only paints the
 * cached paths, so a placeholder must be set before reset runs.
 */
package com.bribetra.dot.document.autocapture.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.autocapture.PlaceholderType
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.ui.R

class PlaceholderView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    private val overlayPath: Path
    private val overlayPaint: Paint
    private val strokePath: Path
    private val strokePaint: Paint
    private val fillerPath: Path
    private val fillerPaint: Paint

    private val strokeColor = ContextCompat.getColor(context, R.color.dot_placeholder)
    private val candidateColor = ContextCompat.getColor(context, R.color.dot_placeholder_candidate_selection)
    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    /**
     * The selected stroke is 1.33 times thicker, so 3 dp becomes about 4 dp.
     */
    private val candidateStrokeWidth = strokeWidth * 1.33f
    private val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)

    /**
     * Null until setPlaceholder is called; computeRect throws NullPointerException through !! if
     * reset runs earlier.
     */
    private var placeholderRect: RectangleDouble? = null
    private var placeholderType = PlaceholderType.CORNERS_ONLY

    init {
        strokePath = Path()
        strokePaint = createStrokePaint()
        overlayPath = Path()
        overlayPaint = createOverlayPaint()
        fillerPath = Path()
        fillerPaint = createFillerPaint()
    }

    /**
     * Only the rectangle's width and height are read, and the result is always centered in size.
     * For example, a 1000x2000 view with width 0.8 and height 0.3 gives pw 800 and ph 600, which
     * yields the rect 100,700 to 900,1300.
     */
    private fun computeRect(size: ImageSize): RectF {
        val rect = placeholderRect!!
        val pw = (rect.width * width).toFloat() // pw = placeholder width
        val ph = (rect.height * height).toFloat() // ph = placeholder height
        val x1 = (size.width - pw) / 2.0f
        val y1 = (size.height - ph) / 2.0f
        val x2 = (size.width + pw) / 2.0f
        val y2 = (size.height + ph) / 2.0f
        return RectF(x1, y1, x2, y2)
    }

    private fun createOverlayPaint(): Paint {
        val color = ContextCompat.getColor(context, R.color.dot_placeholder_overlay)
        val overlayPaint = Paint()
        overlayPaint.color = color
        return overlayPaint
    }

    private fun createStrokePaint(): Paint {
        val cps = CornerPathEffect(cornerRadius)
        val strokePaint = Paint()
        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.strokeCap = Paint.Cap.SQUARE
        strokePaint.pathEffect = cps
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG
        return strokePaint
    }

    /**
     * Builds one "<"-shaped glyph in a box ew wide and eh tall, with its origin at the top-left.
     * The tip sits at the left middle and spans cr vertically, and both arms end at the right edge
     * with thickness cr; addPath later moves each copy into place.
     */
    private fun createFillerPath(ew: Float, eh: Float, cr: Float): Path {
        val ph = eh / 2.0f // ph = half of the element height
        val cr2 = cr / 2.0f

        val path = Path()
        path.moveTo(0.0f, ph + cr2)
        path.lineTo(0.0f, ph - cr2)
        path.lineTo(ew, 0.0f)
        path.lineTo(ew, cr)
        path.lineTo(cr, ph)
        path.lineTo(ew, eh - cr)
        path.lineTo(ew, eh)
        path.lineTo(0.0f, ph + cr2)
        return path
    }

    private fun createFillerPaint(): Paint {
        val color = ContextCompat.getColor(context, R.color.dot_placeholder)
        val fillerPaint = Paint()
        fillerPaint.color = color
        fillerPaint.style = Paint.Style.FILL
        fillerPaint.flags = Paint.ANTI_ALIAS_FLAG
        return fillerPaint
    }

    private fun addBottomLeftCorner(x: Float, y: Float, r: Float) {
        strokePath.moveTo(x + r, y)
        strokePath.lineTo(x, y)
        strokePath.lineTo(x, y - r)
    }

    private fun addBottomRightCorner(x: Float, y: Float, r: Float) {
        strokePath.moveTo(x, y - r)
        strokePath.lineTo(x, y)
        strokePath.lineTo(x - r, y)
    }

    private fun addRoundRect(rect: RectF) {
        overlayPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)
    }

    private fun addFullRect() {
        overlayPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
    }

    private fun addTopLeftCorner(x: Float, y: Float, r: Float) {
        strokePath.moveTo(x, y + r)
        strokePath.lineTo(x, y)
        strokePath.lineTo(x + r, y)
    }

    private fun addTopRightCorner(x: Float, y: Float, r: Float) {
        strokePath.moveTo(x - r, y)
        strokePath.lineTo(x, y)
        strokePath.lineTo(x, y + r)
    }

    private fun updateOverlay(rect: RectF) {
        overlayPath.reset()
        // The full rect is added clockwise and the rounded rect counter-clockwise, so under Path's
        // default non-zero winding fill the inner area cancels out and is left as a clear hole.
        addFullRect()
        addRoundRect(rect)
    }

    private fun buildCornerMarks(rect: RectF) {
        strokePath.reset()
        // Both arms of each mark are 24% of the rect height, so a height of 600 gives 144 px. Each
        // corner starts with moveTo, so the corners form separate open strokes.
        val r = rect.height() * 0.24f // r = length of a corner mark
        addTopLeftCorner(rect.left, rect.top, r)
        addTopRightCorner(rect.right, rect.top, r)
        addBottomRightCorner(rect.right, rect.bottom, r)
        addBottomLeftCorner(rect.left, rect.bottom, r)
    }

    private fun buildMrzFillers(rect: RectF) {
        // The path is always cleared first, so switching to another type removes the fillers on
        // the next rebuild.
        fillerPath.reset()
        if (placeholderType == PlaceholderType.CORNERS_AND_MRZ_FILLERS) {
            val h = rect.height() // h = height
            val w = rect.width() // w = width
            val topOffset = 0.09f // top offset
            val rightLeftOffset = 0.05f // right and left offset
            val leftOff = rect.left + w * rightLeftOffset
            val rightOff = rect.right - w * rightLeftOffset
            val top = rect.bottom - h * topOffset
            val hs = 30 // elements per row

            // 30 glyphs 1.35 ew wide with 29 gaps of ew take 40.5 + 29 = 69.5 ew, so the row
            // exactly spans the width between the 5% side margins.
            val ew = (rightOff - leftOff) / 69.5f // ew = element width
            // Gives each glyph a width-to-height ratio of 0.73, and cr is a quarter of the glyph
            // width.
            val eh = (ew * 1.35f) / 0.73f // eh = element height
            val cr = (ew * 1.35f) / 4.0f // cr = corner radius
            val ey = eh * 1.5f // ey = element space vertical

            val element = createFillerPath(ew * 1.35f, eh, cr)
            for (i in 0 until 2) {
                for (j in 0 until hs) {
                    // Row 0 has its bottom edge on top, 9% of the height above the rect's bottom.
                    // Row 1 sits eh + ey = 2.5 eh higher.
                    fillerPath.addPath(element, leftOff + j * (ew * 1.35f + ew), top - eh - i * (eh + ey))
                }
            }
        }
    }

    private fun updatePaths(rect: RectF) {
        buildCornerMarks(rect)
        updateOverlay(rect)
        buildMrzFillers(rect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Paint order puts the marks and fillers above the dimming overlay.
        canvas.drawPath(overlayPath, overlayPaint)
        canvas.drawPath(strokePath, strokePaint)
        canvas.drawPath(fillerPath, fillerPaint)
    }

    fun setPlaceholder(placeholderRect: RectangleDouble, placeholderType: PlaceholderType) {
        // Comparison uses equals on the rectangle; when nothing changed, the paths are not
        // rebuilt. This method does not invalidate on its own.
        if (this.placeholderRect == placeholderRect && this.placeholderType == placeholderType) {
            return
        }
        this.placeholderRect = placeholderRect
        this.placeholderType = placeholderType
        reset()
    }

    /**
     * Colours, stroke width and invalidate apply even when setPlaceholder returned early, so
     * changing only the selection still redraws.
     */
    fun refresh(placeholderRect: RectangleDouble, placeholderType: PlaceholderType, selected: Boolean) {
        setPlaceholder(placeholderRect, placeholderType)
        strokePaint.color = if (selected) candidateColor else strokeColor
        strokePaint.strokeWidth = if (selected) candidateStrokeWidth else strokeWidth
        fillerPaint.color = if (selected) candidateColor else strokeColor
        this.invalidate()
    }

    fun reset() {
        // Uses the current view size, so calling this before layout yields a zero-sized guide.
        val screenRect = computeRect(ImageSize(width, height))

        updatePaths(screenRect)
    }
}
