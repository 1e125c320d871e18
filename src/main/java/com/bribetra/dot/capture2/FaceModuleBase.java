/*
 * Adds no members of its own and only extends CaptureEvents.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureEvents;

public interface FaceModuleBase extends CaptureEvents {
}
