/*
 * Places face detections that were computed on a cropped frame back onto the full request image.
 * openSession first runs the wrapped CapturePipeline, which crops the request image, tracks the
 * face and filters the results. It then rebuilds the detected face with a rescaled position and
 * all twenty-three keypoints rescaled one by one. The returned result carries the uncropped
 * request image. Closing is passed on to the pipeline, which closes its tracker, so this object
 * owns the pipeline it wraps.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.keypoints.FaceKeypoints
import com.bribetra.dot.facecapture.DetectionPositionScaler

/**
 * Handles positional coordinate transformation between cropped and original full-image space.
 *
 * We calculate detection boxes on a cropped frame and need to position them on the full
 * frame for the next calculations.
 *
 * The positionCalculator rescales the detection position, the facial keypoints are rescaled
 * one by one, so both fit the full request image.
 */
internal class PositionedFaceProcessor(private val processor: CapturePipeline) : SessionFactory {

    /**
     * One scaler is created per processor and reused for every frame.
     */
    private val positionCalculator = DetectionPositionScaler()

    /**
     * Once this is called, the wrapped pipeline's tracker is closed, so no further openSession
     * calls should be made.
     */
    override fun close() {
        processor.close()
    }

    /**
     * The request is not altered before it is handed to the pipeline, so request.image still holds
     * the uncropped image that the face is mapped onto.
     */
    override fun openSession(request: FrameSnapshot4): PipelineResult {
        //the processor image may be different from request input image due to cropping
        val context = processor.openSession(request)

        // When the tracker found no face, face stays null and only the image and the surrounding
        // fields are replaced; copy keeps every other face field, such as quality, as the tracker
        // produced it.
        val face = context.metadata.face?.let {
            // The request image size is passed first and the cropped image size second, both to
            // the position scaler and to every keypoint call; swapping them would scale the wrong
            // way.
            val originalRoiImageSize = request.image.size
            val targetImageSize = context.image.size

            // Each FaceKeypoints field must be listed here, because this constructor call builds
            // the whole set anew from scaled points.
            it.copy(
                position = positionCalculator.rescale(it.position, originalRoiImageSize, targetImageSize),
                faceKeypoints = FaceKeypoints(
                    rightEyeOuterCorner = KeypointScaler.scaleKeypoint(it.faceKeypoints.rightEyeOuterCorner, originalRoiImageSize, targetImageSize),
                    rightEyeCenter = KeypointScaler.scaleKeypoint(it.faceKeypoints.rightEyeCenter, originalRoiImageSize, targetImageSize),
                    rightEyeInnerCorner = KeypointScaler.scaleKeypoint(it.faceKeypoints.rightEyeInnerCorner, originalRoiImageSize, targetImageSize),
                    leftEyeInnerCorner = KeypointScaler.scaleKeypoint(it.faceKeypoints.leftEyeInnerCorner, originalRoiImageSize, targetImageSize),
                    leftEyeCenter = KeypointScaler.scaleKeypoint(it.faceKeypoints.leftEyeCenter, originalRoiImageSize, targetImageSize),
                    leftEyeOuterCorner = KeypointScaler.scaleKeypoint(it.faceKeypoints.leftEyeOuterCorner, originalRoiImageSize, targetImageSize),
                    noseRoot = KeypointScaler.scaleKeypoint(it.faceKeypoints.noseRoot, originalRoiImageSize, targetImageSize),
                    noseRightBottom = KeypointScaler.scaleKeypoint(it.faceKeypoints.noseRightBottom, originalRoiImageSize, targetImageSize),
                    noseTip = KeypointScaler.scaleKeypoint(it.faceKeypoints.noseTip, originalRoiImageSize, targetImageSize),
                    noseLeftBottom = KeypointScaler.scaleKeypoint(it.faceKeypoints.noseLeftBottom, originalRoiImageSize, targetImageSize),
                    noseBottom = KeypointScaler.scaleKeypoint(it.faceKeypoints.noseBottom, originalRoiImageSize, targetImageSize),
                    mouthRightCorner = KeypointScaler.scaleKeypoint(it.faceKeypoints.mouthRightCorner, originalRoiImageSize, targetImageSize),
                    mouthCenter = KeypointScaler.scaleKeypoint(it.faceKeypoints.mouthCenter, originalRoiImageSize, targetImageSize),
                    mouthLeftCorner = KeypointScaler.scaleKeypoint(it.faceKeypoints.mouthLeftCorner, originalRoiImageSize, targetImageSize),
                    mouthUpperEdge = KeypointScaler.scaleKeypoint(it.faceKeypoints.mouthUpperEdge, originalRoiImageSize, targetImageSize),
                    mouthLowerEdge = KeypointScaler.scaleKeypoint(it.faceKeypoints.mouthLowerEdge, originalRoiImageSize, targetImageSize),
                    rightEyebrowOuterEnd = KeypointScaler.scaleKeypoint(it.faceKeypoints.rightEyebrowOuterEnd, originalRoiImageSize, targetImageSize),
                    rightEyebrowInnerEnd = KeypointScaler.scaleKeypoint(it.faceKeypoints.rightEyebrowInnerEnd, originalRoiImageSize, targetImageSize),
                    leftEyebrowInnerEnd = KeypointScaler.scaleKeypoint(it.faceKeypoints.leftEyebrowInnerEnd, originalRoiImageSize, targetImageSize),
                    leftEyebrowOuterEnd = KeypointScaler.scaleKeypoint(it.faceKeypoints.leftEyebrowOuterEnd, originalRoiImageSize, targetImageSize),
                    rightEdge = KeypointScaler.scaleKeypoint(it.faceKeypoints.rightEdge, originalRoiImageSize, targetImageSize),
                    chinTip = KeypointScaler.scaleKeypoint(it.faceKeypoints.chinTip, originalRoiImageSize, targetImageSize),
                    leftEdge = KeypointScaler.scaleKeypoint(it.faceKeypoints.leftEdge, originalRoiImageSize, targetImageSize),
                )
            )
        }

        // imageSize and tiltAngles are copied from the pipeline's state, so imageSize is still the
        // cropped size while image is the full request image. detections were collected by the
        // filter from the unscaled state.
        return PipelineResult(
            timestamp = context.timestamp,
            image = request.image,
            metadata = FaceCaptureState(
                imageSize = context.metadata.imageSize,
                face = face,
                tiltAngles = context.metadata.tiltAngles
            ),
            detections = context.detections,
            context = context.context
        )
    }
}
