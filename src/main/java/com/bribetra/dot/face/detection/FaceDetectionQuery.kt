/*
 * Options for one detection call: a quality query plus three flags, all false by default, that
 * request optional per-face outputs.
 */
package com.bribetra.dot.face.detection

import com.bribetra.dot.face.quality.FaceQualityQuery

data class FaceDetectionQuery(

    val faceQuality: FaceQualityQuery = FaceQualityQuery(),

    val evaluatePassiveLiveness: Boolean = false,

    val createFullFrontalImage: Boolean = false,

    val createTemplate: Boolean = false,
)
