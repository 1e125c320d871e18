/*
 * Wraps a nullable Long. Data-class equality compares the wrapped value, so two null ids are
 * equal.
 */
package com.bribetra.dot.support

data class RecordId(val value: Long?)
