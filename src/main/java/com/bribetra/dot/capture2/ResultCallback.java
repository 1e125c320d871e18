package com.bribetra.dot.capture2;

public interface ResultCallback {
    // empty marker
}
