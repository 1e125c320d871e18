/*
 * Marker type that adds nothing to the CaptureEvents contract.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureEvents;

public interface CaptureListener extends CaptureEvents {
    // empty marker
}
