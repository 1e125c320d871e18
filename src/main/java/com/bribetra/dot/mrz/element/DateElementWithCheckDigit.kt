/*
 * Pairs a parsed MRZ date with its raw text, string positions and check digit.
 */
package com.bribetra.dot.mrz.element

import com.bribetra.dot.mrz.CheckDigit
import com.bribetra.dot.mrz.Date
import com.bribetra.dot.mrz.StringPosition

data class DateElementWithCheckDigit(
    val date: Date,
    val value: String,
    val positions: List<StringPosition>,
    val checkDigit: CheckDigit
)
