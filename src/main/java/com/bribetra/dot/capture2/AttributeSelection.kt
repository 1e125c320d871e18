/*
 * Pairs a face attribute identifier with an allowed range of double values.
 */
package com.bribetra.dot.capture2

import com.bribetra.iface.enums.FaceAttributeId

data class AttributeSelection(
    val attributeId: FaceAttributeId,
    val attribute: DoubleRange
) {
    override fun toString(): String = ""
}
