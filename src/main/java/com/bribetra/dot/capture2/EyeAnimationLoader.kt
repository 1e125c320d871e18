/*
 * Supplies the eye zoom animation for a MagnifEyeAnimator host. It loads the drawable, shows it in
 * the fragment's image view, and returns it wrapped by AnimatedDrawableFactory.
 */
package com.bribetra.dot.capture2

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bribetra.dot.animation.AnimatedDrawableFactory
import com.bribetra.dot.capture2.Functions.Supplier
import com.bribetra.dot.face.commons.R

internal class EyeAnimationLoader(val host: MagnifEyeAnimator) : Supplier {

    override fun invoke(): Any? {
        val view: ImageView = host.fragment.binding.imageView
        val res=R.drawable.dot_face_magnifeye_liveness_animation_zoom_eye

        // requireContext throws if the fragment is detached, and !! throws if the drawable is
        // null.
        val drawable = ContextCompat.getDrawable(host.fragment.requireContext(), res)!!
        view.setImageDrawable(drawable)
        return AnimatedDrawableFactory.wrap(drawable)
    }
}
