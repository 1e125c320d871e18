/*
 * Builds a square image view that plays the smile animation for a smile liveness fragment. The
 * view starts hidden; it can then be shown with the animation running, or faded out.
 */
package com.bribetra.dot.capture2

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bribetra.dot.animation.AnimatedDrawableFactory
import com.bribetra.dot.animation.AnimatedDrawableHandle
import com.bribetra.dot.face.R
import com.bribetra.dot.face.liveness.smile.SmileLivenessFragment

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class SmileAnimationOverlay(
    private val fragment: SmileLivenessFragment,
    layout: ConstraintLayout,
    heightRatio: Double
) {
    val overlayView = ImageView(fragment.requireContext())
    val animation: AnimatedDrawableHandle

    init {
        // Height in pixels = layout width * height ratio.
        // Make sure it is a square.
        val heightPx = (layout.width * heightRatio).roundToInt()
        val params = ConstraintLayout.LayoutParams(heightPx, heightPx)

        overlayView.id = View.generateViewId()
        overlayView.layoutParams = params
        overlayView.visibility = View.GONE

        val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.animation_smile)!!
        overlayView.setImageDrawable(drawable)

        animation = AnimatedDrawableFactory.wrap(drawable)
    }

    fun showAnimation() {
        overlayView.visibility = View.VISIBLE
        // Alpha is reset because hideAnimation only fades to 0 and leaves the view visible, so a
        // later show would otherwise stay transparent.
        overlayView.alpha = 1.0f
        animation.start()
    }

    fun hideAnimation() {
        overlayView.animate().alpha(0.0f).start()
    }

    /**
     * Launches the overlay's coroutine in the fragment's view lifecycle scope.
     */
    fun startObservingState() {
        with(fragment.viewLifecycleOwner) {
            lifecycleScope.launch {
            }
        }
    }
}
