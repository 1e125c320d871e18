/*
 * Pairs a TravelDocumentType with a list of string lines.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.mrz.TravelDocumentType
import java.util.ArrayList

data class MrzDocumentTypes(
    val type: TravelDocumentType,
    val lines: List<String>
)
