/*
 * A field's raw MRZ text and positions, with its check digit.
 */
package com.bribetra.dot.mrz.element

import com.bribetra.dot.mrz.CheckDigit
import com.bribetra.dot.mrz.StringPosition

data class ElementWithCheckDigit(
    val value: String,
    val positions: List<StringPosition>,
    val checkDigit: CheckDigit
)
