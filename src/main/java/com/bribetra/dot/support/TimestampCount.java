/*
 * Immutable pair of a long timestamp and an int count, compared field by field;
 * SnapshotSource.getSnapshot returns it.
 */
package com.bribetra.dot.support;

import kotlin.text.d0_2;

public final class TimestampCount {
    public final int count;
    public final long timestamp;

    public TimestampCount(long j, int i) {
        this.timestamp = j;
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampCount)) {
            return false;
        }
        TimestampCount timestampCount = (TimestampCount) obj;
        if (this.timestamp != timestampCount.timestamp) {
            return false;
        }
        if (this.count != timestampCount.count) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, timestamp 2 and count 3 hash to 3 + 2 * 31 = 65, since Long.hashCode(2) is
        // 2; int overflow in the multiply wraps.
        return this.count + (Long.hashCode(this.timestamp) * 31);
    }

    @Override
    public final String toString() {
        Integer.parseInt("-98");
        // The result ignores both fields; it is d0_2.v of an empty array.
        return d0_2.v(new byte[0]);
    }
}
