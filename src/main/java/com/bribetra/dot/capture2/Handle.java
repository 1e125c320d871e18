package com.bribetra.dot.capture2;

public interface Handle {
    // empty marker
}
