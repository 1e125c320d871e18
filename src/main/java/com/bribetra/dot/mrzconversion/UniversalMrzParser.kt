/*
 * Dispatches MRZ parsing to a per-document-type parser chosen from the supplied map, checking at
 * construction that every TravelDocumentType value has an entry.
 */
package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.TravelDocumentType

class UniversalMrzParser(
    private val parsersByType: Map<TravelDocumentType, MrzParser2>
) : MrzParser {

    init {
        validateParsers()
    }

    override fun parse(lines: List<String>, travelDocument: TravelDocumentType): MachineReadableZone {
        // getValue cannot miss here because init already required an entry for every enum value.
        return parsersByType
            .getValue(travelDocument)
            .parse(lines)
    }

    fun validateParsers() {
        for (documentType in TravelDocumentType.values()) {
            require(parsersByType.containsKey(documentType)) {
                "'universalTravelDocumentMrzParsers' do not contain a parser for travel document type: $documentType"
            }
        }
    }
}
