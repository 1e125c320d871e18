// Stand-in for the native IFace face handler. The engine is not available: the handler keeps its
// parameters (IFaceHandler) and its detection finds no face,
// and a template's embedding info can't be read.
package com.bribetra.iface;

import com.bribetra.commons.img.RawBGRImage;

public class FaceHandler extends IFaceHandler {
    public FaceHandler() {
        super(getIFaceLib().newHandle());
    }

    public Face[] detect(RawBGRImage image, float minFaceSize, float maxFaceSize, int maxFaces) {
        return new Face[0];
    }

    public EmbeddingInfo getEmbeddingInfo(IFaceTemplate template, int index) {
        throw Face.notAvailable();
    }
}
