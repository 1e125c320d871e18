/*
 * Pairs the position of a value span with the position of its check digit and a required flag, so
 * both can be located together.
 */
package com.bribetra.dot.mrzparser.metadata

import com.bribetra.dot.mrzparser.CharacterPosition
import com.bribetra.dot.mrzparser.StringPosition

class ElementWithCheckDigitDescriptor(
    val valuePosition: StringPosition,
    val checkDigitPosition: CharacterPosition,
    val required: Boolean
) {
    /**
     * Builds both positions on the same line, lineIndex, from raw indices.
     */
    constructor(lineIndex: Int, startIndex: Int, endIndex: Int, checkDigitIndex: Int, required: Boolean):
            this(
                StringPosition.of(lineIndex, startIndex, endIndex),
                CharacterPosition.of(lineIndex, checkDigitIndex),
                required
            )
}
