/*
 * Runs five checks for one MagnifEye liveness capture as concurrent async children of the given
 * scope and awaits them in a fixed order. Their results are merged through the owner's face
 * request, and the merged data is paired with the image and face from the controller's last frame
 * result.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult
import com.bribetra.dot.image.BgrRawImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LivenessCoroutine(
    private val owner: MagnifEyeLivenessProcessor,
    private val snapshot: BgrRawImage,
    private val request: FrameCapture.CaptureRequest2
) {
    suspend fun invoke(
        scope: CoroutineScope
    ): MagnifEyeLivenessResult {
        // Every job is launched before any await, so the checks can overlap. Each invoke receives
        // its own async block's scope.
        val livenessCheckJob = scope.async {
            ProcessingCoroutine(owner)
                .invoke(this)
        }

        val imagePipelineJob = scope.async {
            ProcessImageCoroutine(owner, snapshot).invoke(this)
        }

        val detectorCheck = scope.async {
            ExtractImageCoroutine(owner, snapshot).invoke(this)
        }

        val qualityCheck = scope.async {
            FetchDataLambda(owner).invoke(this)
        }

        val templateCheck = scope.async {
            ExtractTemplateCoroutine(owner, request).invoke(this)
        }

        val faceRequest = owner.faceRequest

        // await rethrows a failed job's exception, so any failure stops this method before combine
        // is reached.
        val livenessResult = livenessCheckJob.await()

        val imagePipelineResult = imagePipelineJob.await()

        val detectorResult = detectorCheck.await()

        val qualityResult = qualityCheck.await()

        val templateResult = templateCheck.await()

        val faceData = faceRequest.combine(
            livenessResult, imagePipelineResult, detectorResult, qualityResult, templateResult
        )
        // This is read only after all awaits. The !! throws NullPointerException if no frame
        // result is set.
        val image = owner.controller.lastFrameResult!!.image
        val face = owner.controller.lastFrameResult!!.face
        return MagnifEyeLivenessResult(image, face, faceData)
    }
}
