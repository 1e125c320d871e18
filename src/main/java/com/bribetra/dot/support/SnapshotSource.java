/*
 * Contract for reading, resetting and setting a snapshot. getSnapshot yields a TimestampCount,
 * while setSnapshot takes a Timestamp, the nested wrapper around one long.
 */
package com.bribetra.dot.support;

import kotlin.text.d0_2;

public interface SnapshotSource {
    TimestampCount getSnapshot();

    void reset();

    void setSnapshot(Timestamp timestamp);

    /**
     * Value type compared and hashed by t alone.
     */
    public static final class Timestamp {

        public final long t;

        public Timestamp(long j) {
            this.t = j;
        }

        public final long getT() {
            return this.t;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Timestamp)) {
                return false;
            }
            if (this.t != ((Timestamp) obj).t) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit t into an int, so equal t values always give equal
            // hashes.
            return Long.hashCode(this.t);
        }

        @Override
        public String toString() {
            // The result ignores t; it is d0_2.v of an empty array.
            Integer.parseInt("-10");
            return d0_2.v(new byte[0]);
        }
    }
}
