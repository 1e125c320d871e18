/*
 * Works as a function from a travel document type to MrzDocumentTypes. It keeps only the lines
 * whose length equals that type's characters-per-line count, in their original order.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.mrz.TravelDocumentType

internal class MrzLineFilter(
    matcher: MrzFormatMatcher,
    val lines: List<String>,
): Function1<TravelDocumentType, MrzDocumentTypes>{

    override fun invoke(type: TravelDocumentType): MrzDocumentTypes {
        val mrzStrings = mutableListOf<String>()
        lines.forEach { s: String ->
            if (s.length == type.countOfCharactersInLine){
                mrzStrings.add(s)
            }
        }
        // If no line has a matching length, the type is paired with an empty list.
        return MrzDocumentTypes(type, mrzStrings)
    }

}
