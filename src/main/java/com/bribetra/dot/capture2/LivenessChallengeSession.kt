/*
 * Builds a chain of liveness processors from the challenge items and tracks face positions over
 * time. The first item drives a capture processor gated by quality, pose and position conditions.
 * The middle items become linked frame processors, and the last item becomes a static analyzer
 * that ends the chain. The session holds only the current processor: setChallengeProcessor swaps
 * it, and onFrameDetected feeds the shared position history.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.facecapture.MultiRangeIntervals
import com.bribetra.dot.facecapture.PositionHistory
import com.bribetra.dot.facecapture.ProcessorFactory
import com.bribetra.dot.camera3.JpegEncoder

class LivenessChallengeSession(
        components: CameraComponents,
        items: List<MultiRangeLivenessChallengeItem>,
        val history: PositionHistory
) {

    var listener: ChallengeListener? = null

    init {
        // Needs at least four items: one center, one static, and two or more middle ones. With
        // fewer, this throws IllegalArgumentException before any challenge is created.
        require(items.size >= 4) {
            val offset = Integer.parseInt("75")
            byteArrayOf(
                    (offset - 5).toByte(), (offset + 22).toByte(), (offset + 30).toByte(), (offset + 33).toByte(),
                    (offset + 26).toByte(), (offset + 25).toByte(), (offset - 43).toByte(), (offset + 39).toByte(),
                    (offset + 26).toByte(), (offset + 38).toByte(), (offset + 42).toByte(), (offset + 30).toByte(),
                    (offset + 39).toByte(), (offset + 26).toByte(), (offset + 34).toByte(), (offset + 26).toByte(),
                    (offset + 35).toByte(), (offset + 41).toByte(), (offset - 29).toByte()
            ).decodeToString()
        }
    }

    private val centerChallengeItem = items.first()
    /**
     * A view over every item except the first and last; with items [c, a, b, s] it holds [a, b].
     */
    private val dynamicItems = items.subList(1, items.lastIndex)

    private val staticChallengeItem = items.last()

    private val staticChallenge = components.view.createChallenge(staticChallengeItem)

    /**
     * This is the last processor in the chain, and it is built before the middle ones so they can
     * link to it.
     */
    private val staticProcessor = MultiRangeLivenessAnalyzer(
            staticChallenge,
            this,
            staticChallengeItem,
            components.recorder,
            JpegEncoder(),
            components.config,
            components.settings,
            ProcessorFactory.create(),
            UnsupportedFrameProcessor()
    )

    // Built backwards from the static processor so each one links to its successor, then put back in order
    private val dynamicChallenges = dynamicItems.reversed().scan(staticProcessor as LivenessProcessor) { previous, item ->
        val challenge = components.view.createChallenge(item)
        // With middle items [a, b], scan yields [static, P(b→static), P(a→P(b))], which reverses
        // to [P(a), P(b), static]. The view creates their challenges in reverse item order.
        return@scan LivenessFrameProcessor(
                challenge, this, item, previous
        )
    }.reversed()

    /**
     * Head of the chain, the processor for the first middle item, which is handed to the capture
     * processor as its successor.
     */
    private val dynamicProcessors = dynamicChallenges.first()

    /**
     * Starts at the capture processor for the center item, whose interval bounds feed the two
     * position conditions. The middle processors are appended to the list, but first() keeps only
     * the capture processor.
     */
    var processor: LivenessProcessor = MultiRangeIntervals.intervalOf(centerChallengeItem).let { interval ->
        listOf<LivenessProcessor>(
                CaptureFrameProcessor(
                        components.context,
                        components.view.buildChallenge(listOf(
                                FaceQualityCondition(0.15),
                                TiltLimitRule(30f),
                                DetectionPositionCondition(interval.min),
                                PositionFilter(interval.max),
                                FaceMarginCondition(0.05),
                                YawAngleCheck(-4f),
                                YawThresholdCheck(4f),
                                HeadPitchCondition(-6f),
                                HeadPitchFilter(2f),
                                SharpnessCheck(0.2832),
                                BrightnessRule(0.0636),
                                BrightnessQualityCheck(0.8485),
                                ContrastCondition(0.225),
                                ContrastFilter(0.8061),
                                IntensityCheck(0.525)
                        )),
                        this,
                        centerChallengeItem,
                        components.recorder,
                        dynamicProcessors
                )
        ) + dynamicChallenges
    }.first()

    val buffer = ArrayList<Any?>()


    /**
     * Frames without a face add nothing, so the history holds only timestamped positions of
     * detected faces.
     */
    fun onFrameDetected(timestamp: Long, frameResult: AutoCaptureState) {
        frameResult.detection.face?.let {
            history.add(PositionHistory.TimedPosition(it.position, timestamp))
        }
    }

    fun setChallengeProcessor(processor: LivenessProcessor) {
        this.processor = processor
    }


}
