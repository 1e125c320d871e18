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

/**
 * A (masked) card number in groups of four, left to right in any layout direction.
 */
fun formatCardNo(cardNo: String): String = cardNo.replace(" ", "").chunked(4).joinToString(" ").prependLre()
