/*
 * Counts records, keeps the first and last timestamps, and adds an EmptyMarker to items whenever a
 * run of records flagged as different ends.
 */
package com.bribetra.dot.capture2;

import java.util.ArrayList;
import java.util.Objects;

public final class SequenceTracker {
    public final ArrayList items = new ArrayList<>();
    public int count = 0;
    public Long firstTime = null;
    public Long lastTime = null;
    public Integer startIndex = null;
    public Long startTime = null;

    public final void record(long timestamp, boolean difference) {
        this.count++;
        if (this.firstTime == null) {
            this.firstTime = timestamp;
        }
        this.lastTime = timestamp;
        // Example: the flags false, true, true, false open a run at call 2 with startIndex 2,
        // because count is incremented first, and close it at call 4.
        if (this.startIndex == null && difference) {
            this.startIndex = count;
            this.startTime = timestamp;
        } else if (this.startIndex != null && !difference) {
            Objects.requireNonNull(this.startTime);
            this.items.add(new EmptyMarker());
            this.startIndex = null;
            this.startTime = null;
        }
    }
}
