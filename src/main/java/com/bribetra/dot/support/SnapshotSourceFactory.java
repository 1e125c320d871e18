/*
 * Singleton, through INSTANCE, that builds SnapshotSource objects.
 */
package com.bribetra.dot.support;

public final class SnapshotSourceFactory {
    public static final SnapshotSourceFactory INSTANCE = new SnapshotSourceFactory();

    private SnapshotSourceFactory() {}

    /**
     * Each call builds a new FpsCounter over its own new ElapsedTimer, so sources never share a
     * timer.
     */
    public final SnapshotSource create() {
        return new FpsCounter(new ElapsedTimer());
    }
}
