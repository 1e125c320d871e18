package com.bribetra.dot.capture2;

import java.util.ArrayList;

public final class TrackingHolder {
    /**
     * Keeps the current link session together with a list of links.
     */
    public LinkSession current;
    public final ArrayList links = new ArrayList<>();
}
