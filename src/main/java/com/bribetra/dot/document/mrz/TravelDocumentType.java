/*
 * Describes machine-readable-zone layouts by line count and characters per line, and tests whether
 * a list of text lines fits one layout.
 */
package com.bribetra.dot.document.mrz;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import tg.k_2;

@k_2
public enum TravelDocumentType {
    /**
     * The constructor takes lines first, then characters, so TD1 means 3 lines of 30 characters.
     */
    TD1(3, 30),
    TD2(2, 36),
    TD3(2, 44);
    private final int countOfCharactersInLine;
    private final int countOfLines;

    TravelDocumentType(int countOfLines, int countOfCharactersInLine) {
        this.countOfLines = countOfLines;
        this.countOfCharactersInLine = countOfCharactersInLine;
    }

    public final int getCountOfCharactersInLine() {
        return this.countOfCharactersInLine;
    }

    public final int getCountOfLines() {
        return this.countOfLines;
    }

    public final boolean matchFormat$dot_document_release(List<String> lines) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        // Only the first line's length is checked. An empty list fails the size test first, so
        // get(0) is never reached.
        if (lines.size() != this.countOfLines || lines.get(0).length() != this.countOfCharactersInLine) {
            return false;
        }
        return true;
    }
}
