// Stand-in for the capture engine's internal class StatusCode, which is not in the tree.
// The enum of Response's type field (written as its number): DEFAULT is proto3's zero value, OK the next.
package com.bribetra.dot.proto;

public enum StatusCode {
    DEFAULT(0),
    OK(1);

    private final int number;

    StatusCode(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
