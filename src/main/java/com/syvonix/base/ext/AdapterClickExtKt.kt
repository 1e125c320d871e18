/*
 * Wraps an adapter item-click listener so the given listener runs only when
 * FastClickUtils.isFastClick(delay) returns false.
 */
package com.syvonix.base.ext

import com.syvonix.util.FastClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

fun BaseQuickAdapter<*, *>.setOnItemClickWithDelay(
    delay: Long = 300L,
    listener: OnItemClickListener
) = setOnItemClickListener { adapter, view, position ->
    if (!FastClickUtils.isFastClick(delay)) {
        listener.onItemClick(adapter, view, position)
    }
}
