/*
 * Both extensions replace the view's click listener with one that forwards to the given listener
 * only while FastClickUtils.isFastClick(delay) returns false.
 */
package com.syvonix.base.ext

import android.view.View
import android.view.ViewGroup
import com.syvonix.util.FastClickUtils

/**
 * 视图点击，防止抖动
 *
 * 说明：一般是防止 300ms 内的重复点击行为
 */
fun View.setOnClickWithDelay(delay: Long = 300, listener: View.OnClickListener) {
    setOnClickListener { v -> if (!FastClickUtils.isFastClick(delay)) listener.onClick(v) }
}

fun ViewGroup.setGroupOnClickWithDelay(delay: Long = 300, listener: View.OnClickListener) {
    setOnClickListener { v -> if (!FastClickUtils.isFastClick(delay)) listener.onClick(v) }
}
