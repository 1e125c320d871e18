/*
 * Extends FileUtil2 with a callback that receives TiltAngles values.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera2.FileUtil2;
import com.bribetra.dot.core.geometry.TiltAngles;

public interface TiltListener extends FileUtil2 {
  void onTiltAngles(TiltAngles angles);
}
