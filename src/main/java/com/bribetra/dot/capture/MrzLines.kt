/*
 * Wraps a list of MRZ lines whose equality and hash code delegate to the list, so instances with
 * equal lines compare equal and hash alike.
 */
package com.bribetra.dot.capture

internal class MrzLines(val lines: List<String>) {
    override fun hashCode(): Int {
        return lines.hashCode()
    }

    override fun toString():String {
        return byteArrayOf().decodeToString()
    }

    override fun equals(other: Any?):Boolean {
        if (this === other) {
            return true;
        }

        if (!(other is MrzLines)) {
            return false;
        }

        if (lines != other.lines) {
            return false;
        }

        return true;
    }

}
