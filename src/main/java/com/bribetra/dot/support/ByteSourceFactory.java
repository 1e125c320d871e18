package com.bribetra.dot.support;

import com.bribetra.dot.core.nativeapi.DefaultLibDotCore;

public final class ByteSourceFactory {
    public static final ByteSourceFactory instance = new ByteSourceFactory();

    private ByteSourceFactory() {
    }

    /**
     * Every call returns a new NativeCoreProvider. Nothing is cached between calls.
     */
    public final ByteProvider createByteSource() {
        // Reading the instance makes sure the native core class is initialized.
        DefaultLibDotCore libDot = DefaultLibDotCore.INSTANCE;
        return new NativeCoreProvider();
    }
}
