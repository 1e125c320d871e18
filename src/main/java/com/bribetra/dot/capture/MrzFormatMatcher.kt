/*
 * Picks the first travel document type whose format matches the given MRZ lines, checking types in
 * enum declaration order, and throws IllegalArgumentException listing the lines when none match.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.mrz.TravelDocumentType

/**
 * Matches mrz formats.
 */
internal class MrzFormatMatcher {

    /**
     * Matches document type of mrz document.
     */
    fun matchDocumentType(lines: List<String>): MrzDocumentTypes {
        val mrzDocumentTypes =
            TravelDocumentType.values().asSequence()
                .map(MrzLineFilter(this, lines))
                .firstOrNull { it.type.matchFormat(it.lines) }

        return mrzDocumentTypes
            ?: throw IllegalArgumentException("Invalid format of lines:" + lines)
    }
}
