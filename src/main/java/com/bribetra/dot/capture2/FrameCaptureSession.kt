package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.commons.autocapture.toRectangleDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.CapturedImage
import com.bribetra.dot.camera2.CaptureCallback
import com.bribetra.dot.facecapture.FrameFilter
import com.bribetra.dot.facecapture.ImageBlender
import com.bribetra.dot.support.LapTimer
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.requireActivated
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

internal class FrameCaptureSession(
	context: Context,
	private val requiredEmptyFrames: Int,
	private val minCandidateDuration: Int,
	private val faceDetectionQuery: FaceDetectionQuery,
	private val sessionFactory: SessionFactory,
	private val captureCallbackHandler: CaptureCallbackHandler?,
	private val candidatePredicate: (PipelineResult, PipelineResult) -> Boolean,
	private val stateTracker: FaceMatcherConfig,
	private val cameraSource: JpegEncoder,
	private val analysisSink: CaptureCallback,
	private val qualityChecker: ImageBlender,
	private val detectionClock: LapTimer,
	private val trackingController: FrameFilter,
	private val imageSelector: FrameConverter,
) : ProcessorProvider {

	private val context: Context = context
	private var frameCount: Int = 0
	private var lastFrameTimestamp: Long? = null
	private var emptyFrameStreak: Int = 0
	private var candidateStartFrame: Int? = null
	private var candidateStartTimestamp: Long? = null
	private var selectionFrame: Int? = null
	private var lastAnalysis: CameraFrame? = null
	private var candidate: CameraFrame? = null

	override fun close() {
		sessionFactory.close()
	}

	override fun createProcessor(request: CaptureFrame): AutoCaptureState {
		requireActivated(LibraryId.FACE)
		if (selectionFrame == null) {
			detectionClock.record(request.timestamp)
			captureCallbackHandler?.onFrame(context)
			val snapshot = sessionFactory.openSession(
				FrameSnapshot4(request.timestamp, request.image, request.tiltAngles)
			)
			val timestamp = request.timestamp
			val imageProxy = request.imageProxy
			frameCount++
			lastFrameTimestamp = timestamp
			if (snapshot.detections.isEmpty()) {
				emptyFrameStreak++
			} else {
				emptyFrameStreak = 0
			}
			// Candidate selection starts once enough consecutive frames had no issues
			if (candidateStartFrame == null && emptyFrameStreak == requiredEmptyFrames) {
				candidateStartFrame = frameCount
				candidateStartTimestamp = lastFrameTimestamp
			}
			val candidateStart = candidateStartTimestamp
			val elapsed: Long? = if (candidateStart != null) {
				lastFrameTimestamp!! - candidateStart
			} else {
				null
			}
			if (selectionFrame == null && elapsed != null && elapsed >= minCandidateDuration) {
				selectionFrame = frameCount
			}
			lastAnalysis = CameraFrame(snapshot, imageProxy)
			if (snapshot.detections.isEmpty()) {
				val current = candidate
				// Replace the candidate when there is none yet or the predicate prefers the new snapshot
				if (current == null || candidatePredicate(snapshot, current.result)) {
					val copy = if (imageProxy != null) CapturedImage.fromImageProxy(imageProxy) else null
					candidate = CameraFrame(snapshot, copy)
				}
			} else if (candidateStartFrame == null) {
				candidate = null
			}
			val isIssueAbsent = !snapshot.detections.contains(
				kotlin.text.d0_2.v(
					byteArrayOf(70, 65, 67, 69, 95, 78, 79, 84, 95, 68, 69, 84, 69, 67, 84, 69, 68)
				)
			)
			analysisSink.deliver(
				CaptureCallback.CaptureFrame(request.image.bytes, request.captureResult, isIssueAbsent, request.timestamp)
			)
			val captureResult: ChallengeResult? = if (selectionFrame != null) {
				val candidateImage = candidate!!.image
				val encodedImage: PlacedFrame? = if (candidateImage != null) {
					val faceArea: RectangleDouble? = candidate?.result?.let { candidateSnapshot ->
						val imageSize = candidateSnapshot.image.size
						candidateSnapshot.metadata.face?.position?.toRectangleDouble(imageSize)
					}
					imageSelector.convert(candidate!!.result.image, candidateImage, faceArea)
				} else {
					null
				}
				val selectedSnapshot = candidate!!.result
				trackingController.report(FrameFilter.Stage.ONE)
				runBlocking {
					// The encoded image, the recorded data and the sink's detection are fetched together and blended into the template
					val image = async { cameraSource.encodeBgr(selectedSnapshot.image) }
					val data = async { captureCallbackHandler?.getData() }
					val detection = async { analysisSink.capture(CaptureCallback.CaptureRequest2(encodedImage)) }
					val face = selectedSnapshot.metadata.face?.let { stateTracker.detectFace(it, selectedSnapshot.context!!, faceDetectionQuery) }
					ChallengeResult(selectedSnapshot.timestamp, selectedSnapshot.image, face,
						qualityChecker.blend(image.await(), data.await(), detection.await()), encodedImage)
				}
			} else {
				null
			}
			val statistics = detectionClock.lap()
			val detection = FaceAutoCaptureDetection(snapshot, statistics)
			val phase = if (candidateStartFrame != null) Phase.CANDIDATE_SELECTION else Phase.PRE_CANDIDATE_SELECTION
			return AutoCaptureState(detection, phase, captureResult)
		}
		throw IllegalStateException(
			kotlin.text.d0_2.v(
				byteArrayOf(
					84, 104, 101, 32, 102, 97, 99, 101, 32, 97, 117, 116, 111, 32, 99, 97, 112, 116, 117, 114,
					101, 32, 112, 114, 111, 99, 101, 115, 115, 32, 105, 115, 32, 97, 108, 114, 101, 97, 100, 121,
					32, 102, 105, 110, 105, 115, 104, 101, 100, 46
				)
			).toString()
		)
	}
}
