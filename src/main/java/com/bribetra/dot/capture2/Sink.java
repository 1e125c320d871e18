package com.bribetra.dot.capture2;

public interface Sink {
    // empty marker
}
