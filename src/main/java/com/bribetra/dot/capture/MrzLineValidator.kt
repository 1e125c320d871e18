/*
 * Decides whether recognized lines form a plausible TD1, TD2 or TD3 layout by length alone. For
 * each type, every line is flagged by whether its length lies in that type's inclusive range. The
 * longest run of consecutive flagged lines must equal that type's line count. One matching type is
 * enough.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.mrz.TravelDocumentType
import ranges.LengthRange

class MrzLineValidator : LineValidator {

    override fun hasValidLineCount(lines: List<String>): Boolean {
        val td1Matches = lines.lengthMatches(TD1LineRange)
        val td2Matches = lines.lengthMatches(TD2LineRange)
        val td3Matches = lines.lengthMatches(TD3LineRange)

        // The run must match the count exactly, so a longer run of in-range lines also fails. For
        // lengths [30, 30, 30], TD1 and TD2 both give a run of 3, while TD3 (32 to 50) gives 0.
        val isTD1Valid = td1Matches.maxConsecutiveTrue() == TD1Lines
        val isTD2Valid = td2Matches.maxConsecutiveTrue() == TD2Lines
        val isTD3Valid = td3Matches.maxConsecutiveTrue() == TD3Lines

        return isTD1Valid || isTD2Valid || isTD3Valid
    }

    private companion object {
        // Length of the longest run of consecutive true values.
        private fun ArrayList<Boolean>.maxConsecutiveTrue(): Int{
            // The pair is (best, current). True extends current and raises best, false resets
            // current. For [true, true, false, true] the states are (1,1), (2,2), (2,0), (2,1),
            // giving 2.
            return this.fold(0 to 0){ (max,curr),value ->
                if(value) (max to curr + 1).let { (max,curr) -> maxOf(curr,max) to curr }
                else max to 0
            }.first
        }

        private fun List<String>.lengthMatches(range: LengthRange): ArrayList<Boolean>{
            return mapTo(ArrayList(size)) { range.min <= it.length && it.length <= range.max }
        }

        /**
         * The ranges overlap, so a single line can count toward several types at once.
         */
        private val TD1LineRange = LengthRange(20, 35)
        private val TD2LineRange = LengthRange(26, 40)
        private val TD3LineRange = LengthRange(32, 50)

        private val TD1Lines = TravelDocumentType.TD1.countOfLines
        private val TD2Lines = TravelDocumentType.TD2.countOfLines
        private val TD3Lines = TravelDocumentType.TD3.countOfLines
    }
}
