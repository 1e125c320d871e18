// Stand-in for the native IFace face handler. The engine is not available: the handler keeps its
// parameters (IFaceHandler) and its detection finds no face,
// and templates can't be matched nor their embedding info read.
package com.bribetra.iface;

import com.bribetra.commons.img.RawBGRImage;

public class FaceHandler extends IFaceHandler {
    public FaceHandler() {
        super(getIFaceLib().newHandle());
    }

    public Face[] detect(RawBGRImage image, float minFaceSize, float maxFaceSize, int maxFaces) {
        return new Face[0];
    }

    public float matchTemplates(IFaceTemplate first, IFaceTemplate second) {
        throw Face.notAvailable();
    }

    public EmbeddingInfo getEmbeddingInfo(IFaceTemplate template, int index) {
        throw Face.notAvailable();
    }
}
