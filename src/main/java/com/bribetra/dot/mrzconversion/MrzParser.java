/*
 * Contract that turns a list of text lines of a given travel document type into a
 * MachineReadableZone.
 */
package com.bribetra.dot.mrzconversion;

import com.bribetra.dot.mrz.MachineReadableZone;
import com.bribetra.dot.mrz.TravelDocumentType;

import java.util.List;

public interface MrzParser {
    MachineReadableZone parse(List<String> lines, TravelDocumentType travelDocumentType);
}
