/*
 * Pairs a face keypoint's position with an optional score.
 */
package com.bribetra.dot.face.keypoints

import com.bribetra.dot.core.geometry.PointDouble

/**
 * The score may be null, but the position never is.
 */
data class FaceKeypoint(val position: PointDouble, val score: Double?)
