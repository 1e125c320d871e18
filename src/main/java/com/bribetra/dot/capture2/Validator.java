/*
 * Declares a check that accepts or rejects a FaceCaptureState, and exposes its items, key and
 * face-quality query.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.quality.FaceQualityQuery;

import java.util.Set;

public interface Validator {

    boolean accepts(FaceCaptureState faceCaptureState);

    Set getItems();

    String getKey();

    FaceQualityQuery getQuery();
}
