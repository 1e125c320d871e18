package com.bribetra.dot.face.keypoints

/**
 * FaceKeypoints holds the keypoints of a face. Each keypoint is optional and may be null.
 *
 * @property rightEyeOuterCorner The coordinates of the outer corner of the right eye.
 * @property rightEyeCenter The coordinates of the center of the right eye.
 * @property rightEyeInnerCorner The coordinates of the inner corner of the right eye.
 * @property leftEyeInnerCorner The coordinates of the inner corner of the left eye.
 * @property leftEyeCenter The coordinates of the center of the left eye.
 * @property leftEyeOuterCorner The coordinates of the outer corner of the left eye.
 * @property noseRoot The coordinates of the root of the nose.
 * @property noseRightBottom The coordinates of the right bottom of the nose.
 * @property noseTip The coordinates of the tip of the nose.
 * @property noseLeftBottom The coordinates of the left bottom of the nose.
 * @property noseBottom The coordinates of the bottom of the nose.
 * @property mouthRightCorner The coordinates of the right corner of the mouth.
 * @property mouthCenter The coordinates of the center of the mouth.
 * @property mouthLeftCorner The coordinates of the left corner of the mouth.
 * @property mouthUpperEdge The coordinates of the upper edge of the mouth.
 * @property mouthLowerEdge The coordinates of the lower edge of the mouth.
 * @property rightEyebrowOuterEnd The coordinates of the outer end of the right eyebrow.
 * @property rightEyebrowInnerEnd The coordinates of the inner end of the right eyebrow.
 * @property leftEyebrowInnerEnd The coordinates of the inner end of the left eyebrow.
 * @property leftEyebrowOuterEnd The coordinates of the outer end of the left eyebrow.
 * @property rightEdge The coordinates of the right edge of the face.
 * @property chinTip The coordinates of the tip of the chin.
 * @property leftEdge The coordinates of the left edge of the face.
 */
data class FaceKeypoints(
    val rightEyeOuterCorner: FaceKeypoint? = null,
    val rightEyeCenter: FaceKeypoint? = null,
    val rightEyeInnerCorner: FaceKeypoint? = null,
    val leftEyeInnerCorner: FaceKeypoint? = null,
    val leftEyeCenter: FaceKeypoint? = null,
    val leftEyeOuterCorner: FaceKeypoint? = null,
    val noseRoot: FaceKeypoint? = null,
    val noseRightBottom: FaceKeypoint? = null,
    val noseTip: FaceKeypoint? = null,
    val noseLeftBottom: FaceKeypoint? = null,
    val noseBottom: FaceKeypoint? = null,
    val mouthRightCorner: FaceKeypoint? = null,
    val mouthCenter: FaceKeypoint? = null,
    val mouthLeftCorner: FaceKeypoint? = null,
    val mouthUpperEdge: FaceKeypoint? = null,
    val mouthLowerEdge: FaceKeypoint? = null,
    val rightEyebrowOuterEnd: FaceKeypoint? = null,
    val rightEyebrowInnerEnd: FaceKeypoint? = null,
    val leftEyebrowInnerEnd: FaceKeypoint? = null,
    val leftEyebrowOuterEnd: FaceKeypoint? = null,
    val rightEdge: FaceKeypoint? = null,
    val chinTip: FaceKeypoint? = null,
    val leftEdge: FaceKeypoint? = null,
)
