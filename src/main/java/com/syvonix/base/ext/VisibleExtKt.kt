/*
 * Sets a View's visibility: INVISIBLE keeps the view's space in the layout, while GONE releases
 * it, and the Boolean helpers choose VISIBLE when passed true.
 */
@file:JvmName("VisibleExtKt")

package com.syvonix.base.ext

import android.view.View

/**
 * 隐藏
 */
fun View.setGone() {
    this.visibility = View.GONE
}

/**
 * 不可见的时候隐藏
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * 显示
 */
fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * 可见隐藏
 */
fun View.setVisibleOrGone(visible: Boolean) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
