/*
 * Drives an auto-capture session from camera frames. start installs a FrameProcessor2 on the
 * controller and announces CaptureStartedState. Each processImage call turns the ImageProxy into a
 * frame, runs it through the processor from scheduler, and publishes a PhaseCaptureState to
 * cameraConfig. Both methods cast session to AutoCaptureController, so any other Sink fails with
 * ClassCastException.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.facecapture.CaptureListener
import com.bribetra.dot.facecapture.CropInfo

internal class AutoCaptureAnalyzer(
   private val session: Sink,
   private val analyzer: ImageCaptureConfig,
   private val listener: CropInfo,
   private val scheduler: SessionFrameProcessor
) : CaptureListener {

   override fun start() {
      val sink = session as AutoCaptureController
      sink.listener = FrameProcessor2(sink, sink.frameAnalyzer)
      sink.cameraConfig.onUiState(CaptureStartedState)
   }

   /**
    * Ignores the given settings and always throws IllegalStateException, with a message decoded
    * from the byte array below, so every call ends in that exception.
    */
   override fun setSettings(settings: ImageCaptureConfig) {
      val base = "105".toInt()
      val plus5 = (base + 5).toByte()
      val minus4 = (base - 4).toByte()
      val plus11 = (base + 11).toByte()
      val minus5 = (base - 5).toByte()
      val minus73 = (base - 73).toByte()
      val minus22 = (base - 22).toByte()
      val minus8 = (base - 8).toByte()
      val baseByte = base.toByte()
      val message = byteArrayOf(
         (base - 20).toByte(), plus5, minus4, (base + 15).toByte(), (base + 7).toByte(), minus4,
         (base - 6).toByte(), plus11, minus4, minus5, minus73, (base + 6).toByte(), plus5, minus22, plus11, minus8,
         (base + 9).toByte(), plus11, minus4, minus5, (base - 65).toByte(), (base - 64).toByte(), minus73, baseByte,
         plus5, minus73, (base - 23).toByte(), (base + 12).toByte(), plus5, plus5, baseByte, plus5,
         (base - 2).toByte(), minus22, plus11, minus8, plus11, minus4, (base - 59).toByte()
      ).decodeToString()
      throw IllegalStateException(message)
   }

   override fun processImage(proxy: ImageProxy) {
      val sink = session as AutoCaptureController
      val frame = sink.createFrame(proxy)
      val frameResult = scheduler.createProcessor(frame)
      // When the processor result carries a listener, the controller's callbacks are stopped
      // before the state below is published. That listener is then converted through
      // AutoCaptureResultFactory; without one, the result slot of PhaseCaptureState is null.
      if (frameResult.listener != null) {
         sink.callbacks.stop()
      }
      sink.cameraConfig.onUiState(PhaseCaptureState(listener, frameResult.phase, frameResult.detection, frameResult.listener?.let { AutoCaptureResultFactory.toAutoCaptureResult(it) }))
      // CameraX hands an analyzer new frames only after the current ImageProxy is closed, so it is
      // closed last, once the frame has been processed and the state published.
      proxy.close()
   }
}
