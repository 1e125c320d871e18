package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.image.FaceImage

/**
 * Core pipeline for capture frame isolation and face detection tracking.
 *
 * This processor handles the coordination between cropping, tracking, and filtering phases
 * of the face capture workflow.
 */
internal class CapturePipeline(
    private val sizeRange: IntervalDouble,
    private val cropRegion: RectangleDouble?,
    private val tracker: DualResourceHolder,
    private val filter: FilteredResultCollector,
) : SessionFactory {

    override fun close() {
        tracker.close()
    }

    override fun openSession(request: FrameSnapshot4): PipelineResult {
        //1. Apply spatial crop to isolate processing region
        val croppedImage = cropImage(request.image, cropRegion)

        //2. Build the face image from the cropped image
        //3. Execute tracking against the cropped data
        val metadata = FaceImage(croppedImage, sizeRange).let { frame ->
            ModuleValidator2.requireCategory(FeatureType.FACE)
            tracker.faceTracker.process(FrameRequest(request.timestamp, ImageConverter.toRawBgr(frame.bgrRawImage), frame.bgrRawImage.size, frame.faceSizeRatioInterval))
        }

        //4. Filter detection results and package into state
        val context = FaceCaptureState(croppedImage.size, metadata.face, request.tiltAngles)

        val accepted = filter.collectAccepted(context)

        return PipelineResult(request.timestamp, croppedImage, context, accepted, metadata.metadata)
    }
}
