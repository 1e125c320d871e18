/*
 * Lets a compat animation callback receive platform animation events by passing each start and end
 * event, with its drawable, to the wrapped callback; AnimatedVectorDrawableWrapper registers it.
 */
package com.bribetra.dot.animation

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.annotation.RequiresApi
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

@RequiresApi(23)
class AnimationCallbackAdapter(val callback: Animatable2Compat.AnimationCallback) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        callback.onAnimationEnd(drawable)
    }

    override fun onAnimationStart(drawable: Drawable) {
        callback.onAnimationStart(drawable)
    }
}
