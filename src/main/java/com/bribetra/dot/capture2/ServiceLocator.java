/*
 * Holds the process-wide FaceEngineInitializer, created when this class loads and reached either
 * statically or through getEngineHolder.
 */
package com.bribetra.dot.capture2;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final FaceEngineInitializer engineHolder = new FaceEngineInitializer();

    public FaceEngineInitializer getEngineHolder() {
        return engineHolder;
    }
}
