/*
 * Adapts a compat animated vector drawable to AnimatedDrawableHandle. A non-null callback is
 * handed to the drawable once at construction, and start is forwarded to it.
 */
package com.bribetra.dot.animation

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class AnimatedVectorCompatWrapper(
    val drawable: AnimatedVectorDrawableCompat,
    callback: Animatable2Compat.AnimationCallback?
) : AnimatedDrawableHandle {

    init {
        callback?.also {
            drawable.b(it)
        }
    }

    override fun start() {
        drawable.start()
    }
}
