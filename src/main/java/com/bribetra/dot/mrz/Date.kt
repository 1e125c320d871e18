/*
 * Holds a calendar date as separate integer year, month and day fields.
 */
package com.bribetra.dot.mrz

data class Date (
        val year: Int,
        val month: Int,
        val day: Int
)
