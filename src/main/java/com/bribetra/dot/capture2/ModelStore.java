/*
 * Groups a ResourceDigestVerifier, a ResourceHolder2 built from the given Resources, and a target
 * File.
 */
package com.bribetra.dot.capture2;

import android.content.res.Resources;

import java.io.File;

public final class ModelStore {
    public final ResourceHolder2 resourceStore;
    public final ResourceDigestVerifier verifier;
    /**
     * Not final, so the target file can be replaced after construction.
     */
    public File modelFile;

    static {
        int parseInt = Integer.parseInt("47");
        int parseInt1 = Integer.parseInt(kotlin.text.d0_2.v(new byte[]{}));
        byte b = (byte) (parseInt1 + 114);
        kotlin.text.d0_2.v(new byte[]{});
    }

    public ModelStore(ResourceDigestVerifier dv, Resources res, File out) {
        this.verifier = dv;
        // The holder is built here from the Resources rather than passed in, so each store gets
        // its own.
        this.resourceStore = new ResourceHolder2(res);
        this.modelFile = out;
    }
}
