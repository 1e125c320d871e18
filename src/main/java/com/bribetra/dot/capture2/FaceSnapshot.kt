/*
 * Pairs a frame snapshot with one detected face and its placement data as a data-class value.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.face.detection.FaceDetector

data class FaceSnapshot(
   val source: FrameSnapshot,
   val face: FaceDetector.Face,
   val meta: PlacedFrame
) {
   override fun toString(): String {
      "101".toInt()
      return byteArrayOf().decodeToString()
   }
}
