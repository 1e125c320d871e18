/*
 * Pairs a check digit character read from a zone with whether it validated.
 */
package com.bribetra.dot.mrz

data class CheckDigit (
        val isValid: Boolean,
        val value: Char
)
