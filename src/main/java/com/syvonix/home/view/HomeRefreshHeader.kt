/*
 * A refresh header that stays invisible when it is set up and while moving, and becomes visible
 * only once the pull passes half of its trigger distance.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import com.syvonix.common.view.CommonRefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel

class HomeRefreshHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0
) : CommonRefreshHeader(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        super.onInitialized(kernel, height, maxDragHeight)
        // Runs after the parent's setup, so the header starts hidden whatever the parent set.
        visibility = INVISIBLE
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // percent is the pull distance relative to the header height: a 200 px header pulled 120
        // px gives 0.6, which shows the header.
        if (percent > 0.5) {
            this.visibility = VISIBLE
        } else {
            this.visibility = INVISIBLE
        }
    }

}
