/*
 * Contract that maps a string to a single check value.
 */
package com.bribetra.dot.mrzparser.checksum;

public interface ChecksumCalculator {
    int calculate(String value);
}
