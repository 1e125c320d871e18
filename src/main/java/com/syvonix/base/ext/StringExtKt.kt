package com.syvonix.base.ext

import android.text.BidiFormatter

/**
 * String 拓展方法
 */
fun String.prependLre(): String {
    // Prepends U+202A (left-to-right embedding); nothing is appended after the text.
    return "\u202A$this"
}

fun String.wrapBidi(): String {
    // Direction is judged from the text against the default locale's direction.
    return BidiFormatter.getInstance().unicodeWrap(this)
}
