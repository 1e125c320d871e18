/*
 * Zooms the MagnifEye liveness camera preview and later puts its views back. playStartAnimation
 * scales the fragment's preview by 1.5 and shifts it, the eye placeholder and the overlay by
 * offsets taken from the preview's shorter edge. The face placeholder is animated alongside over
 * the same 1.3 seconds. resetViews clears those scales and translations, reattaches the
 * instruction container above the anchor view and sets its bottom margin to zero.
 */
package com.bribetra.dot.capture2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessFragment
import kotlin.math.min

internal class MagnifEyeAnimator(
    val fragment: MagnifEyeLivenessFragment,
    val anchorView: View,
    val containerView: View,
    val controller: () -> Unit
) {
    /**
     * Both values are built on first access; each initializer gets this animator so it can reach
     * the fragment's views.
     */
    val eyeAnimation = lazy(EyeAnimationLoader(this))
    val previewDrawable = lazy(PreviewDrawableInitializer(this))

    fun resetViews() {
        fragment.previewView.scaleX = 1f
        fragment.previewView.scaleY = 1f
        fragment.previewView.translationX = 0f
        fragment.previewView.translationY = 0f

        fragment.eyePlaceholder.placeholderView.translationX = 0f
        fragment.eyePlaceholder.placeholderView.translationY = 0f

        fragment.eyePlaceholder.overlayView.translationX = 0f
        fragment.eyePlaceholder.overlayView.translationY = 0f

        fragment.facePlaceholder.view.reset()

        // The anchor's id is the target the instruction container's bottom is constrained to
        // below.
        val topId = anchorView.id

        // Attach the bottom of the instruction view to the top of the anchor view.
        val set = ConstraintSet()
        set.p(fragment.contentView)
        val bottomId = fragment.instruction.container.id
        set.connect(bottomId, ConstraintSet.BOTTOM, topId, ConstraintSet.TOP)
        set.i(fragment.contentView)

        // A zero margin keeps the instruction container flush against the anchor after
        // reconnecting.
        setBottomMargin(0f)
    }

    fun setBottomMargin(dp: Float) {
        // Uses the system display density, so the result follows the device screen and not any
        // per-context override.
        val density = Resources.getSystem().displayMetrics.density
        // toInt truncates toward zero, e.g. 8 dp at density 2.75 gives 22.0 px and 8.5 dp gives 23
        // px.
        val bottomMargin = (dp * density).toInt()
        val lp = fragment.instruction.container.layoutParams as ViewGroup.MarginLayoutParams
        // Only the bottom margin changes; the other three are passed through from the current
        // params.
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomMargin)
    }

    companion object {

        // Zooms the camera preview and moves the placeholder views along with it.
        @JvmStatic
        fun playStartAnimation(controller: MagnifEyeAnimator) {
            // Both offsets scale with the shorter edge, so the motion stays proportional in
            // portrait and landscape.
            val shorterEdge = min(controller.fragment.previewView.width, controller.fragment.previewView.height)

            val originalMargin = shorterEdge * 0.76f

            // Example: a 1000 px shorter edge gives originalMargin 760, marginNormalized 87.4 px
            // and marginMin 26.6 px.
            val marginNormalized = originalMargin * 0.115f
            val marginMin = originalMargin * 0.035f

            val set = AnimatorSet()
            val previewScaleX = ObjectAnimator.ofFloat(controller.fragment.previewView, View.SCALE_X, 1f, 1.5f)
            val previewScaleY = ObjectAnimator.ofFloat(controller.fragment.previewView, View.SCALE_Y, 1f, 1.5f)
            // The preview's shift is multiplied by its 1.5 zoom, e.g. 87.4 px becomes 131.1 px,
            // while the placeholders move by the unscaled offsets.
            val previewTranslateX = ObjectAnimator.ofFloat(controller.fragment.previewView, View.TRANSLATION_X, 0f, marginNormalized * 1.5f)
            val previewTranslateY = ObjectAnimator.ofFloat(controller.fragment.previewView, View.TRANSLATION_Y, 0f, 1.5f * marginMin)

            val placeholderTranslateX = ObjectAnimator.ofFloat(controller.fragment.eyePlaceholder.placeholderView, View.TRANSLATION_X, 0f, marginNormalized)
            val placeholderTranslateY = ObjectAnimator.ofFloat(controller.fragment.eyePlaceholder.placeholderView, View.TRANSLATION_Y, 0f, marginMin)

            val overlayTranslateX = ObjectAnimator.ofFloat(controller.fragment.eyePlaceholder.overlayView, View.TRANSLATION_X, 0f, marginNormalized)
            val overlayTranslateY = ObjectAnimator.ofFloat(controller.fragment.eyePlaceholder.overlayView, View.TRANSLATION_Y, 0f, marginMin)

            set.playTogether(
                previewScaleX, previewScaleY, previewTranslateX, previewTranslateY,
                placeholderTranslateX, placeholderTranslateY, overlayTranslateX, overlayTranslateY
            )

            set.duration = 1000L + 300L

            // The end listener gets this animator, so it can act on the same fragment once all
            // eight animations finish.
            set.addListener(AnimationEndListener(controller))

            set.start()

            // Starts right after the set, so both run in step; the scale 2.64 also multiplies both
            // offsets, e.g. 87.4 px becomes about 230.7 px.
            controller.fragment.facePlaceholder.view.animateTo(0.84f + 1.8f, marginNormalized * (0.84f + 1.8f), marginMin * (0.84f + 1.8f), 1000L + 300L)
        }
    }
}
