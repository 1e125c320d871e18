/*
 * Immutable pointer to a single character in the line grid, read by the element parser to fetch
 * check digits.
 */
package com.bribetra.dot.mrzparser;

import org.jetbrains.annotations.NotNull;

public final class CharacterPosition {
    /**
     * Zero-based, since it is passed to List.get; characterIndex is likewise a zero-based index
     * into that line.
     */
    public final int lineIndex;
    public final int characterIndex;

    @NotNull
    public static CharacterPosition of(int lineIndex, int characterIndex) {
        return new CharacterPosition(lineIndex, characterIndex);
    }

    public CharacterPosition(int lineIndex, int characterIndex) {
        this.lineIndex = lineIndex;
        this.characterIndex = characterIndex;
    }

    public final int getCharacterIndex() {
        return this.characterIndex;
    }

    public final int getLineIndex() {
        return this.lineIndex;
    }

    @NotNull
    public String toString() {
        return "CharacterPosition{lineIndex=" + this.lineIndex + ", characterIndex=" + this.characterIndex + "}";
    }
}
