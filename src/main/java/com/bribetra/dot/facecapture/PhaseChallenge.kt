/*
 * Pairs a Phase with a MultiRangeLivenessChallengeItem, and data-class equality compares both
 * fields.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem

data class PhaseChallenge(val phase: Phase, val challenge: MultiRangeLivenessChallengeItem)
