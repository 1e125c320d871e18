/*
 * Holds an attribute selection with its range checker and confidence, and exposes the selection's
 * id and attribute directly.
 */
package com.bribetra.dot.capture2

data class FaceAttributeResult(
  val descriptor: AttributeSelection,
  val position: RangeChecker,
  val confidence: Double
) {
  val attributeId = descriptor.attributeId
  val attribute = descriptor.attribute
}
