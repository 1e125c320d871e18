package com.bribetra.dot.mrz

/**
 * Enum class containing the three supported types of travel document formats.
 */
enum class TravelDocumentType (
    val countOfLines: Int,
    val countOfCharactersInLine: Int
    ) {
    TD1(3, 30),
    TD2(2, 36),
    TD3(2, 44);

    /**
     * Empty input fails the count check before lines[0] is read; later lines' lengths go
     * unchecked.
     */
    fun matchFormat(lines: List<String>): Boolean {
        return when {
            lines.size != countOfLines -> { false }
            else -> lines[0].length == countOfCharactersInLine
        }
    }
}
