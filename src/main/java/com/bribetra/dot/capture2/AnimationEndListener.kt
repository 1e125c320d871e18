/*
 * Forwards the end of an animation to its owner by calling owner.controller().
 */
package com.bribetra.dot.capture2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val owner: MagnifEyeAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        owner.controller()
    }
}
