/*
 * Wraps a Boolean, Double, Int, Long or String in one sealed type, so a when over Value covers
 * exactly these five cases, and the companion builds each variant.
 */
package com.bribetra.dot.support

import kotlin.text.d0_2

sealed interface Value {

    data class BooleanValue(val value: Boolean) : Value {

        /**
         * Gives 1 for true and 0 for false, which stays consistent with the generated equals,
         * since that compares value.
         */
        override fun hashCode(): Int {
            return if (value) 1 else 0
        }

        /**
         * Like the other four variants, this replaces the generated toString with the result of
         * d0_2.v.
         */
        override fun toString(): String {
            return d0_2.v(byteArrayOf())
        }
    }

    data class DoubleValue(val value: Double) : Value {

        override fun toString(): String {
            return d0_2.v(byteArrayOf())
        }
    }

    data class IntValue(val value: Int) : Value {

        override fun toString(): String {
            return d0_2.v(byteArrayOf())
        }
    }

    data class LongValue(val value: Long) : Value {

        override fun toString(): String {
            return d0_2.v(byteArrayOf())
        }
    }

    data class StringValue(val value: String) : Value {

        override fun toString(): String {
            return d0_2.v(byteArrayOf())
        }
    }

    /**
     * Each factory returns its concrete subtype, so callers can read value without casting.
     */
    companion object ValueFactory {

        fun ofBoolean(value: Boolean): BooleanValue {
            return BooleanValue(value)
        }

        fun ofDouble(value: Double): DoubleValue {
            return DoubleValue(value)
        }

        fun ofInt(value: Int): IntValue {
            return IntValue(value)
        }

        fun ofLong(value: Long): LongValue {
            return LongValue(value)
        }

        fun ofString(value: String): StringValue {
            return StringValue(value)
        }
    }
}
