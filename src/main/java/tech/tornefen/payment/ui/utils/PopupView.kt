/*
 * A tooltip view that inflates a popup layout with up and down arrows and a text, then attaches
 * itself to a CoordinatorLayout, anchored by id to a given view. show() removes any previous
 * attachment and measures the content. It places the popup above or below the anchor, on whichever
 * side has more display space, and shifts the arrow under the anchor's center, mirrored for
 * right-to-left. It then adds itself with anchorId and gravity, and dismiss() removes it again.
 */
package tech.tornefen.payment.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import tech.tornefen.payment.R
import tech.tornefen.payment.config.WritingDirection

class PopupView @JvmOverloads @SuppressLint("InflateParams") constructor(
    val anchor: View,
    val parentLayout: CoordinatorLayout,
    val text: String,
    val writingDirection: WritingDirection,
    attrs: AttributeSet? = null

) : FrameLayout(parentLayout.context, attrs) {

    private val windowManager = anchor.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val marginHorizontal = resources.getDimension(R.dimen.screen_horizontal_margin_padding).toInt()

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_window_new, this, true)
    }

    /**
     * These lookups run after the first init block inflates the layout, since initializers run in
     * declaration order; placed earlier, findViewById would return null and the !! would throw.
     */
    private val mArrowUp: ImageView = findViewById<ImageView>(R.id.arrow_up)!!
    private val mArrowDown: ImageView = findViewById<ImageView>(R.id.arrow_down)!!
    private val textInfo: TextView = findViewById<TextView>(R.id.tv_info_new)!!
    private val root: LinearLayout = findViewById<LinearLayout>(R.id.ll_popup)!!

    init {
        textInfo.text = text
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Shows the down arrow when the popup sits above the anchor and the up arrow when below. It
     * then sets that arrow's start margin so its center lands near requestedX, less the horizontal
     * margin, mirrored against root's measured width for right-to-left.
     */
    private fun showArrow(isPopupOnTopOfAnchor: Boolean, requestedX: Int) {
        mArrowUp.visibility = if (isPopupOnTopOfAnchor) GONE else VISIBLE
        mArrowDown.visibility = if (isPopupOnTopOfAnchor) VISIBLE else GONE

        val arrowView = if (isPopupOnTopOfAnchor) mArrowDown else mArrowUp
        val arrowWidth = arrowView.measuredWidth
        val arrowLayoutParams = arrowView.layoutParams as MarginLayoutParams

        arrowLayoutParams.marginStart = if (writingDirection == WritingDirection.RIGHT_TO_LEFT)
            root.measuredWidth - requestedX - arrowWidth / 2 - marginHorizontal + 4
        else
            requestedX - arrowWidth / 2 - marginHorizontal + 4
    }

    fun dismiss() {
        parentLayout.removeView(this);
    }

    fun show() {
        // Removing first keeps repeated show() calls from adding the view twice; removeView
        // ignores a view that is not a child.
        dismiss()
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)

        val parentLoc = IntArray(2)
        parentLayout.getLocationOnScreen(parentLoc)

        val anchorRect = Rect(anchorLoc[0], anchorLoc[1], anchorLoc[0] + anchor.width, anchorLoc[1]
                + anchor.height)

        root.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        root.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val rootHeight = root.measuredHeight
        // Above wins only when space above the anchor strictly exceeds space below. For example,
        // on a 2000 px display, an anchor spanning 1200 to 1300 has 1200 above and 700 below.
        val showTopOfAnchor = anchorRect.top > windowManager.defaultDisplay.height -
                anchorRect.bottom

        // Left-to-right gives the anchor center minus half the margin, relative to the parent. For
        // example, anchor 100..300, margin 32 and parent at 0 give 184.
        val requestedX = if (writingDirection == WritingDirection.RIGHT_TO_LEFT)
            (parentLayout.measuredWidth) + parentLoc[0] - (anchorRect.right + anchorRect.left - marginHorizontal) / 2
        else
            (anchorRect.right + anchorRect.left - marginHorizontal) / 2 - parentLoc[0]

        showArrow(showTopOfAnchor, requestedX)

        val params = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.run {
            params.anchorId = anchor.id
            gravity = if (showTopOfAnchor) Gravity.TOP else Gravity.BOTTOM
        }

        // The anchor's height is added as padding on the side facing the anchor.
        if (showTopOfAnchor) {
            setPadding(0, 0, 0, anchor.height)
        } else {
            setPadding(0, anchor.height, 0, 0)
        }

        layoutParams = params

        parentLayout.addView(this)
    }
}
