/*
 * Keeps a face-marker overlay in step with capture session state, showing it over the detected
 * face only during the pre-candidate-selection phase and hiding it otherwise. Each call to
 * updateState sets the view's visibility, and a shown marker also gets a new centre and size. The
 * camera facing and the mirrored flag are fixed at construction.
 */
package com.bribetra.dot.capture2

import android.view.View

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.commons.ui.DetectionView
import com.bribetra.dot.image.scaleRelativeToWidth

class SessionSerializer(
	cameraFacing: CameraFacing,
	detectionView: DetectionView,
	mirrored: Boolean
) {
	private val cameraFacing: CameraFacing = cameraFacing
	private val detectionView: DetectionView = detectionView
	private val mirrored: Boolean = mirrored

	fun updateState(state: SessionTag) {

		// When the mirrored flag is false, the overlay stays hidden whatever the state.
		if (!mirrored) {
			detectionView.visibility = View.GONE
			return
		}

		when (state) {
			CaptureStartedState -> {
				detectionView.visibility = View.GONE
			}
			is PhaseCaptureState -> {
				val detection = state.detection
				if (detection != null && state.phase == Phase.PRE_CANDIDATE_SELECTION) {
					val rectangle: RectangleDouble = state.session.rect
					val position = detection.face?.position

					// A detection without a face position cannot be placed, so the marker is
					// hidden.
					if (position == null) {
						detectionView.visibility = View.GONE
						return
					}

					val center: PointDouble = position.center
					// The front camera preview is mirrored, so the point is flipped before rebasing
					val rebased: PointDouble =
						(if (cameraFacing === CameraFacing.FRONT) center.flipHorizontally() else center)
							.rebaseTo(rectangle)

					// The face size is scaled against the raw image, divided by the session
					// rectangle width and then multiplied by 4.
					val size = detection.bgrRawImage.size.scaleRelativeToWidth(position.size) / rectangle.width * 4.0
					detectionView.updatePosition(rebased, size)
					detectionView.visibility = View.VISIBLE
					return
				}
				// Reached when there is no detection or the phase is not pre-candidate selection.
				detectionView.visibility = View.GONE
			}
			else -> {
			}
		}
	}
}
