// Stand-in for the capture engine's internal class DetectionOptions, which is not in the tree.
// The validators a document capture session runs on each frame.
package com.bribetra.dot.capture

import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureDetectionValidator

internal class DetectionOptions(val validators: List<DocumentAutoCaptureDetectionValidator>)
