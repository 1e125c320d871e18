// Stand-in for the native IFace engine's template embedding info (the engine library is not available).
package com.bribetra.iface;

public class EmbeddingInfo {
    public final int version;

    public EmbeddingInfo(int version) {
        this.version = version;
    }
}
