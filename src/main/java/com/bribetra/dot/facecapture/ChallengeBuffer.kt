/*
 * Collects timed positions in arrival order, and this class never removes any.
 */
package com.bribetra.dot.facecapture

class ChallengeBuffer() : PositionHistory {

    val items = ArrayList<PositionHistory.TimedPosition>()

    /**
     * Each call maps the current items to new samples in the same order.
     */
    override fun getTrail(): PositionHistory.PositionTrail = PositionHistory.PositionTrail(items.map {PositionHistory.PositionTrail.PositionSample(it.timestamp, it.position)} )

    override fun add(timed: PositionHistory.TimedPosition) {
        items.add(timed)
    }

}
