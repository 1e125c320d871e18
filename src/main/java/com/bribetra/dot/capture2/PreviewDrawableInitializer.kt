/*
 * Shows the placeholder drawable in the fragment's eye image view, then returns that same drawable
 * wrapped by AnimatedDrawableFactory.
 */
package com.bribetra.dot.capture2

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bribetra.dot.animation.AnimatedDrawableFactory
import com.bribetra.dot.face.commons.R

class PreviewDrawableInitializer(
    private val holder: MagnifEyeAnimator
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        val eyeImage = holder.fragment.binding.eyeImageView
        // requireContext throws if the fragment has no context, and the !! throws if getDrawable
        // returns null.
        val placeholderDrawable = ContextCompat.getDrawable(
            holder.fragment.requireContext(),
            R.drawable.dot_face_magnifeye_liveness_animation_zoom_eye_placeholder
        )!!
        eyeImage.setImageDrawable(placeholderDrawable)
        return AnimatedDrawableFactory.wrap(placeholderDrawable)
    }
}
