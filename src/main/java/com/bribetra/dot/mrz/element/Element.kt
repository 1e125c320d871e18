/*
 * Holds a field's raw MRZ text together with its string positions.
 */
package com.bribetra.dot.mrz.element

import com.bribetra.dot.mrz.StringPosition

data class Element(
    val value: String,
    val positions: List<StringPosition>
)
