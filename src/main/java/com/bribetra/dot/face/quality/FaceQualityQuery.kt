/*
 * Bundles image-quality, head-pose, wearables and expression queries; each part defaults to its
 * own no-argument instance.
 */
package com.bribetra.dot.face.quality

data class FaceQualityQuery(
    val imageQuality: FaceImageQualityQuery = FaceImageQualityQuery(),

    val headPose: HeadPoseQuery = HeadPoseQuery(),

    val wearables: WearablesQuery = WearablesQuery(),

    val expression: ExpressionQuery = ExpressionQuery()
)
