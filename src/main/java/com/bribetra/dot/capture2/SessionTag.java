package com.bribetra.dot.capture2;

public interface SessionTag {
    // empty marker
}
