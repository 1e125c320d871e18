/*
 * Declares conversions from photo byte arrays to BytesValue, Reference or new bytes, and from a
 * DetectionResult to a Response.
 */
package com.bribetra.dot.proto;

import com.bribetra.dot.camera2.CaptureCallback.DetectionResult;

public interface Codec {

    BytesValue extract(byte[] photo);
    BytesValue decode(byte[] photo);
    byte[] encode(byte[] photo);
    Reference decodeWithTimestamp(byte[] photo, long timestamp);
    Response convert(DetectionResult detectionResult);
}
