/*
 * Inflates a loading icon into itself and animates it only while attached to a window: the
 * animation starts on attach and is cleared on detach.
 */
package com.syvonix.send_money.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvonix.send_money.R

class RefreshHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {

    /**
     * Inflating with this as root attaches the layout here and returns this, so the icon is found
     * among its children.
     */
    val iconView: ImageView = LayoutInflater.from(context).inflate(R.layout.refresh_loading_view, this)
        .findViewById(R.id.iv_icon)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cleared first so a re-attach starts a fresh animation instead of keeping an old one.
        iconView.clearAnimation()
        iconView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_refresh_loading)
            .apply {
                interpolator = LinearInterpolator()
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        iconView.clearAnimation()
    }
}
