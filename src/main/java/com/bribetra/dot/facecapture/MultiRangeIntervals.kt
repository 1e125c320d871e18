/*
 * Maps every multi-range challenge item to a fixed interval of doubles. The intervals rise with
 * the item and leave gaps between them; for example, ONE ends at 0.172 and TWO starts at 0.180.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem

/**
 * Returns the interval belonging to the given multi-range challenge item.
 */
internal fun intervalOf(item: MultiRangeLivenessChallengeItem): IntervalDouble = when (item) {
    // There is no else branch, so a new item needs an entry here.
    MultiRangeLivenessChallengeItem.ZERO -> IntervalDouble(0.130, 0.150)
    MultiRangeLivenessChallengeItem.ONE -> IntervalDouble(0.152, 0.172)
    MultiRangeLivenessChallengeItem.TWO -> IntervalDouble(0.180, 0.205)
    MultiRangeLivenessChallengeItem.THREE -> IntervalDouble(0.215, 0.240)
    MultiRangeLivenessChallengeItem.FOUR -> IntervalDouble(0.245, 0.275)
    MultiRangeLivenessChallengeItem.FIVE -> IntervalDouble(0.280, 0.340)
}
