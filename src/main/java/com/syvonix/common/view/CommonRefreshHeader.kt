/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a single icon and animates it while a
 * refresh runs. The layout calls onStartAnimator when the refresh begins, which starts the icon
 * animation. It calls onFinish when the refresh ends, which stops the animation. The drag, move,
 * release, state and color callbacks are left empty, so the header does not react to them. The
 * icon tint can be set from XML.
 */
package com.syvonix.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvonix.lib.common.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

open class CommonRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), RefreshHeader {

    private var iconView: ImageView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.common_refresh_loading_layout, this)
        iconView = root.findViewById(R.id.iv_icon)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CommonRefreshHeader)
            // A failure while reading or applying the tint is ignored, and the icon keeps the tint
            // its layout gives it.
            runCatching {
                iconView.imageTintList = a.getColorStateList(R.styleable.CommonRefreshHeader_refreshTint)
            }
            a.recycle()
        }
    }

    /**
     * Returning false reports that this header does not perform an automatic open itself.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    /**
     * Translate makes the header slide in with the content as it is pulled, rather than staying
     * fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun isSupportHorizontalDrag(): Boolean = false

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        iconView.clearAnimation()
        return 0
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        iconView.apply {
            // Clearing first stops any running animation, so a repeated start replaces it instead
            // of overlapping it. A fresh Animation is loaded each time, and its interpolator is
            // forced to linear for an even speed.
            this.clearAnimation()
            this.startAnimation(AnimationUtils.loadAnimation(this@CommonRefreshHeader.context, R.anim.anim_refresh_loading).apply {
                this.interpolator = LinearInterpolator()
            })
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    companion object
}
