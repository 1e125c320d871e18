/*
 * Adapts a platform animated vector drawable (API 23 and up) to AnimatedDrawableHandle and
 * forwards start.
 */
package com.bribetra.dot.animation

import android.graphics.drawable.AnimatedVectorDrawable
import androidx.annotation.RequiresApi
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

@RequiresApi(23)
class AnimatedVectorDrawableWrapper(val drawable: AnimatedVectorDrawable, callback: Animatable2Compat.AnimationCallback?) :
    AnimatedDrawableHandle {

    init {
        callback?.also {
            // The platform drawable accepts only platform callbacks, so the compat callback is
            // wrapped first.
            drawable.registerAnimationCallback(AnimationCallbackAdapter(it))
        }
    }

    override fun start() {
        drawable.start()
    }
}
