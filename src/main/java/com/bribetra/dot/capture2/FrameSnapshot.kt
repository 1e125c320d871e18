/*
 * An immutable value that pairs a BGR image and its timestamp with the challenge item it belongs
 * to.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.image.BgrRawImage

internal data class FrameSnapshot(val timestamp: Long, val image: BgrRawImage, val challengeItem: MultiRangeLivenessChallengeItem)
