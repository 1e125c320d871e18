/*
 * View-model contract for capture: it exposes UI states and detection regions as flows, takes a
 * DetectionStateFactory handler, and can be reset.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera2.CaptureEvents;
import kotlinx.coroutines.flow.d0_2;

public interface CaptureViewModel<PROCESSING_UI_STATE> extends CaptureEvents {
  d0_2<PROCESSING_UI_STATE> getUiStates();

  void setHandler(CaptureState.DetectionStateFactory handler);

  d0_2<DetectionRegion> getResults();

  void reset();
}
