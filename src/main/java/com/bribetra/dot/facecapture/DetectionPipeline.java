/*
 * Generic pipeline contract: process turns one Frame into an AnalysisResult, and reset clears
 * pipeline state.
 */
package com.bribetra.dot.facecapture;

public interface DetectionPipeline<IMAGE extends Object, DETECTION extends Object, RESULT extends Object> {
  void reset();

  AnalysisResult<DETECTION, RESULT> process(Frame<IMAGE> frame);
}
