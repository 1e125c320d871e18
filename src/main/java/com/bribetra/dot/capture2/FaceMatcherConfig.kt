/*
 * Converts a face handle from the face engine into a FaceDetector.Face that carries position,
 * aspects, quality, keypoints and, on request, passive liveness, a full frontal crop and a
 * template. detectFace returns the given face unchanged for a default query; otherwise it blocks
 * on detectAfterPreparation, which casts the handle to FaceAttributeSource and hands it to
 * buildFace. buildFace reads attributes from that wrapper and uses the query flags to decide which
 * optional parts to compute. Every call on one instance shares the same detector, estimator and
 * holders.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.keypoints.FaceKeypoint
import com.bribetra.dot.face.keypoints.FaceKeypoints
import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.similarity.Template
import com.bribetra.dot.facecapture.DefaultControllerFactory
import com.bribetra.dot.facecapture.DetectionStrategy
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide
import com.bribetra.iface.IFaceException
import com.bribetra.iface.enums.ConditionsId
import com.bribetra.iface.enums.FaceAttributeId
import com.bribetra.iface.enums.KeypointID
import kotlinx.coroutines.runBlocking

internal class FaceMatcherConfig {
  val detector: DetectionStrategy =
    DefaultControllerFactory.instance.create()

  val aspectsCalculator = FaceAspectsCalculator()
  val qualityEstimator = FaceQualityAnalyzer()
  val livenessConfig = ServiceHolder()
  val scoreMapper = SettingsHolder()

  fun detectFace(
    face: FaceDetector.Face,
    h: Handle,
    query: FaceDetectionQuery,
  ): FaceDetector.Face {
    // A default query needs nothing beyond the already detected face.
    if (query == FaceDetectionQuery()) return face
    // runBlocking holds the calling thread until the face is built.
    return runBlocking { detectAfterPreparation(h, query) }
  }

  fun buildFace(
    imageSize: ImageSize,
    faceWrapper: FaceAttributeSource,
    query: FaceDetectionQuery,
  ): FaceDetector.Face {
    // A missing eye distance becomes 0.0, so the ratio below is 0 and the detector still gets a
    // value instead of an exception.
    val eye = try {
      faceWrapper.getAttribute(FaceAttributeId.EYE_DISTANCE).toDouble()
    } catch (e: IFaceException) {
      0.0
    }
    // For example, an eye distance of 60 with a minSide of 480 gives 0.125.
    val eyeDistanceToImageShorterSideRatio = eye / imageSize.minSide
    val faceAspects = FaceAspects(eyeDistanceToImageShorterSideRatio = eyeDistanceToImageShorterSideRatio)
    val leftEye = faceWrapper.getBasicInfo().leftEye
    // The eye positions are copied as given, without scaling by image size. The keypoints below
    // are scaled.
    val leftEyeInDetectedImage = PointFloat(
      x = leftEye.x,
      y = leftEye.y,
    )

    val rightEye = faceWrapper.getBasicInfo().rightEye
    val rightEyeInDetectedImage = PointFloat(
      x = rightEye.x,
      y = rightEye.y,
    )

    val eyesPointPair = DetectionStrategy.PointPair(
      leftEye = leftEyeInDetectedImage,
      rightEye = rightEyeInDetectedImage,
    )
    val confidence = faceWrapper.normalizeAttribute(FaceAttributeId.FACE_CONFIDENCE)

    // Position comes only from the two eye points and the eye distance ratio, not from a bounding
    // box.
    val faceDetectionPosition =
      detector.detect(imageSize, eyesPointPair, faceAspects.eyeDistanceToImageShorterSideRatio)
    val faceQuality = qualityEstimator.assess(faceWrapper, query.faceQuality)
    // Each optional part is computed only when its query flag is set and is null otherwise. This
    // skips the liveness and template module checks, which can throw.
    val faceAttribute = if (query.evaluatePassiveLiveness) getPassiveLivenessAttribute(faceWrapper) else null
    val faceImage = if (query.createFullFrontalImage) faceWrapper.getBgrCropImage() else null

    val faceTemplate = if (query.createTemplate) toTemplate(faceWrapper) else null
    val settings = scoreMapper.settings
    // Asks for every keypoint id except UNKNOWN. associateBy keeps the last keypoint when an id
    // repeats. Dividing by the image size normalises positions, so x 320 in a width of 640 gives
    // 0.5. Scores are mapped through the current settings over areaRange.
    val facePoints = faceWrapper.getKeypoints(KeypointID.values().filter { it != KeypointID.UNKNOWN }
      .toSet()).associateBy { it.keypointID }
      .mapValues { (_, keypoint) ->
        FaceKeypoint(
          position = PointDouble(
            keypoint.pos.x.toDouble() / imageSize.width,
            keypoint.pos.y.toDouble() / imageSize.height,
          ),
          score = settings.normalize(keypoint.score.toFloat(), RangeConstants.areaRange),
        )
      }

    // A keypoint the engine did not return leaves its field null.
    val faceKeypoints = FaceKeypoints(
      rightEyebrowOuterEnd = facePoints[KeypointID.FACE_RIGHT_EYEBROW_OUTER_END],
      rightEyebrowInnerEnd = facePoints[KeypointID.FACE_RIGHT_EYEBROW_INNER_END],
      rightEyeOuterCorner = facePoints[KeypointID.FACE_RIGHT_EYE_OUTER_CORNER],
      rightEyeCenter = facePoints[KeypointID.FACE_RIGHT_EYE_CENTRE],
      rightEyeInnerCorner = facePoints[KeypointID.FACE_RIGHT_EYE_INNER_CORNER],
      leftEyeInnerCorner = facePoints[KeypointID.FACE_LEFT_EYE_INNER_CORNER],
      leftEyeCenter = facePoints[KeypointID.FACE_LEFT_EYE_CENTRE],
      leftEyeOuterCorner = facePoints[KeypointID.FACE_LEFT_EYE_OUTER_CORNER],
      leftEyebrowInnerEnd = facePoints[KeypointID.FACE_LEFT_EYEBROW_INNER_END],
      leftEyebrowOuterEnd = facePoints[KeypointID.FACE_LEFT_EYEBROW_OUTER_END],
      mouthLowerEdge = facePoints[KeypointID.FACE_MOUTH_LOWER_EDGE],
      mouthUpperEdge = facePoints[KeypointID.FACE_MOUTH_UPPER_EDGE],
      mouthLeftCorner = facePoints[KeypointID.FACE_MOUTH_LEFT_CORNER],
      mouthCenter = facePoints[KeypointID.FACE_MOUTH_CENTER],
      mouthRightCorner = facePoints[KeypointID.FACE_MOUTH_RIGHT_CORNER],
      noseRoot = facePoints[KeypointID.FACE_NOSE_ROOT],
      noseBottom = facePoints[KeypointID.FACE_NOSE_BOTTOM],
      noseLeftBottom = facePoints[KeypointID.FACE_NOSE_LEFT_BOTTOM],
      noseRightBottom = facePoints[KeypointID.FACE_NOSE_RIGHT_BOTTOM],
      noseTip = facePoints[KeypointID.FACE_NOSE_TIP],
      chinTip = facePoints[KeypointID.FACE_CHIN_TIP],
      leftEdge = facePoints[KeypointID.FACE_LEFT_EDGE],
      rightEdge = facePoints[KeypointID.FACE_RIGHT_EDGE],
    )

    return FaceDetector.Face(
      confidence = confidence,
      position = faceDetectionPosition,
      faceAspects = faceAspects,
      faceQuality = faceQuality,
      faceKeypoints = faceKeypoints,
      passiveLivenessFaceAttribute = faceAttribute,
      fullFrontalBgrRawImage = faceImage,
      template = faceTemplate,
    )
  }

  private suspend fun detectAfterPreparation(
    h: Handle,
    query: FaceDetectionQuery,
  ): FaceDetector.Face {
    // A handle that is not a FaceAttributeSource throws ClassCastException here.
    val faceWrapper = h as FaceAttributeSource

    return buildFace(
      faceWrapper = faceWrapper,
      query = query,
      imageSize = faceWrapper.imageSize,
    )
  }

  fun getPassiveLivenessAttribute(h: Handle): FaceAttribute? {
    // Fails before any liveness work when the passive liveness category is not allowed.
    ModuleValidator2.requireCategory(FeatureType.PASSIVE_LIVENESS)

    // run brings conditionsText and helper of livenessConfig into scope for the dependencies.
    val passiveLiveness = livenessConfig.run {
      CaptureDependencies(
        h,
        conditionsText,
        helper,
      )
    }
    // Only IFaceException from the steps below is turned into a null result. Other exceptions
    // propagate.
    return try {
      val conditionsId = ConditionsId.IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_NEARBY
      val level = ConditionsText.describe(conditionsId)
      // The precondition result and the score are reported separately, so a score is returned even
      // when the nearby conditions are not met.
      val nearby = ConditionsValidator.isSatisfied(passiveLiveness.config, level)
      val attribute =
        (passiveLiveness.config as FaceAttributeSource).normalizeAttribute(FaceAttributeId.PASSIVE_LIVENESS_NEARBY)
      FaceAttribute(
        score = attribute,
        isPreconditionsMet = nearby,
      )
    } catch (e: IFaceException) {
      null
    }
  }

  companion object {
    @JvmStatic
    fun toTemplate(h: Handle): Template {
      // As with liveness, the module check runs before the template is created.
      ModuleValidator2.requireCategory(FeatureType.TEMPLATE)
      val faceWrapper = h as FaceAttributeSource
      val fdata = faceWrapper.face.createTemplate()
      // use closes the created template after it is serialized and its version read, even if
      // either step throws.
      return fdata.use {
        val data = fdata.serialize()
        val templateVersion = faceWrapper.handler.handler.getEmbeddingInfo(fdata, 0).version
        Template(data, templateVersion)
      }
    }
  }
}
