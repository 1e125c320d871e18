/*
 * Turns a platform or compat animated vector drawable into an AnimatedDrawableHandle, so callers
 * can attach an optional callback and start it without checking its type.
 */
package com.bribetra.dot.animation

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.RequiresApi
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

object AnimatedDrawableFactory {
    /**
     * Chooses the wrapper by runtime type, checking the platform class first.
     */
    fun wrap(drawable: Drawable, callback: Animatable2Compat.AnimationCallback? = null): AnimatedDrawableHandle =
        when (drawable) {
            is AnimatedVectorDrawable -> {
                wrapAnimatedVectorDrawable(drawable, callback)
            }
            is AnimatedVectorDrawableCompat -> {
                wrapAnimatedVectorDrawableCompat(drawable, callback)
            }
            else -> {
                // Any other drawable, such as a plain vector drawable, fails here.
                throw IllegalArgumentException("Unsupported Drawable subclass: ${drawable.javaClass}")
            }
        }

    /**
     * The cast is unchecked, so a null or a different drawable throws.
     */
    @RequiresApi(23)
    fun wrapAnimatedVectorDrawable(drawable: Drawable?, callback: Animatable2Compat.AnimationCallback?) =
        AnimatedVectorDrawableWrapper(drawable as AnimatedVectorDrawable, callback)

    fun wrapAnimatedVectorDrawableCompat(drawable: Drawable?, callback: Animatable2Compat.AnimationCallback?) =
        AnimatedVectorCompatWrapper(drawable as AnimatedVectorDrawableCompat, callback)
}
