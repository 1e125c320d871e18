/*
 * Pairs a FaceAttributeResult with a numeric weight as a value type.
 */
package com.bribetra.dot.capture2

data class WeightedAttribute(val source: FaceAttributeResult, val weight: Double)
