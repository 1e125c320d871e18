package com.bribetra.dot.capture2;

public interface Observer2 {
    // empty marker
}
