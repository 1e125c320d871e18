// Stand-in for the capture engine's internal class MrzParser2, which is not in the tree.
// The parser of one travel document type (TD1, TD2, TD3) that UniversalMrzParser picks by type.
package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.MachineReadableZone

interface MrzParser2 {
    fun parse(lines: List<String>): MachineReadableZone
}
