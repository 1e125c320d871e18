package com.bribetra.dot.capture

/** Tells whether recognized text lines have the line count of an MRZ. */
interface LineValidator {
    fun hasValidLineCount(lines: List<String>): Boolean
}
